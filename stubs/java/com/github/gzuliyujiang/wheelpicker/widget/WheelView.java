// Stand-in for the wheel view of gzuliyujiang WheelPicker: a wheel of items, handed to android.widget.NumberPicker.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

/** The NumberPicker's value is the position of the selected item. */
public class WheelView extends android.widget.NumberPicker {

    private List<?> items = new ArrayList<>();
    private WheelFormatter formatter;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public String formatItem(int position) {
        Object item = items.get(position);
        return formatter != null ? formatter.formatItem(item) : item.toString();
    }

    public void setItemFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        setData(items);
    }

    public void setData(List<?> data) {
        items = data;
        String[] texts = new String[data.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = formatItem(i);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, texts.length - 1));
        if (texts.length > 0) {
            setDisplayedValues(texts);
        }
        setWrapSelectorWheel(false);
    }

    public void setRange(int min, int max, int step) {
        List<Integer> numbers = new ArrayList<>();
        for (int n = min; n <= max; n += step) {
            numbers.add(n);
        }
        setData(numbers);
    }

    /** Selects the item equal to value. */
    public void setDefaultValue(Object value) {
        int position = items.indexOf(value);
        if (position >= 0) {
            setValue(position);
        }
    }

    public Object getCurrentItem() {
        return items.get(getValue());
    }
}
