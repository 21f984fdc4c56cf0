package com.elvonia.mobile.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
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

    /** A button at the right end, with its text and icon (null: none). */
    public void setRightButton(String text, Drawable icon, View.OnClickListener listener) {
        TextView button = (TextView) view.findViewWithTag("right");
        if (button == null) {
            button = new TextView(view.getContext());
            button.setTag("right");
            button.setGravity(Gravity.CENTER);
            button.setPadding(24, 0, 24, 0);
            button.setTextColor(titleView.getCurrentTextColor());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ((ViewGroup) view).addView(button, params);
        }
        button.setText(text);
        button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        button.setOnClickListener(listener);
        show();
    }

    public void addRightButton(String text, int iconResId, View.OnClickListener listener) {
        setRightButton(text, view.getResources().getDrawable(iconResId), listener);
    }

    /** Shows custom in the place of the title. */
    public void setCustomView(View custom) {
        titleView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.title_bar_back);
        ((ViewGroup) view).addView(custom, params);
        show();
    }
}
