package com.elvonia.mobile.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
}
