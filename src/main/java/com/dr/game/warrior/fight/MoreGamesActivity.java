/*
 * Hands the more-games address to a view intent. If starting it fails, for example because no app
 * can open the address, the error is only printed, and finish runs either way.
 */
package com.dr.game.warrior.fight;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the more games page and finishes.
 */
public class MoreGamesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DGlobalParams.SERVER_MOREGAMES_URL)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}
