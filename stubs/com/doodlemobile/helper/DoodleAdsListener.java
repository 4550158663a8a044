// Stand-in for the ad mediation library's callback interface (not served by any registry): the
// members the app implements.
package com.doodlemobile.helper;

import android.app.Activity;

public interface DoodleAdsListener {
    int onAdaptiveBannerHeight(int screenWidthDp);

    void onVideoAdsClosed(AdsType type);

    void onVideoAdShowFailed(AdsType type);

    void onVideoAdsReady(AdsType type);

    void onVideoAdLoadError(AdsType type, int errorCode);

    void onVideoShowStart(AdsType type);

    void onVideoAdsSkipped(AdsType type);

    void onInterstitialAdClosed();

    void onInterstitialAdLoadError(AdsType type, int errorCode);

    void onInterstitialAdLoaded();

    Activity getActivity();

    BannerConfig[] getAdmobBannerConfigs();

    DAdsConfig[] getInterstitialConfigs();

    DAdsConfig[] getVideoAdsConfigs();
}
