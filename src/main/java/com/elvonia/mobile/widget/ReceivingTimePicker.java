package com.elvonia.mobile.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.elvonia.mobile.data.ShippingDateTime;

import java.util.List;

/**
 * 收货时间选择: a wheel of the delivery days and one of the chosen day's time slots.
 * getSelectedDay and getSelectedTime index the days and that day's timeList.
 */
public class ReceivingTimePicker extends LinearLayout {
    private final NumberPicker dayPicker;
    private final NumberPicker timePicker;
    private List<ShippingDateTime> days;

    public ReceivingTimePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        dayPicker = new NumberPicker(context);
        timePicker = new NumberPicker(context);
        dayPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        timePicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(dayPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(timePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showTimes(newVal);
            }
        });
    }

    public void setAvailableDays(List<ShippingDateTime> days) {
        this.days = days;
        String[] names = new String[days.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = days.get(i).dateName;
        }
        setValues(dayPicker, names);
        showTimes(0);
    }

    private void showTimes(int day) {
        String[] names = new String[days.get(day).timeList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = days.get(day).timeList.get(i).timeName;
        }
        setValues(timePicker, names);
    }

    private static void setValues(NumberPicker picker, String[] values) {
        // The shown values are replaced before the range shrinks, as NumberPicker requires.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, values.length - 1));
        picker.setDisplayedValues(values.length == 0 ? null : values);
        picker.setValue(0);
    }

    public int getSelectedDay() {
        return dayPicker.getValue();
    }

    public int getSelectedTime() {
        return timePicker.getValue();
    }
}
