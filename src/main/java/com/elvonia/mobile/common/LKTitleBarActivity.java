/*
 * Adds a title bar to the base activity and sends both the hardware back key and the title bar's
 * back button through one overridable handleBack, which by default calls onBackPressed.
 */
package com.elvonia.mobile.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.elvonia.hash.ClickTracker;
import com.elvonia.mobile.widget.TitleBar;

public class LKTitleBarActivity extends LKBaseActivity {
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an activity with no parent activity creates a title bar. For an embedded one,
        // titleBar stays null, and the show, hide and title helpers do nothing.
        if (getParent() == null) {
            titleBar = createTitleBar();
            titleBar.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracker.trackClick(view);

                    LKTitleBarActivity.this.onTitleBarBack();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        // The back key is always consumed here, so overriding handleBack changes both back paths
        // together.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    protected void handleBack() {
        onBackPressed();
    }

    protected TitleBar getTitleBar() {
        return titleBar;
    }

    protected void showTitleBar() {
        if (titleBar != null) {
            titleBar.show();
        }
    }

    protected void hideTitleBar() {
        if (titleBar != null) {
            titleBar.hide();
        }
    }

    protected void setTitleText(String title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    /**
     * 创建标题栏
     */
    private TitleBar createTitleBar() {
        return TitleBar.create(this, 100);
    }

    private void onTitleBarBack() {
        handleBack();
    }
}
