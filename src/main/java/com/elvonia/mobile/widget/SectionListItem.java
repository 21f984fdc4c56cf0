/*
 * Renders one category title as a centred row, colouring text and background by whether it is
 * selected.
 */
package com.elvonia.mobile.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.elvonia.mobile.data.OperationInfo;
import com.ellatra.mobile.taocz.R;

/**
 * A category row of the goods list: its title, highlighted when selected (flag 1).
 */
public class SectionListItem extends TextView {

    public SectionListItem(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(8, 30, 8, 30);
    }

    public void bindSection(OperationInfo info, Integer selected) {
        setText(info.title);
        // Only a value equal to 1 counts as selected; null or any other value gets the unselected
        // colours, and the null check guards the unboxing.
        boolean on = selected != null && selected == 1;
        setTextColor(getResources().getColor(on ? R.color.K1 : R.color.T3));
        setBackgroundColor(getResources().getColor(on ? R.color.white : R.color.gray2));
    }
}
