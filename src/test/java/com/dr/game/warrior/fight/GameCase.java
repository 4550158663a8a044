/*
 * Shared base for the game's Robolectric tests. Its static helpers launch MainActivity through
 * full setup, drain the main looper, and count log lines by tag and text.
 */
package com.dr.game.warrior.fight;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Launches the game as Android does and reads what reached Unity and the services. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {

    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static long count(String tag, String text) {
        // Substring match, so "request interstitial" also counts lines that have a placement id
        // after it.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
    }

    static boolean logged(String tag, String text) {
        return count(tag, text) > 0;
    }

    static boolean unity(String methodAndMessage) {
        // Calls to Unity are read as UnityPlayer log lines holding "Platform." plus the method and
        // message, e.g. unity("SetPhoneBad(").
        return logged("UnityPlayer", "Platform." + methodAndMessage);
    }
}
