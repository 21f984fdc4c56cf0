/*
 * Shows two side-by-side wheels: the left lists the given days by dateName and the right lists the
 * time slots of the selected day. setAvailableDays fills the day wheel and loads the first day's
 * slots. Turning the day wheel reloads the time wheel and puts it back on its first slot. Both
 * getters return wheel positions, which are indexes into the list last passed and into that day's
 * timeList.
 */
package com.elvonia.mobile.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.elvonia.mobile.data.ShippingDateTime;

import java.util.List;

/**
 * Picks a delivery day and one of its time slots; the selections are indexes into the days given
 * and into the chosen day's time list.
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
        // Width 0 with weight 1 splits the row evenly between the two wheels.
        addView(dayPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(timePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                // newValue is the day index, because the day wheel's range starts at 0.
                showTimes(newValue);
            }
        });
    }

    public void setAvailableDays(List<ShippingDateTime> days) {
        this.days = days;
        String[] names = new String[days.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = days.get(i).dateName;
        }
        show(dayPicker, names);
        // With no days the time wheel is emptied directly, since showTimes(0) would read
        // days.get(0) from an empty list.
        if (days.isEmpty()) {
            show(timePicker, new String[0]);
        } else {
            showTimes(0);
        }
    }

    private void showTimes(int day) {
        String[] names = new String[days.get(day).timeList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = days.get(day).timeList.get(i).timeName;
        }
        show(timePicker, names);
    }

    private static void show(NumberPicker picker, String[] names) {
        // The old names are cleared before the range changes, so the wheel never pairs the new
        // range with an array of the old length.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still gets the range 0 to 0 with no names, so getValue then returns 0
        // though nothing is listed.
        picker.setMaxValue(Math.max(0, names.length - 1));
        picker.setDisplayedValues(names.length == 0 ? null : names);
        // Each refill starts on the first entry, so changing the day always resets the slot to
        // index 0.
        picker.setValue(0);
    }

    public int getSelectedDay() {
        return dayPicker.getValue();
    }

    public int getSelectedTime() {
        return timePicker.getValue();
    }
}
