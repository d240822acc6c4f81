/*
 * Keeps the application Context in a static field set during onCreate, so getContext returns null
 * until the Application has been created.
 */
package com.alsatro.note;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口，为不带 Context 的工具类提供应用 Context
 */
public class NoteApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
