// Stand-in for com.github.gzuliyujiang.wheelpicker.NumberPicker: a dialog picking a number from a range.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.WheelFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.WheelView;

public class NumberPicker extends PickerDialog {

    private OnNumberPickedListener listener;

    public NumberPicker(Activity activity) {
        super(activity, new NumberWheelLayout(activity));
    }

    public NumberWheelLayout getWheelLayout() {
        return (NumberWheelLayout) body;
    }

    public WheelView getWheelView() {
        return getWheelLayout().getWheelView();
    }

    public void setOnNumberPickedListener(OnNumberPickedListener listener) {
        this.listener = listener;
    }

    public void setFormatter(WheelFormatter formatter) {
        getWheelView().setItemFormatter(formatter);
    }

    public void setRange(int min, int max, int step) {
        getWheelView().setRange(min, max, step);
    }

    public void setDefaultValue(Object value) {
        getWheelView().setDefaultValue(value);
    }

    @Override
    protected void onOk() {
        if (listener != null) {
            listener.onNumberPicked(getWheelView().getValue(), (Number) getWheelView().getCurrentItem());
        }
    }
}
