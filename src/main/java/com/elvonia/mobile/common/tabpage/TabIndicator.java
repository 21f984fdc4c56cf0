/*
 * Builds the indicator view of one tab. createView inflates the layout given at construction into
 * the host's tab widget, then writes the label into the layout's android.R.id.title text view when
 * there is one.
 */
package com.elvonia.mobile.common.tabpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

/**
 * The view of one tab: the given layout, with the label in its android.R.id.title text.
 */
public class TabIndicator {
    private final Context context;
    private final String label;
    private final int layoutId;

    public TabIndicator(Context context, String label, int layoutId) {
        this.context = context;
        this.label = label;
        this.layoutId = layoutId;
    }

    public View createView(TabHost tabHost) {
        // With attachToRoot false, the tab widget only supplies the layout params, and the view is
        // not added to it; the caller attaches the returned view.
        View view = LayoutInflater.from(context).inflate(layoutId, tabHost.getTabWidget(), false);
        TextView title = (TextView) view.findViewById(android.R.id.title);
        // If a layout has no title view, its own content is kept and the label is not shown.
        if (title != null) {
            title.setText(label);
        }
        return view;
    }
}
