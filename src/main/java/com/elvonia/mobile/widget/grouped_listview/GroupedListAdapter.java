package com.elvonia.mobile.widget.grouped_listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The rows of a GroupedListView: getCount and getView give the children of all groups in a row,
 * group after group; each group also has a header and a footer.
 */
public abstract class GroupedListAdapter extends BaseAdapter {

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract int getGroupId(int position);

    public abstract Object getHeaderData(int position);

    public abstract Object getFooterData(int position);

    public abstract View getHeaderView(int position, View convertView, ViewGroup parent);

    public abstract View getFooterView(int position, View convertView, ViewGroup parent);
}
