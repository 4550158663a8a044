// Stand-in for the Unity engine's player (not rebuilt here): a plain view where the game would
// render, and the message channel to the game's scripts, which only logs what it is sent.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {
    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(0xFF202030);
        setFocusable(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }
}
