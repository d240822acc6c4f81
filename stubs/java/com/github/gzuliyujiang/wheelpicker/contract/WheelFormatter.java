// Stand-in for gzuliyujiang WheelPicker (its wheel item formatter): the text a wheel shows for an item.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface WheelFormatter {
    String formatItem(Object item);
}
