// Stand-in for com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout: hour, minute and second wheels.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.TimeFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

public class TimeWheelLayout extends LinearLayout {

    /**
     * These wheels are fixed at 0-23 and 0-59 with no way to narrow them, whereas the library's
     * TimeWheelLayout can limit its wheels through setRange with a start and end time.
     */
    private final WheelView hour = wheel(23);
    private final WheelView minute = wheel(59);
    private final WheelView second = wheel(59);

    public TimeWheelLayout(Context context) {
        super(context);
        addView(hour, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(minute, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(second, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private WheelView wheel(int max) {
        WheelView wheel = new WheelView(getContext());
        wheel.setRange(0, max, 1);
        return wheel;
    }

    /** 0: hour and minute; other modes add the second wheel. */
    public void setTimeMode(int mode) {
        second.setVisibility(mode == 0 ? GONE : VISIBLE);
    }

    public void setTimeFormatter(TimeFormatter formatter) {
        hour.setItemFormatter(item -> formatter.formatHour((Integer) item));
        minute.setItemFormatter(item -> formatter.formatMinute((Integer) item));
        second.setItemFormatter(item -> formatter.formatSecond((Integer) item));
    }

    public void setDefaultValue(TimeEntity time) {
        hour.setDefaultValue(time.getHour());
        minute.setDefaultValue(time.getMinute());
        second.setDefaultValue(time.getSecond());
    }

    /** The wheels here have no range linking them, so there is nothing to reset either way. */
    public void setResetWhenLinkage(boolean reset) {
    }

    /** {hour, minute, second} */
    public int[] getSelectedValues() {
        return new int[]{(Integer) hour.getCurrentItem(), (Integer) minute.getCurrentItem(), (Integer) second.getCurrentItem()};
    }
}
