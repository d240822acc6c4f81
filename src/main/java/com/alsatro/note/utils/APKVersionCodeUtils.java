/*
 * Reads the installed app's version code and name from the package manager through the application
 * context. It falls back to 0 and the empty string when the package lookup fails.
 */
package com.alsatro.note.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alsatro.note.NoteApplication;

/**
 * 当前安装的版本信息
 */
public class APKVersionCodeUtils {

    public static int getVerCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVerName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        Context context = NoteApplication.getContext();
        try {
            // Flag 0 asks for basic package info only, which already holds versionCode and
            // versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
