// Stand-in for com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout: the number wheel of NumberPicker.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnNumberSelectedListener;

public class NumberWheelLayout extends FrameLayout {

    private final WheelView wheelView;
    private OnNumberSelectedListener listener;

    public NumberWheelLayout(Context context) {
        super(context);
        wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        wheelView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null) {
                listener.onNumberSelected(newVal, (Number) wheelView.getCurrentItem());
            }
        });
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener listener) {
        this.listener = listener;
    }
}
