// Stand-in for the ad mediation library (no ad network is reached here): it reads the listener's
// ad units, "loads" an interstitial and a video on the main looper, and shows and closes them on
// request, answering the listener as the library would. Everything it is asked is logged.
package com.doodlemobile.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class DoodleAds {
    private static final String TAG = "DoodleAds";

    private static DoodleAdsListener listener;
    private static Handler handler;
    private static boolean interstitialLoaded;
    private static AdsType videoType;
    private static boolean videoLoaded;

    public static void onCreate(Activity activity, DoodleAdsListener adsListener) {
        listener = adsListener;
        handler = new Handler(Looper.getMainLooper());
        for (BannerConfig banner : listener.getAdmobBannerConfigs()) {
            Log.i(TAG, "banner " + banner.type + " " + banner.id + " " + banner.size);
        }
        loadInterstitial();
        loadVideo();
    }

    private static void loadInterstitial() {
        DAdsConfig config = listener.getInterstitialConfigs()[0];
        Log.i(TAG, "load interstitial " + config.type + " " + config.id);
        handler.post(() -> {
            interstitialLoaded = true;
            listener.onInterstitialAdLoaded();
        });
    }

    private static void loadVideo() {
        DAdsConfig config = listener.getVideoAdsConfigs()[0];
        Log.i(TAG, "load video " + config.type + " " + config.id + " " + config.placement);
        handler.post(() -> {
            videoType = config.type;
            videoLoaded = true;
            listener.onVideoAdsReady(videoType);
        });
    }

    public static void showBanner(boolean show) {
        Log.i(TAG, "showBanner " + show);
    }

    public static void showInterstitial() {
        if (!interstitialLoaded) {
            Log.i(TAG, "showInterstitial: none loaded");
            return;
        }
        Log.i(TAG, "showInterstitial");
        interstitialLoaded = false;
        handler.post(() -> {
            Log.i(TAG, "interstitial closed");
            listener.onInterstitialAdClosed();
            loadInterstitial();
        });
    }

    public static boolean isVideoAdsReady() {
        return videoLoaded;
    }

    public static void showVideoAds() {
        if (!videoLoaded) {
            listener.onVideoAdShowFailed(videoType);
            return;
        }
        Log.i(TAG, "showVideoAds " + videoType);
        videoLoaded = false;
        listener.onVideoShowStart(videoType);
        handler.post(() -> {
            Log.i(TAG, "video closed");
            listener.onVideoAdsClosed(videoType);
            loadVideo();
        });
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
        handler.removeCallbacksAndMessages(null);
        interstitialLoaded = false;
        videoLoaded = false;
    }
}
