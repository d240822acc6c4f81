// Stand-in for com.haibin.calendarview.Calendar (haibin CalendarView): one day of the month grid with its mark.
package com.haibin.calendarview;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Calendar {

    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;
    private final List<Scheme> schemes = new ArrayList<>();

    public static class Scheme {
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** 1-based. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    /** Local midnight of this day. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /** Chinese lunar date: the month name on its first day ("正月"), else the day ("初五", "廿三"). */
    public String getLunar() {
        // Below API 24, which lacks android.icu.util.ChineseCalendar, this stub gives an empty
        // string, while haibin CalendarView works the lunar text out itself and fills it in on
        // every API level.
        if (Build.VERSION.SDK_INT < 24) {
            return "";
        }
        android.icu.util.ChineseCalendar c = new android.icu.util.ChineseCalendar(new java.util.Date(getTimeInMillis()));
        int m = c.get(android.icu.util.Calendar.MONTH);
        int d = c.get(android.icu.util.Calendar.DAY_OF_MONTH);
        String digits = "一二三四五六七八九十";
        if (d == 1) {
            String leap = c.get(android.icu.util.Calendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
            return leap + "正二三四五六七八九十冬腊".charAt(m) + "月";
        }
        if (d % 10 == 0) {
            return d == 10 ? "初十" : digits.charAt(d / 10 - 1) + "十";
        }
        return "初十廿".charAt(d / 10) + "" + digits.charAt(d % 10 - 1);
    }

    /** yyyyMMdd: the key of setSchemeDate's map. */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
