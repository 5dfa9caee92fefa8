/*
 * A wheel picker whose whole list of shown values can be swapped at once; the range is resized to
 * the new array and the first entry is selected.
 */
package com.garrora.publish.business.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 滚轮选择器，可整体替换显示的数据
 */
public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 换成新的显示数据并回到第一项
     */
    public void refreshByNewDisplayedValues(String[] display) {
        int minValue = getMinValue();
        // Clearing the old array first keeps it from being paired with the new range while the max
        // changes.
        setDisplayedValues(null);
        // With minValue 0 and five values, max becomes 4.
        setMaxValue(minValue + display.length - 1);
        setDisplayedValues(display);
        setValue(minValue);
    }
}
