// Stand-in for gzuliyujiang WheelPicker (com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener): gets the option picked on OK.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
