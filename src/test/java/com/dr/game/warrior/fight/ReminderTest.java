/*
 * Checks the two login reminders. Each schedules one alarm, at 24 and 71 hours, that cancelling
 * removes, and each fired alarm posts its own notification. ShadowAlarmManager lets the test read
 * and fire scheduled alarms without waiting.
 */
package com.dr.game.warrior.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class ReminderTest extends GameCase {

    /**
     * One hour in milliseconds, the unit of alarm trigger times.
     */
    private static final long HOUR = 3600 * 1000;

    @Test
    public void remindersAreSetAndCancelled() {
        MainActivity activity = launch();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        long now = System.currentTimeMillis();
        activity.internalSetNotLoginFor24Hours();
        long at = alarms.peekNextScheduledAlarm().getTriggerAtMs() - now;
        // The delay is measured from a clock read before the call, so a minute of slack is allowed
        // above 86,400,000 ms.
        assertTrue(at >= 24 * HOUR && at < 24 * HOUR + 60000);
        activity.internalCancelNotLoginFor24Hours();
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        activity.internalSetNotLoginForTimeLimitSale();
        at = alarms.peekNextScheduledAlarm().getTriggerAtMs() - now;
        // 71 hours is 255,600,000 ms.
        assertTrue(at >= 71 * HOUR && at < 71 * HOUR + 60000);
        activity.internalCancelNotLoginForTimeLimitSale();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void firedRemindersPostTheirOwnNotifications() throws Exception {
        MainActivity activity = launch();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        activity.internalSetNotLoginFor24Hours();
        // Sending the alarm's PendingIntent directly fires it now, and idle below lets it be
        // delivered.
        alarms.getNextScheduledAlarm().operation.send();
        activity.internalSetNotLoginForTimeLimitSale();
        alarms.getNextScheduledAlarm().operation.send();
        idle();

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Ids 1 and 2, one per reminder. Each needs the app icon, an existing channel, the custom
        // layout and a tap that opens MainActivity.
        for (int id = 1; id <= 2; id++) {
            Notification notification = shadowOf(manager).getNotification(id);
            assertNotNull(notification);
            assertEquals(R.drawable.app_icon, notification.icon);
            assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
            assertEquals(R.layout.my_notification, notification.contentView.getLayoutId());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }
}
