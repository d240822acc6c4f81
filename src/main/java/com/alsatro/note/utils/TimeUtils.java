/*
 * Turns a past date into a relative Chinese label by its whole-minute age, stepping up through
 * minutes, hours, days, 30-day months and 365-day years.
 */
package com.alsatro.note.utils;

import java.util.Date;

/**
 * 时间显示
 */
public class TimeUtils {

    /**
     * 距现在多久，如"3天前"
     */
    public static String natureTime(Date date) {
        // Integer division truncates, so 119 seconds gives 1 minute. A future date gives a
        // negative count and lands in the just-now case.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "小时前";
        }
        long days = hours / 24;
        if (days < 30) {
            return days + "天前";
        }
        if (days < 365) {
            // 59 days gives 1个月前 and 364 days gives 12个月前.
            return days / 30 + "个月前";
        }
        return days / 365 + "年前";
    }
}
