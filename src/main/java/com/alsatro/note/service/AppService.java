/*
 * Keeps the app running as a foreground service: on creation it builds a persistent notification
 * and promotes itself to the foreground with id 1. Binding is not supported.
 */
package com.alsatro.note.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alsatro.note.utils.OpenNotificationsUtil;

public class AppService extends Service {

    public AppService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 保活
        Notification notification = OpenNotificationsUtil.createNotification(
                this, "服务常驻通知", "APP正在运行中...",
                0);
        startForeground(1, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
