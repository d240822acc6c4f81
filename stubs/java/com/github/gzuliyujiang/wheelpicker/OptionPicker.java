// Stand-in for com.github.gzuliyujiang.wheelpicker.OptionPicker: a dialog picking one item of a list (shown by toString()).
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.WheelView;

import java.util.List;

public class OptionPicker extends PickerDialog {

    private OnOptionPickedListener listener;

    public OptionPicker(Activity activity) {
        super(activity, new WheelView(activity));
    }

    public void setData(List<?> data) {
        ((WheelView) body).setData(data);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        WheelView wheel = (WheelView) body;
        if (listener != null) {
            listener.onOptionPicked(wheel.getValue(), wheel.getCurrentItem());
        }
    }
}
