/*
 * Horizontal bar of inflated filter items, each identified by a tag the caller supplies. Clicks on
 * any item are forwarded, together with that tag, to one OnItemClickListener. addItem inflates an
 * item, puts a divider before it when needed and sets its title through setItem. setItem can later
 * retitle an item by its tag.
 */
package com.elvonia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;

public class FilterBar extends LinearLayout {
    /**
     * One listener is shared by all items. It reads the listener field at click time, so a
     * listener set after items were added still receives clicks, and with no listener set a click
     * is dropped.
     */
    protected final View.OnClickListener handler = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onClickItem(v.getTag(), v);
        }
    };
    OnItemClickListener listener;

    public FilterBar(Context context) {
        this(context, null);
    }

    public FilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.filter_bar_bg);
        setOrientation(HORIZONTAL);
    }

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        listener = itemListener;
    }

    public void addItem(Object tag, String title) {
        // The child count includes earlier items and dividers, so every item except the first gets
        // a divider placed before it.
        if (getChildCount() > 0) {    // need to add separator?
            ImageView div = new ImageView(getContext());
            div.setImageDrawable(getResources().getDrawable(R.drawable.filter_bar_divider));
            div.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(div);
        }

        View v = LayoutInflater.from(getContext()).inflate(R.layout.filter_bar_item, this, false);
        v.setTag(tag);
        v.setOnClickListener(handler);
        addView(v);
        setItem(tag, title);
    }

    public void setItem(Object tag, String title) {
        // findViewWithTag matches by equals and returns the first hit. With duplicate tags only
        // the first item is retitled, and an unknown tag changes nothing.
        View v = this.findViewWithTag(tag);
        if (v != null) {
            // The filter_bar_item layout must contain a TextView with the id android.R.id.text1.
            TextView t = (TextView) v.findViewById(android.R.id.text1);
            t.setText(title);
        }
    }


    public interface OnItemClickListener {
        void onClickItem(Object tag, View v);
    }
}
