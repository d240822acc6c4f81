/*
 * Home-screen widget provider that hands all its work to AppWidgetService through start intents
 * carrying an option extra. Enabling and each update ask for the init option, and a CLICK_ACTION
 * broadcast asks for the finish option with the tapped plan's id. sendBroad lets other code
 * refresh every placed instance by sending the framework's update broadcast to this provider.
 */
package com.alsatro.note.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alsatro.note.service.AppWidgetService;

/**
 * 桌面小组件。The widget's content is loaded and drawn by AppWidgetService.
 */
public class MyAppWidget extends AppWidgetProvider {

    // 完成按钮的广播
    public static final String CLICK_ACTION = "com.alsatro.note.CLICK";

    /**
     * 通知所有小组件刷新
     */
    public static void sendBroad(Context context) {
        // Collects the ids of every placed instance of this provider. The broadcast carries them
        // so AppWidgetProvider.onReceive passes them to onUpdate; with no widget placed the array
        // is empty and onUpdate is not reached.
        int[] ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, MyAppWidget.class));
        Intent intent = new Intent(context, MyAppWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }

    @Override
    public void onEnabled(Context context) {
        // onEnabled and onUpdate send the same init request, so the service gets init both when
        // the first widget is placed and on every update.
        startService(context, new Intent(context, AppWidgetService.class)
                .putExtra(AppWidgetService.OPTION_KEY, AppWidgetService.INIT_OPTION));
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        startService(context, new Intent(context, AppWidgetService.class)
                .putExtra(AppWidgetService.OPTION_KEY, AppWidgetService.INIT_OPTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs first so framework actions such as the update broadcast still reach onUpdate and
        // onEnabled; the click check below only adds to them.
        super.onReceive(context, intent);
        // 点击完成：让服务完成该复习计划
        if (CLICK_ACTION.equals(intent.getAction())) {
            // A click broadcast without a planId extra is forwarded with -1.
            startService(context, new Intent(context, AppWidgetService.class)
                    .putExtra(AppWidgetService.OPTION_KEY, AppWidgetService.FINISH_OPTION)
                    .putExtra("planId", intent.getIntExtra("planId", -1)));
        }
    }

    private static void startService(Context context, Intent intent) {
        // The service calls startForeground, so from API 26 it is started as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
