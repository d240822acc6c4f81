// Stand-in for com.github.gzuliyujiang.wheelpicker.DatimePicker: a dialog picking a date and time.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatimePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;

public class DatimePicker extends PickerDialog {

    private OnDatimePickedListener listener;

    public DatimePicker(Activity activity) {
        super(activity, new DatimeWheelLayout(activity));
    }

    public DatimeWheelLayout getWheelLayout() {
        return (DatimeWheelLayout) body;
    }

    public void setOnDatimePickedListener(OnDatimePickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        int[] v = getWheelLayout().getSelectedValues();
        if (listener != null) {
            listener.onDatimePicked(v[0], v[1], v[2], v[3], v[4], v[5]);
        }
    }
}
