// Stand-in for gzuliyujiang WheelPicker (com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener): gets the number picked on OK.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnNumberPickedListener {
    void onNumberPicked(int position, Number value);
}
