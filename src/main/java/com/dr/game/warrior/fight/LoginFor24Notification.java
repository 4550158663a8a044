/*
 * Posts the rest-and-return reminder when the 24-hour alarm from GameNotification fires. It uses
 * the same layout, icon, ticker and channel as LimitTimeSale, but its own message and notification
 * id.
 */
package com.dr.game.warrior.fight;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

public class LoginFor24Notification extends BroadcastReceiver {

    /**
     * Id 1 keeps this reminder apart from LimitTimeSale's id 2 in the notification shade.
     */
    private static final int NOTIFICATION_FLAG = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        notificationMessage(context);
    }

    private void notificationMessage(Context mContext) {

        PendingIntent pi = null;
        if (Build.VERSION.SDK_INT >= 23) {
            // Request code 0 with MainActivity matches the PendingIntent that LimitTimeSale
            // builds, so with FLAG_UPDATE_CURRENT both reminders share one tap intent.
            pi = PendingIntent.getActivity(mContext, 0, new Intent(mContext, MainActivity.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }else{
            pi = PendingIntent.getActivity(mContext, 0, new Intent(mContext, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationManager mgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Reuses LimitTimeSale's factory, which also creates the channel if this reminder is the
        // first to post.
        Notification notification = LimitTimeSale.newNotification(mContext, mgr);
        notification.icon = R.drawable.app_icon;// 小图标
        notification.tickerText = "IMMORTAL FIGHT";

        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.my_notification);
        remoteViews.setTextViewText(R.id.text_content, "You must have a good rest my lord, but the enemies are coming!"); // 内容
        remoteViews.setImageViewResource(R.id.my_icon, R.drawable.app_icon); // 图标

        notification.contentView = remoteViews;
        notification.contentIntent = pi;
        mgr.notify(NOTIFICATION_FLAG, notification);

    }
}
