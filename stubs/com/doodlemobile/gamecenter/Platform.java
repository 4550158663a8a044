// Stand-in for the cross-promotion and server-time library (not served by any registry): it keeps
// the activity, answers the server-time request with this machine's clock and keeps the small
// full screen's state as its handler's messages show and hide it. Everything it is asked is logged.
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.doodlemobile.gamecenter.fullscreen.Resources;

public class Platform {
    private static final String TAG = "Platform";

    private static Activity activity;
    private static Handler handler;
    private static Resources.GetServerTimeListener serverTimeListener;
    private static Resources.FullScreenCloseListener closeListener;
    private static boolean fullScreenSmallReady;
    private static boolean fullScreenSmallShowing;

    public static void setFull_Admob_ID(String id) {
        Log.i(TAG, "full screen ad unit " + id);
    }

    public static void onCreate(Activity act, boolean showFeatureView, boolean debug) {
        Log.i(TAG, "onCreate");
        activity = act;
        fullScreenSmallShowing = false;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Log.i(TAG, "handler message " + msg.what + (msg.obj == null ? "" : " " + msg.obj));
                switch (msg.what) {
                case 9:
                case 17:
                    fullScreenSmallShowing = fullScreenSmallReady;
                    break;
                case 16:
                    if (fullScreenSmallShowing && closeListener != null) {
                        closeListener.onFullSCreenClosed();
                    }
                    fullScreenSmallShowing = false;
                    break;
                }
            }
        };
        // the cross-promotion ad "loads" once the activity's looper runs
        handler.post(() -> fullScreenSmallReady = true);
    }

    public static void getServerTime() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (serverTimeListener != null) {
                serverTimeListener.onServerTimeRecived(System.currentTimeMillis() / 1000);
            }
        });
    }

    public static void setGetServerTimeListener(Resources.GetServerTimeListener listener) {
        serverTimeListener = listener;
    }

    public static void setFullScreenCloseListener(Resources.FullScreenCloseListener listener) {
        closeListener = listener;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static Handler getHandler(Activity act) {
        return handler;
    }

    public static boolean isFullScreenSmallIsReady() {
        return fullScreenSmallReady;
    }

    public static boolean isFullScreenSmallShowing() {
        return fullScreenSmallShowing;
    }

    public static void onStart() {
        Log.i(TAG, "onStart");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onStop() {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
        activity = null;
        fullScreenSmallReady = false;
        fullScreenSmallShowing = false;
    }
}
