// Stand-in for the Adivery SDK (no ad network is reached here): once configured, a requested
// interstitial loads on the main looper, and when shown it is shown and then closed. Unconfigured,
// the request fails to load. Everything it is asked is logged.
package com.adivery.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Adivery {
    private static final String TAG = "Adivery";
    public static final int ERROR_NOT_CONFIGURED = 1;

    private static String appId;

    public static void configure(Application application, String id) {
        appId = id;
        Log.i(TAG, "configured " + id);
    }

    public static void requestInterstitialAd(Context context, String placementId,
            AdiveryInterstitialCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (appId == null) {
            Log.i(TAG, "request " + placementId + ": not configured");
            handler.post(() -> callback.onAdLoadFailed(ERROR_NOT_CONFIGURED));
            return;
        }
        Log.i(TAG, "request interstitial " + placementId);
        handler.post(() -> callback.onAdLoaded(() -> {
            Log.i(TAG, "interstitial shown " + placementId);
            callback.onAdShown();
            handler.post(() -> {
                Log.i(TAG, "interstitial closed " + placementId);
                callback.onAdClosed();
            });
        }));
    }
}
