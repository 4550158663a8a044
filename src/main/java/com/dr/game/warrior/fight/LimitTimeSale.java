/*
 * Builds and posts the limited-offer reminder when its alarm broadcast arrives. It also supplies
 * the channel-aware Notification factory that LoginFor24Notification uses too. The notification
 * shows a custom RemoteViews layout with the app icon and a fixed message.
 */
package com.dr.game.warrior.fight;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

/**
 * Fired by the alarm from setNotificationForTimeLimitSale. Posts a notification that opens
 * MainActivity.
 */
public class LimitTimeSale  extends BroadcastReceiver {
    /**
     * Notification id 2 is distinct from the 24-hour reminder's id 1, so neither replaces the
     * other while both are shown. Posting this reminder again replaces its earlier copy.
     */
    private static final int NOTIFICATION_FLAG = 2;
    /** Shared by both reminders. */
    static final String CHANNEL_ID = "reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        notificationMessage(context);
    }

    private void notificationMessage(Context mContext) {
        PendingIntent pi = null;
        if (Build.VERSION.SDK_INT >= 23) {
            pi = PendingIntent.getActivity(mContext, 0, new Intent(mContext, MainActivity.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pi = PendingIntent.getActivity(mContext, 0, new Intent(mContext, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationManager mgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // The small icon, ticker and content view are set afterwards on the built object's public
        // fields, on both the builder path and the plain-constructor path.
        Notification notification = newNotification(mContext, mgr);
        notification.icon = R.drawable.app_icon;// 小图标
        notification.tickerText = "IMMORTAL FIGHT";

        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.my_notification);
        remoteViews.setTextViewText(R.id.text_content, "The limited time offer is coming to an end, do not miss it!"); // 内容
        remoteViews.setImageViewResource(R.id.my_icon, R.drawable.app_icon); // 图标

        notification.contentView = remoteViews;
        notification.contentIntent = pi;
        mgr.notify(NOTIFICATION_FLAG, notification);
    }

    /** From Android 8 a notification without a channel is dropped, so both reminders post on CHANNEL_ID. */
    static Notification newNotification(Context context, NotificationManager mgr) {
        // Creating a channel whose id already exists does not add a duplicate, so repeating this
        // on every post leaves a single channel.
        if (Build.VERSION.SDK_INT >= 26) {
            mgr.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "IMMORTAL FIGHT", NotificationManager.IMPORTANCE_DEFAULT));
            return new Notification.Builder(context, CHANNEL_ID).build();
        }
        return new Notification();
    }
}
