/*
 * Posts a status-bar notification that opens the given intent when tapped and goes away after the
 * tap.
 */
package com.zennorix.health.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.belledex.toutiao.R;

/**
 * 通知栏消息
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "message";
    /**
     * Shared counter used both as the PendingIntent request code and as the notification id, so
     * each call adds a new notification instead of replacing the last.
     */
    private static int notifyId = 1;

    public static void showNotification(Context context, String title, String content, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 a builder needs a channel; creating a channel that already exists
            // again does not reset the settings the user changed.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // FLAG_IMMUTABLE only exists from API 23, and Android 12 and later reject PendingIntents
        // that state no mutability.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pending = PendingIntent.getActivity(context, notifyId, intent, flags);
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pending)
                .setAutoCancel(true);
        // The post-increment gives the next call a new id and request code.
        manager.notify(notifyId++, builder.build());
    }
}
