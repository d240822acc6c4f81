// Stand-in for gzuliyujiang WheelPicker (com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity): a date with a time of day.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

public class DatimeEntity {

    private DateEntity date;
    private final TimeEntity time;

    private DatimeEntity(int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        date = new DateEntity(c);
        time = new TimeEntity(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    public static DatimeEntity now() {
        return new DatimeEntity(Calendar.YEAR, 0);
    }

    /** Now moved by that many years. */
    public static DatimeEntity yearOnFuture(int years) {
        return new DatimeEntity(Calendar.YEAR, years);
    }

    /** Now moved by that many days (-1 = this time yesterday). */
    public static DatimeEntity dayOnFuture(int days) {
        return new DatimeEntity(Calendar.DATE, days);
    }

    public DateEntity getDate() {
        return date;
    }

    public void setDate(DateEntity date) {
        this.date = date;
    }

    public TimeEntity getTime() {
        return time;
    }
}
