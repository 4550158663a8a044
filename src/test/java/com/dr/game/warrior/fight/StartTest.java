/*
 * Launches MainActivity through a full lifecycle. Checks that it shows the Unity view, keeps the
 * screen on, classifies the phone for Unity, and starts and ends each service it uses.
 */
package com.dr.game.warrior.fight;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

public class StartTest extends GameCase {

    @Test
    public void startShowsUnityAndReachesEveryServiceThroughTheLifecycle() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // At Robolectric's default screen size the phone is reported bad; the 480 by 800 dp test
        // below makes it good.
        assertTrue(unity("SetPhoneBad("));
        assertFalse(unity("SetPhoneGood("));
        assertTrue(activity.internalGetServerTime() > 0);
        assertTrue(logged("FlurryAgent", "session started"));
        // One goods entry per Var.coinSkus SKU, 6 in all.
        assertTrue(logged("DoodleStore", "ready to buy " + Var.coinSkus.length));

        // Pause, stop and destroy run in Android's order, and each must reach the services.
        controller.pause().stop().destroy();
        assertTrue(logged("Platform", "onPause") && logged("DoodleAds", "onPause"));
        assertTrue(logged("FlurryAgent", "session ended"));
        assertTrue(logged("Platform", "onDestroy") && logged("DoodleAds", "onDestroy") && logged("DoodleStore", "onDestroy"));
    }

    /**
     * The qualifier sets a 480 by 800 dp screen for this test only.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void largeDisplayIsAGoodPhone() {
        launch();
        assertTrue(unity("SetPhoneGood("));
        assertFalse(unity("SetPhoneBad("));
    }
}
