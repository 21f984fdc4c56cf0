/*
 * Adapter for a drop-down's option names: each row inflates item_option as a TextView, and the row
 * at the selected position is coloured K1 while the others are black. The selection starts at the
 * index of currValue and changes through setSelected().
 */
package com.elvonia.mobile.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;

import java.util.List;

/**
 * The options of a drop-down filter, one name a row; the selected one (at first the one named
 * like the current value) is shown highlighted.
 */
public class OptionListAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> names;
    private int selected;

    public OptionListAdapter(Context context, List<String> names, String currValue) {
        this.context = context;
        this.names = names;
        // indexOf gives -1 when no name equals currValue, and then no row is highlighted.
        this.selected = names.indexOf(currValue);
    }

    public void setSelected(int position) {
        // Only stores the index; rows are recoloured once the adapter is notified and getView runs
        // again.
        selected = position;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_option, parent, false));
        view.setText(names.get(position));
        view.setTextColor(context.getResources().getColor(position == selected ? R.color.K1 : R.color.black));
        return view;
    }
}
