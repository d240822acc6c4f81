// Stand-in for gzuliyujiang WheelPicker (com.github.gzuliyujiang.wheelpicker.entity.DateEntity): a date, month 1-based.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

public class DateEntity {

    private final int year;
    private final int month;
    private final int day;

    DateEntity(Calendar c) {
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    /** Today moved by that many years (negative = past). */
    public static DateEntity yearOnFuture(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return new DateEntity(c);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
