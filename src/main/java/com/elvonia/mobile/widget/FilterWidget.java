/*
 * Renders a filter group as equal-width text options in one horizontal row. bind() keeps the group
 * and builds one TextView per list entry in list order. A tap writes isChecked on every entry so
 * that only the tapped one is true, then refresh() recolours each option from those flags. The
 * flags are written into the group's own entries, so whoever holds the group sees the choice.
 */
package com.elvonia.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.mobile.data.ShopListData;
import com.ellatra.mobile.taocz.R;

/**
 * The options of one filter group as a row of toggles: a tap checks an option and unchecks the
 * others of its group.
 */
public class FilterWidget extends LinearLayout {
    private ShopListData.FilertTempData group;

    public FilterWidget(Context context) {
        this(context, null);
    }

    public FilterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void bind(ShopListData.FilertTempData group) {
        this.group = group;
        removeAllViews();
        for (int i = 0; i < group.list.size(); i++) {
            // Copied to a final local so each click listener keeps its own position.
            final int index = i;
            TextView option = new TextView(getContext());
            option.setPadding(16, 12, 16, 12);
            option.setText(group.list.get(i).name);
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    check(index);
                }
            });
            // Zero width with weight 1 gives every option an equal share of the row.
            addView(option, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        refresh();
    }

    private void check(int index) {
        for (int i = 0; i < group.list.size(); i++) {
            group.list.get(i).isChecked = i == index;
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            // Child i shows list entry i, since bind() added the children in list order.
            boolean checked = group.list.get(i).isChecked;
            TextView option = (TextView) getChildAt(i);
            option.setBackgroundColor(getResources().getColor(checked ? R.color.filter_checked : R.color.white));
            option.setTextColor(getResources().getColor(checked ? R.color.K1 : R.color.black));
        }
    }
}
