/*
 * Sets the launcher icon badge in three ways. One is a content-provider call, one is a broadcast,
 * and one is a single notification whose number some launchers show. The first two need the
 * package name and the launcher activity's class, both found through launcherClass.
 * setNotificationBadge keeps exactly one badge notification under a fixed id, posting it for a
 * positive count and cancelling it otherwise.
 */
package com.zenmeno.cicp.tpnspush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.zenmeno.cicp.R;

/**
 * Puts the unread count on the launcher icon, the way each maker's launcher takes it.
 */
public class BadgerUtils {
    /**
     * A fixed id, so each post replaces the previous badge notification and a cancel removes it,
     * rather than notifications piling up.
     */
    public static final int BADGE_NOTIFICATION_ID = 0x6ad9e;
    /**
     * Used both as the channel id and as its visible name.
     */
    private static final String CHANNEL = "badge";

    /**
     * Returns an empty string when the package has no launch intent or the intent has no
     * component.
     */
    private static String launcherClass(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        return component == null ? "" : component.getClassName();
    }

    /**
     * Passes package, launcher activity and count as a Bundle to the provider's change_badge call.
     */
    public static void setHuaweiBadge(Context context, int count) {
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", launcherClass(context));
        extra.putInt("badgenumber", count);
        try {
            context.getContentResolver().call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } catch (Exception e) {
            // Any failure, such as the provider being absent on this device, is printed and the
            // badge is left as it was.
            e.printStackTrace();
        }
    }

    /**
     * Sent as a plain broadcast. If no receiver listens for the action, nothing happens and no
     * error is raised.
     */
    public static void setVivoBadge(Context context, int count) {
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("className", launcherClass(context));
        intent.putExtra("notificationNum", count);
        context.sendBroadcast(intent);
    }

    /**
     * Launchers that count notifications (Xiaomi's among them) show the number of this one.
     */
    public static void setNotificationBadge(Context context, int count) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A zero or negative count clears the badge. For example, 0 cancels the notification, and
        // -3 does the same.
        if (count <= 0) {
            manager.cancel(BADGE_NOTIFICATION_ID);
            return;
        }
        Notification.Builder builder;
        // From API 26 a notification needs a channel. Creating a channel with an existing id again
        // does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        // setNumber carries the count for launchers that read it, and the text shows it as well. A
        // count of 5 gives "5".
        Notification notification = builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(String.valueOf(count))
                .setNumber(count)
                .build();
        manager.notify(BADGE_NOTIFICATION_ID, notification);
    }
}
