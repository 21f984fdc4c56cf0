package com.elvonia.mobile.widget.grouped_listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a GroupedListView: groups, each shown as a header, its children and a footer.
 * getCount and getView cover the children of all groups in a row; GroupedListView adds the
 * headers and footers around them.
 */
public abstract class GroupedListAdapter extends BaseAdapter {

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract int getGroupId(int position);

    public abstract View getHeaderView(int position, View convertView, ViewGroup parent);

    public abstract View getFooterView(int position, View convertView, ViewGroup parent);

    public abstract Object getHeaderData(int position);

    public abstract Object getFooterData(int position);
}
