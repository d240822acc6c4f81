// Stand-in for gzuliyujiang WheelPicker (com.github.gzuliyujiang.wheelpicker.contract.OnNumberSelectedListener): told each time the number wheel turns.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnNumberSelectedListener {
    void onNumberSelected(int position, Number value);
}
