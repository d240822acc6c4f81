// Stand-in for com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout: linked year/month/day/hour/minute/second wheels within a range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;

import java.util.Calendar;

/** Each wheel offers only the values that keep the whole date and time inside the range. */
public class DatimeWheelLayout extends LinearLayout {

    private static final int[] MIN = {0, 1, 1, 0, 0, 0};
    private static final int[] MAX = {0, 12, 31, 23, 59, 59};

    private final WheelView[] wheels = new WheelView[6];
    private int[] start = {1900, 1, 1, 0, 0, 0};
    private int[] end = {2099, 12, 31, 23, 59, 59};
    private int[] value = fields(DatimeEntity.now());

    public DatimeWheelLayout(Context context) {
        super(context);
        for (int i = 0; i < 6; i++) {
            int index = i;
            WheelView wheel = new WheelView(context);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                value[index] = (Integer) wheel.getCurrentItem();
                link();
            });
            wheels[i] = wheel;
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        link();
    }

    /** Only mode 0 (year, month, day) is used. */
    public void setDateMode(int mode) {
    }

    /** 0: hour and minute; other modes add the second wheel. */
    public void setTimeMode(int mode) {
        wheels[5].setVisibility(mode == 0 ? GONE : VISIBLE);
    }

    public void setDateLabel(String year, String month, String day) {
        label(0, year, month, day);
    }

    public void setTimeLabel(String hour, String minute, String second) {
        label(3, hour, minute, second);
    }

    public void setRange(DatimeEntity startValue, DatimeEntity endValue) {
        start = fields(startValue);
        end = fields(endValue);
        link();
    }

    public void setDefaultValue(DatimeEntity defaultValue) {
        value = fields(defaultValue);
        link();
    }

    /** {year, month (1-based), day, hour, minute, second} */
    public int[] getSelectedValues() {
        for (int i = 0; i < 6; i++) {
            value[i] = (Integer) wheels[i].getCurrentItem();
        }
        link();
        return value.clone();
    }

    private void label(int from, String... labels) {
        for (int i = 0; i < 3; i++) {
            String label = labels[i];
            wheels[from + i].setItemFormatter(item -> item + label);
        }
    }

    private void link() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int min = atStart ? start[i] : MIN[i];
            int max = atEnd ? end[i] : i == 2 ? daysOfMonth(value[0], value[1]) : MAX[i];
            value[i] = Math.max(min, Math.min(max, value[i]));
            wheels[i].setRange(min, max, 1);
            wheels[i].setDefaultValue(value[i]);
            atStart &= value[i] == start[i];
            atEnd &= value[i] == end[i];
        }
    }

    private static int daysOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int[] fields(DatimeEntity e) {
        return new int[]{e.getDate().getYear(), e.getDate().getMonth(), e.getDate().getDay(),
                e.getTime().getHour(), e.getTime().getMinute(), e.getTime().getSecond()};
    }
}
