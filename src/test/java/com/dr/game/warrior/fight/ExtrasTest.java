/*
 * Covers the smaller MainActivity features: store rating, more games, analytics events, device and
 * network queries, and the DGlobalParams link helpers. Started activities are read from
 * Robolectric's activity shadow, which records them instead of running them, and toasts are read
 * from ShadowToast.
 */
package com.dr.game.warrior.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ExtrasTest extends GameCase {

    @Test
    public void ratingOpensTheStoreComments() {
        MainActivity activity = launch();
        activity.internalRating();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The rating link is the store's comment scheme, with this app's package as the id.
        assertEquals("myket://comment?id=com.dr.game.warrior.fight", intent.getDataString());
    }

    @Test
    public void ratingWithNoStoreAppShowsAToast() {
        // With checkActivities on, starting an intent that no activity resolves throws, and that
        // failure must surface as this toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        launch().internalRating();
        idle();
        assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreGames() {
        launch().internalMoreGames();
        idle();
        // The activity sends Platform message 2. MoreGamesActivity is then built on its own to
        // check that it starts the more-games address and finishes.
        assertTrue(logged("Platform", "message 2"));

        MoreGamesActivity moreGames = Robolectric.buildActivity(MoreGamesActivity.class).setup().get();
        assertEquals(DGlobalParams.SERVER_MOREGAMES_URL, shadowOf(moreGames).getNextStartedActivity().getDataString());
        assertTrue(moreGames.isFinishing());
    }

    @Test
    public void analyticsEventsAreLogged() {
        MainActivity activity = launch();
        activity.flurryLog("game", "level_start");
        activity.flurryLogEventMap("setting", "sound", "off");
        assertTrue(logged("FlurryAgent", "event level_start"));
        assertTrue(logged("FlurryAgent", "event setting {sound=off}"));
    }

    @Test
    public void deviceFacts() {
        MainActivity activity = launch();
        assertEquals(Build.MODEL, activity.getModel());
        assertTrue(activity.checkNetworkState());
        // With no active network, checkNetworkState turns false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(activity.checkNetworkState());
        assertTrue(activity.internalGetTimeLeft() < 0);
        activity.internalHideFakeLoading();
        // These last calls are only checked for not throwing.
        activity.getmem_SELF();
        idle();
    }

    @Test
    public void storeLinks() {
        // getPackageName reads the id query parameter, so ?id=com.a.b&hl=en gives com.a.b. A
        // path-style link with no id gives null.
        assertEquals("com.a.b", DGlobalParams.getPackageName("https://store.example/details?id=com.a.b&hl=en"));
        assertNull(DGlobalParams.getPackageName("https://store.example/app/com.a.b"));
        assertFalse(DGlobalParams.isOldGames(RuntimeEnvironment.getApplication()));
        assertFalse(DGlobalParams.isInstalledTheseGames("com.a.b"));
    }
}
