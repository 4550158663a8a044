// Stand-in for the Adivery SDK's interstitial callback (no ad network is reached here).
package com.adivery.sdk;

public abstract class AdiveryInterstitialCallback {
    public void onAdLoaded(AdiveryLoadedAd ad) {
    }

    public void onAdLoadFailed(int errorReason) {
    }

    public void onAdShown() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdShowFailed(int errorReason) {
    }
}
