package com.elvonia.mobile.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;

/**
 * The title bar of an activity: a back button and a title above the activity's content. It sits
 * beside the content frame, so setContentView does not remove it. It stays hidden until a title is
 * set or show() is called.
 */
public class TitleBar {
    private final View view;
    private final TextView titleView;

    private TitleBar(View view) {
        this.view = view;
        this.titleView = (TextView) view.findViewById(R.id.title_bar_title);
    }

    public static TitleBar create(Activity activity, int id) {
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup parent = (ViewGroup) content.getParent();
        View view = LayoutInflater.from(activity).inflate(R.layout.title_bar, parent, false);
        view.setId(id);
        view.setVisibility(View.GONE);
        parent.addView(view, parent.indexOfChild(content));
        return new TitleBar(view);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        view.findViewById(R.id.title_bar_back).setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        show();
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    public View getView() {
        return view;
    }

    /** Puts view at the right end in place of what was there, with icon (if any) on its left. */
    public void setRightView(View view, Drawable icon, View.OnClickListener listener) {
        ViewGroup bar = (ViewGroup) this.view;
        bar.removeView(bar.findViewById(R.id.title_bar_right));
        if (icon != null && view instanceof TextView) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        view.setId(R.id.title_bar_right);
        view.setOnClickListener(listener);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(view, params);
        show();
    }

    public void setRightButton(View view, Drawable icon, View.OnClickListener listener) {
        setRightView(view, icon, listener);
    }

    public void setRightButton(String text, Drawable icon, View.OnClickListener listener) {
        TextView button = new TextView(view.getContext());
        button.setGravity(android.view.Gravity.CENTER);
        button.setPadding(24, 0, 24, 0);
        button.setText(text);
        setRightView(button, icon, listener);
    }

    public void addRightButton(String text, int iconResId, View.OnClickListener listener) {
        setRightButton(text, view.getResources().getDrawable(iconResId), listener);
    }

    /** Shows view in the middle of the bar in place of the title. */
    public void setCustomView(View custom) {
        titleView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ((ViewGroup) view).addView(custom, params);
        show();
    }
}
