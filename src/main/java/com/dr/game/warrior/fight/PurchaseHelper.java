package com.dr.game.warrior.fight;

import android.app.Activity;

import com.dm.doodlestorelibrary.DoodleStore;

/**
 * Readies the store for buying when the game asks for billing, and lets go of it on destroy.
 */
public class PurchaseHelper {
    private Activity activity;
    private DoodleStore store;

    public PurchaseHelper(Activity activity, DoodleStore store) {
        this.activity = activity;
        this.store = store;
    }

    public void createBilling() {
        LogUtils.purchase("create billing");
        store.onCreate(activity);
    }

    public void onDestroy() {
        LogUtils.purchase("destroy billing");
        store = null;
        activity = null;
    }
}
