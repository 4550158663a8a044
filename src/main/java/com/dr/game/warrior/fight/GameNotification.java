/*
 * Schedules and cancels two one-shot wake-up alarms that send broadcasts to the reminder
 * receivers: LoginFor24Notification 24 hours after scheduling and LimitTimeSale 71 hours after.
 * Each set and cancel pair builds an identical PendingIntent, with the same component, request
 * code 0 and the same flags. That is how AlarmManager matches the alarm to cancel. Scheduling
 * again with that PendingIntent replaces the pending alarm instead of adding another.
 */
package com.dr.game.warrior.fight;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 游戏通知
 *
 */
public class GameNotification {
    private static final long Second10 = 10000;
    private static final long Hour8 = 8 * 3600 * 1000;

    private static final long Hour24 =   24 * 3600 * 1000;
    private static final long Day7 =  7 * 24 * 3600 * 1000;

    /**
     * Returns the system alarm service from whichever Context is passed in.
     */
    public static AlarmManager getAlarmManager(Context mContext) {
        return (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * 24小时释放 闹钟
     */
    public static void setNotificationFor24HoursNoLogin(Context mContext) {
        AlarmManager mAlarmManager = getAlarmManager(mContext);

        // Component and request code 0 must match cancelNotificationFor24HoursNoLogin, or the cancel
        // finds no matching PendingIntent.
        Intent intent_edit = new Intent(mContext, LoginFor24Notification.class);
        PendingIntent mPendingIntent = null;
        // FLAG_IMMUTABLE is only defined from API 23, so older versions use FLAG_UPDATE_CURRENT
        // alone.
        if (Build.VERSION.SDK_INT >= 23) {
            mPendingIntent = PendingIntent.getBroadcast(mContext, 0, intent_edit,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            mPendingIntent = PendingIntent.getBroadcast(mContext, 0, intent_edit,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

       // RTC_WAKEUP is measured in wall-clock time and wakes the device when it fires. Here the
       // alarm is due 24 hours from now.
       mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()  + Hour24, mPendingIntent);
    }

    public static void cancelNotificationFor24HoursNoLogin(Context mContext) {
        AlarmManager mAlarmManager = getAlarmManager(mContext);

        Intent intent_edit = new Intent(mContext, LoginFor24Notification.class);
        PendingIntent mPendingIntent = null;
        if (Build.VERSION.SDK_INT >= 23) {
            mPendingIntent = PendingIntent.getBroadcast(mContext, 0, intent_edit,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            mPendingIntent = PendingIntent.getBroadcast(mContext, 0, intent_edit,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        mAlarmManager.cancel(mPendingIntent);
    }


    /**
     * 限时售卖
     */
    public static void setNotificationForTimeLimitSale(Context mContext) {
        AlarmManager mAlarmManager = getAlarmManager(mContext);

        // Targets LimitTimeSale, so this is a different PendingIntent from the 24-hour reminder
        // even though both use request code 0.
        Intent intent_edit = new Intent(mContext, LimitTimeSale.class);
        PendingIntent mPendingIntent = null;
        if (Build.VERSION.SDK_INT >= 23) {
            mPendingIntent = PendingIntent.getBroadcast(mContext, 0, intent_edit,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            mPendingIntent = PendingIntent.getBroadcast(mContext, 0, intent_edit,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // 3 * 24 hours minus one hour puts the alarm 71 hours, or 255600000 ms, ahead.
        mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()  + 3*Hour24-3600*1000, mPendingIntent);
    }

    public static void cancelNotificationForTimeLimitSale(Context mContext) {
        AlarmManager mAlarmManager = getAlarmManager(mContext);

        // Must build the same Intent as setNotificationForTimeLimitSale to cancel its alarm.
        Intent intent_edit = new Intent(mContext, LimitTimeSale.class);
        PendingIntent mPendingIntent = null;
        if (Build.VERSION.SDK_INT >= 23) {
            mPendingIntent = PendingIntent.getBroadcast(mContext, 0, intent_edit,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            mPendingIntent = PendingIntent.getBroadcast(mContext, 0, intent_edit,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        mAlarmManager.cancel(mPendingIntent);
    }


}
