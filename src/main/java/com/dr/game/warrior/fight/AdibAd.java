/*
 * Requests one Adivery interstitial at a time and shows it as soon as it loads. init configures
 * the SDK with the Application. showInterstitial uses the static isShow flag as a gate. The flag
 * is cleared when a request starts and set again by whichever callback ends the attempt: load
 * failure, show failure, shown, clicked or closed. Calls made while a request is still pending
 * therefore do nothing.
 */
package com.dr.game.warrior.fight;

import android.app.Activity;
import android.app.Application;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryInterstitialCallback;
import com.adivery.sdk.AdiveryLoadedAd;

public class AdibAd {
    /**
     * True when no interstitial request is pending. It is static, so every caller and Activity
     * shares the same gate.
     */
    static boolean isShow=true;
    public static void init(Application ctx) {
        Adivery.configure(ctx,"YOUR_ADIVERY_APP_ID");
    }
    //Prepare the ad

    public static void showInterstitial(Activity ctx)
    {

        if(isShow) {
            // Cleared before the request is sent, so a second call during loading is ignored and
            // does not start a parallel request.
            isShow=false;
            AdiveryInterstitialCallback callback = new AdiveryInterstitialCallback() {
                @Override
                public void onAdLoaded(AdiveryLoadedAd ad) {
                    //Show the ad when its loaded
                    ad.show();
                }

                @Override
                public void onAdLoadFailed(int errorReason) {
                    isShow=true;
                }

                @Override
                public void onAdShown() {
                    isShow=true;
                }

                @Override
                public void onAdClicked() {
                    isShow=true;
                }

                @Override
                public void onAdClosed() {
                    isShow=true;
                }

                @Override
                public void onAdShowFailed(int errorReason) {
                    isShow=true;
                }
            };

            Adivery.requestInterstitialAd(ctx, "YOUR_ADIVERY_PLACEMENT_ID", callback);

        }
    }
}
