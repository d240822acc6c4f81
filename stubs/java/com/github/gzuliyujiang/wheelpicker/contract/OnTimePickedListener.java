// Stand-in for gzuliyujiang WheelPicker (com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener): gets the time picked.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnTimePickedListener {
    void onTimePicked(int hour, int minute, int second);
}
