package com.elvonia.mobile.widget.grouped_listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * A list of groups: each group's header, its children and its footer, from a GroupedListAdapter.
 * A tap on a header or footer reports the group's position to its listener.
 */
public class GroupedListView extends ListView {

    public interface OnHeaderClickListener {
        void onHeaderClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnFooterClickListener {
        void onFooterClick(AdapterView<?> parent, View view, int position, long id);
    }

    private static final int HEADER = 0, FOOTER = 1, CHILD = 2;

    private GroupedListAdapter groupedAdapter;
    private OnHeaderClickListener headerClickListener;
    private OnFooterClickListener footerClickListener;

    /** The rows: per group its header, children and footer. */
    private final BaseAdapter rows = new BaseAdapter() {
        @Override
        public int getCount() {
            int count = 0;
            for (int i = 0; groupedAdapter != null && i < groupedAdapter.getGroupCount(); i++) {
                count += groupedAdapter.getChildrenCount(i) + 2;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            return locate(position)[1];
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int[] row = locate(position);
            if (row[1] == HEADER) {
                return groupedAdapter.getHeaderView(row[0], convertView, parent);
            } else if (row[1] == FOOTER) {
                return groupedAdapter.getFooterView(row[0], convertView, parent);
            }
            return groupedAdapter.getView(row[2], convertView, parent);
        }
    };

    public GroupedListView(Context context) {
        super(context);
    }

    public GroupedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** {group, kind, child position over all groups} of a row. */
    private int[] locate(int position) {
        int children = 0;
        for (int group = 0; group < groupedAdapter.getGroupCount(); group++) {
            int count = groupedAdapter.getChildrenCount(group);
            if (position == 0) {
                return new int[] {group, HEADER, -1};
            } else if (position <= count) {
                return new int[] {group, CHILD, children + position - 1};
            } else if (position == count + 1) {
                return new int[] {group, FOOTER, -1};
            }
            position -= count + 2;
            children += count;
        }
        throw new IndexOutOfBoundsException("row " + position);
    }

    public void setAdapter(GroupedListAdapter adapter) {
        groupedAdapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                rows.notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                rows.notifyDataSetInvalidated();
            }
        });
        super.setAdapter(rows);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                position -= getHeaderViewsCount();
                if (position < 0 || position >= rows.getCount()) {
                    return;
                }
                int[] row = locate(position);
                if (row[1] == HEADER && headerClickListener != null) {
                    headerClickListener.onHeaderClick(parent, view, row[0], groupedAdapter.getGroupId(row[0]));
                } else if (row[1] == FOOTER && footerClickListener != null) {
                    footerClickListener.onFooterClick(parent, view, row[0], groupedAdapter.getGroupId(row[0]));
                }
            }
        });
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        headerClickListener = listener;
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        footerClickListener = listener;
    }
}
