/*
 * Builds notifications on a single channel, checks whether the app may post them, and opens the
 * system page where the user can allow them.
 */
package com.alsatro.note.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alsatro.note.R;

/**
 * 通知相关
 */
public class OpenNotificationsUtil {

    private static final String CHANNEL_ID = "app_service";

    /**
     * 创建通知，同时创建其通知渠道
     */
    public static Notification createNotification(Context context, String title, String text, int priority) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 a notification needs a channel. This one takes the title as its name
            // and has low importance; the priority set below matters only on older versions.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // The notification is only built, not posted; showing it is up to the caller.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_app_logo_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(priority)
                .build();
    }

    public static boolean isNotificationEnabledForApp(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 跳转到应用通知设置界面，请求码 200
     */
    public static void openNotificationSettingsForApp(Activity activity) {
        Intent intent;
        // The per-app notification settings page exists from Android 8. Earlier versions open the
        // app's details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        // The return lands in the activity's onActivityResult with this code, where the caller can
        // recheck isNotificationEnabledForApp.
        activity.startActivityForResult(intent, 200);
    }
}
