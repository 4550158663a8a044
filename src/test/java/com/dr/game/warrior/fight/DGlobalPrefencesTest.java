/*
 * Checks the static DGlobalPrefences store: the daily bonus streak, values kept when the store is
 * re-created, and the time-zone helpers. Every test that calls the static methods constructs
 * DGlobalPrefences with the application first.
 */
package com.dr.game.warrior.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

public class DGlobalPrefencesTest extends GameCase {

    /**
     * One day in seconds; the bonus times in these tests are counted in seconds.
     */
    private static final long DAY = 86400;

    @Test
    public void dailyBonusIsClaimedOncePerDay() {
        MainActivity activity = launch();
        assertTrue(activity.internalGetServerTime() > 0);
        assertEquals(0, activity.internalGetBonusCount());
        activity.internalSetBonusCount();
        // After one claim, the already-claimed value reads 0 and the count reads -1.
        assertEquals(0, activity.sscGetAlready());
        assertEquals(-1, activity.internalGetBonusCount());
    }

    @Test
    public void bonusDayRule() {
        new DGlobalPrefences(RuntimeEnvironment.getApplication());
        // Day 20000 plus one hour, that is 1,728,003,600 seconds.
        long start = 20000 * DAY + 3600;
        // A time of -1 gives a count of -1.
        assertEquals(-1, DGlobalPrefences.GetBonusDayCount(-1));
        DGlobalPrefences.SetBonusDay(start);
        // On days 1 to 6 the count equals the day number (day % 7 is just day here). Claiming
        // twice on one day, a minute apart, still leaves the already-claimed value at that day.
        for (int day = 1; day <= 6; day++) {
            assertEquals(day % 7, DGlobalPrefences.GetBonusDayCount(start + day * DAY));
            DGlobalPrefences.SetBonusDay(start + day * DAY);
            DGlobalPrefences.SetBonusDay(start + day * DAY + 60);
            assertEquals(day, DGlobalPrefences.GetBonusAlreadyGet());
        }
        // Day 7 wraps to 0. Day 8 also reads 0 after no claim on day 7. Claiming on day 8 resets
        // the claimed value to 0, and day 9 then counts 1.
        assertEquals(0, DGlobalPrefences.GetBonusDayCount(start + 7 * DAY));
        assertEquals(0, DGlobalPrefences.GetBonusDayCount(start + 8 * DAY));
        DGlobalPrefences.SetBonusDay(start + 8 * DAY);
        assertEquals(0, DGlobalPrefences.GetBonusAlreadyGet());
        assertEquals(1, DGlobalPrefences.GetBonusDayCount(start + 9 * DAY));

        // Re-creating the store keeps the streak.
        new DGlobalPrefences(RuntimeEnvironment.getApplication());
        assertEquals(1, DGlobalPrefences.GetBonusDayCount(start + 9 * DAY));
    }

    @Test
    public void preferencesAreCachedAndKept() {
        new DGlobalPrefences(RuntimeEnvironment.getApplication());
        // First open is true on a fresh store and false once it has been re-created. The values
        // set below must come back unchanged.
        assertTrue(DGlobalPrefences.isFirstOpen());
        DGlobalPrefences.setMoreGamesUpdateTime("2026-12-18");
        DGlobalPrefences.setAppVersionCode(3);
        DGlobalPrefences.setFullScreenShowTimes("com.other.game", 2);
        assertEquals("2026-12-18", DGlobalPrefences.getMoreGamesUpdateTime());
        new DGlobalPrefences(RuntimeEnvironment.getApplication());
        assertFalse(DGlobalPrefences.isFirstOpen());
        assertEquals("2026-12-18", DGlobalPrefences.getMoreGamesUpdateTime());
        assertEquals(3, DGlobalPrefences.getAppVersionCode());
        assertEquals(2, DGlobalPrefences.getFullScreenShowTimes("com.other.game"));
    }

    @Test
    public void timeZoneHelpersIgnoreTheHalfHourInHours() {
        TimeZone saved = TimeZone.getDefault();
        try {
            // In a +05:30 zone the hour helper truncates to 5. The second and millisecond helpers
            // keep the half hour: 19800 s and 19,800,000 ms.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
            assertEquals(5, DGlobalPrefences.GetTimeZone());
            assertEquals(19800, DGlobalPrefences.GetTimeZoneOffsetSecond());
            assertEquals(19800000, DGlobalPrefences.GetTimeZoneOffsetMills());
        } finally {
            // Restores the JVM default so that later tests see the zone they started with.
            TimeZone.setDefault(saved);
        }
    }
}
