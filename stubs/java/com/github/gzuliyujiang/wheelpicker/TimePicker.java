// Stand-in for com.github.gzuliyujiang.wheelpicker.TimePicker: a dialog picking a time of day.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

public class TimePicker extends PickerDialog {

    private OnTimePickedListener listener;

    public TimePicker(Activity activity) {
        super(activity, new TimeWheelLayout(activity));
    }

    public TimeWheelLayout getWheelLayout() {
        return (TimeWheelLayout) body;
    }

    public void setOnTimePickedListener(OnTimePickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        int[] v = getWheelLayout().getSelectedValues();
        if (listener != null) {
            listener.onTimePicked(v[0], v[1], v[2]);
        }
    }
}
