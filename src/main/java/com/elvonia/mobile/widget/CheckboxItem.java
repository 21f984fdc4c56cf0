/*
 * Selectable row with an icon, title, subtitle, tip and check mark. initView inflates the layout
 * and sets everything from XML attributes. The checked state lives in a field, and updateCheckbox
 * copies it onto the check image. Clicking the row toggles it by default, but setItemClickListener
 * replaces that toggle with the caller's own handler.
 */
package com.elvonia.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;

public class CheckboxItem extends FrameLayout {
    private ImageView iconView;
    private View rootView;
    private TextView titleView, subtitleView, tipView;
    private ImageView checkboxView;
    private boolean checked, bottomItem;

    public CheckboxItem(Context context) {
        this(context, null, 0);
    }

    public CheckboxItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckboxItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * This replaces the toggle listener installed in initView, so the caller must call setChecked
     * itself if the row should still toggle.
     */
    public void setItemClickListener(OnClickListener ocl) {
        rootView.setOnClickListener(ocl);
    }

    public void setSubTitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    /**
     * Setting the state in code updates the check image right away through updateCheckbox.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateCheckbox();
    }

    public boolean isChecked() {
        return this.checked;
    }

    public TextView getTipView() {
        return tipView;
    }

    private void initView(AttributeSet attrs) {
        // inflate attaches the layout to this view and returns this view, so rootView is the item
        // itself and a click anywhere on it is caught.
        rootView=inflate(this.getContext(),R.layout.widget_checkbox_item,this);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CheckboxItem);
        // Attributes are read by styleable index. A missing icon defaults to -1, which the check
        // below treats as "no icon" and hides.
        int descIcon = ta.getResourceId(8, -1);
        String titleStr = ta.getString(5);
        String tipStr = ta.getString(9);
        String subTitleStr = ta.getString(7);
        checked = ta.getBoolean(10, false);
        bottomItem = ta.getBoolean(0, false);
        ta.recycle();

        iconView = (ImageView) findViewById(R.id.img_icon);
        titleView = (TextView) findViewById(R.id.title);
        tipView = (TextView) findViewById(R.id.tip);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        checkboxView = (ImageView) findViewById(R.id.img_checkbox);

        if (descIcon > 0) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(descIcon);
        } else {
            iconView.setVisibility(GONE);
        }
        if (bottomItem) {
            setBackgroundResource(R.drawable.item_bg_selector_bottom);
        } else {
            setBackgroundResource(R.drawable.pay_item_bg_selector_center);
        }

        titleView.setText(titleStr);
        subtitleView.setText(subTitleStr);
        // An empty tip hides the view. A non-empty tip only sets the text and does not force
        // VISIBLE, so its visibility comes from the layout.
        if (TextUtils.isEmpty(tipStr)) {
            tipView.setVisibility(GONE);
        } else {
            tipView.setText(tipStr);
        }
        updateCheckbox();

        rootView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CheckboxItem.this.checked = !CheckboxItem.this.checked;
                updateCheckbox();
            }
        });
    }

    /**
     * INVISIBLE keeps the check mark's space, so the row does not shift when it is toggled.
     */
    private void updateCheckbox() {
        if (checked) {
            checkboxView.setVisibility(VISIBLE);
        } else {
            checkboxView.setVisibility(INVISIBLE);
        }
    }
}
