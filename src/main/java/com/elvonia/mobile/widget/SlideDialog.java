package com.elvonia.mobile.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A dialog that covers the screen below the status bar with a dim background; subclasses put
 * their panel into contentLayout, at the top. A tap on the dim area closes it.
 */
public class SlideDialog extends Dialog {
    protected ViewGroup contentLayout;

    public SlideDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentLayout = new LinearLayout(activity);
        ((LinearLayout) contentLayout).setOrientation(LinearLayout.VERTICAL);
        // Taps on the panel stay on the panel.
        contentLayout.setClickable(true);
        root.addView(contentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
