/*
 * Drives MainActivity's ad entry points under Robolectric and checks, through log lines under each
 * library's tag, that banners, small full screens, video ads and Adivery interstitials are
 * requested when they should be. Each test launches a fresh activity. idle() runs posted
 * main-looper work before any log check that depends on it.
 */
package com.dr.game.warrior.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

public class AdsTest extends GameCase {

    @Test
    public void bannerShowsAndHides() {
        MainActivity activity = launch();
        activity.internalShowFeatureView();
        activity.internalShowFeatureViewRight();
        activity.internalHideFeatureView();
        // Running the looper lets the posted banner and Platform work finish before the logs are
        // read. Message 5 carries Var.FEATURE_VIEW_RECT_BOTTOM_RIGHT, which is 3.
        idle();
        assertTrue(logged("DoodleAds", "showBanner true"));
        assertTrue(logged("Platform", "message 5 " + Var.FEATURE_VIEW_RECT_BOTTOM_RIGHT));
        assertTrue(logged("DoodleAds", "showBanner false"));
    }

    @Test
    public void smallFullScreenSkipsTheFirstRequestOnly() {
        MainActivity activity = launch();
        // Ready holds right after launch, yet only the second show request logs an interstitial.
        assertTrue(activity.internalIsFulScreenSmallReady());
        activity.internalShowFullScreenSmall();
        assertFalse(logged("DoodleAds", "showInterstitial"));
        activity.internalShowFullScreenSmall();
        assertTrue(logged("DoodleAds", "showInterstitial"));
    }

    @Test
    public void backKeyHidesTheShowingSmallFullScreen() {
        MainActivity activity = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Back pressed while no small full screen is up must not tell Unity to hide one.
        assertFalse(unity("HideFullScreenSmallFromAndroid"));
        activity.internalShowFullScreenExitSmall();
        idle();
        assertTrue(activity.internalIsFullScreenSmallShowing());
        // Now back is consumed, and once the looper runs the screen is gone and Unity has been
        // told.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        idle();
        assertFalse(activity.internalIsFullScreenSmallShowing());
        assertTrue(unity("HideFullScreenSmallFromAndroid"));
    }

    @Test
    public void videoAdPlaysAndUnityHearsItIsOver() {
        MainActivity activity = launch();
        assertTrue(activity.internalShouldHaveVideo());
        assertTrue(activity.internalIsVedioReady());
        activity.internalStartPlayAds();
        idle();
        assertTrue(unity("VedioPlayOver("));
    }

    @Test
    public void adiveryInterstitialBlocksOverlappingRequests() {
        MainActivity activity = launch();
        AdibAd.showInterstitial(activity);
        AdibAd.showInterstitial(activity);
        idle();
        // Two back-to-back calls before the looper runs give one request. After idle the first ad
        // has been shown, so a third call makes a second request.
        assertEquals(1, count("Adivery", "request interstitial"));
        assertTrue(logged("Adivery", "interstitial shown"));
        AdibAd.showInterstitial(activity);
        assertEquals(2, count("Adivery", "request interstitial"));
        idle();
    }
}
