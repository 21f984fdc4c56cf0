/*
 * Two-tab switch bar wired to children in its inflated XML body. onFinishInflate finds the two tab
 * layouts and their titles and listens for clicks on both. A click selects tab 0 or 1 through
 * setCurIndex, which swaps the pressed and normal backgrounds and text colours and reports the
 * index to the TabChangeListener. The setters use fields that stay null until onFinishInflate has
 * run, so call them only after inflation.
 */
package com.elvonia.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;

public class LKTabView extends LinearLayout implements View.OnClickListener {

    /**
     * Starts at -1 so the owner's first setCurIndex(0) is not skipped by the equality check and
     * reaches its listener.
     */
    int curIndex = -1;

    TextView title1, title2;

    LinearLayout layout1, layout2;

    public LKTabView(Context context) {
        super(context);
    }

    public LKTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    public LKTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        layout1 = (LinearLayout) findViewById(R.id.tab1);
        layout2 = (LinearLayout) findViewById(R.id.tab2);
        title1 = (TextView) findViewById(R.id.title1);
        title2 = (TextView) findViewById(R.id.title2);

        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
    }

    public void setTabChangeListener(TabChangeListener listener) {
        this.listener = listener;
    }

    TabChangeListener listener;

    public void setLeftTitleText(String letfTitleText) {
        title1.setText(letfTitleText);
    }

    public void setRightTitleText(String rightTitleText) {
        title2.setText(rightTitleText);
    }

    /**
     * Repeating the current index does nothing. Only 0 and 1 change the look and curIndex. The
     * listener call sits outside both branches, so any other index still reports the unchanged
     * curIndex: from tab 0, setCurIndex(5) calls onTabChanged(0).
     */
    public void setCurIndex(int index) {
        if (curIndex != index) {
            if (index == 0) {
                curIndex = index;
                layout1.setBackgroundResource(R.drawable.tab_left_press);
                title1.setTextColor(Color.WHITE);

                layout2.setBackgroundResource(R.drawable.tab_right_normal);
                title2.setTextColor(getResources().getColor(
                        R.color.titlebar_action_hint_text_color));
            } else if (index == 1) {
                curIndex = index;
                layout1.setBackgroundResource(R.drawable.tab_left_normal);
                title1.setTextColor(getResources().getColor(
                        R.color.titlebar_action_hint_text_color));

                layout2.setBackgroundResource(R.drawable.tab_right_press);
                title2.setTextColor(Color.WHITE);
            }
            if (listener != null) {
                listener.onTabChanged(curIndex);
            }
        }
    }

    public int getCurrentIndex() {
        return curIndex;
    }

    @Override
    public void onClick(View v) {
        // Only layout1 and layout2 carry this listener, so any view other than layout1 is treated
        // as the right tab. The curIndex checks here repeat the one in setCurIndex.
        if (v == layout1) {
            if (curIndex != 0) {
                setCurIndex(0);
            }
        } else {
            if (curIndex != 1) {
                setCurIndex(1);
            }
        }
    }

    /**
     * Receives 0 for the left tab and 1 for the right tab.
     */
    public static interface TabChangeListener {
        void onTabChanged(int index);
    }
}
