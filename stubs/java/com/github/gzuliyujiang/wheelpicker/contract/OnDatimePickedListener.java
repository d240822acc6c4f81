// Stand-in for gzuliyujiang WheelPicker (com.github.gzuliyujiang.wheelpicker.contract.OnDatimePickedListener): gets the date and time picked, month 1-based.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatimePickedListener {
    void onDatimePicked(int year, int month, int day, int hour, int minute, int second);
}
