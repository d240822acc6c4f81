// Stand-in for gzuliyujiang WheelPicker (its time formatter): the text the time wheels show.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface TimeFormatter {
    String formatHour(int hour);

    String formatMinute(int minute);

    String formatSecond(int second);
}
