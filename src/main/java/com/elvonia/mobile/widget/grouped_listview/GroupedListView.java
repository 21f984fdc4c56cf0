/*
 * Wraps a GroupedListAdapter in an inner adapter that lays each group out as a header row, its
 * child rows and then a footer row, and gives that to ListView. locate turns a flat row position
 * into a header, footer or child; the inner adapter uses it for row types and views, and the click
 * handler uses it too. Children are fetched from the wrapped adapter by a running index across all
 * groups, so its getView and getItemViewType see child positions only. Changes the wrapped adapter
 * reports are passed on to the inner one.
 */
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
 * A list of groups: each group shows its header, its children and its footer. A tap on a header
 * or a footer reports the group's position.
 */
public class GroupedListView extends ListView {
    /**
     * These are the row kinds locate returns. Children use 2, which is also the offset added to
     * the wrapped adapter's view types.
     */
    private static final int HEADER = 0;
    private static final int FOOTER = 1;

    private GroupedListAdapter adapter;
    private OnHeaderClickListener headerClickListener;
    private OnFooterClickListener footerClickListener;

    public interface OnHeaderClickListener {
        void onHeaderClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnFooterClickListener {
        void onFooterClick(AdapterView<?> parent, View view, int position, long id);
    }

    public GroupedListView(Context context) {
        super(context);
    }

    public GroupedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        headerClickListener = listener;
        // Both setters install the same handler, which checks both listeners at click time, so
        // they can be set in either order.
        listenForClicks();
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        footerClickListener = listener;
        listenForClicks();
    }

    private void listenForClicks() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header views added to the ListView come first, so their count is subtracted;
                // taps on them give a negative position and null, and taps on children match
                // neither branch.
                int[] row = locate(position - getHeaderViewsCount());
                if (row == null) {
                    return;
                }
                if (row[0] == HEADER && headerClickListener != null) {
                    headerClickListener.onHeaderClick(parent, view, row[1], id);
                } else if (row[0] == FOOTER && footerClickListener != null) {
                    footerClickListener.onFooterClick(parent, view, row[1], id);
                }
            }
        });
    }

    public void setAdapter(GroupedListAdapter adapter) {
        this.adapter = adapter;
        final Rows rows = new Rows();
        // The ListView observes the inner adapter, so without this relay a change in the wrapped
        // adapter would not refresh the list.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                rows.notifyDataSetChanged();
            }
        });
        super.setAdapter(rows);
    }

    /**
     * {kind, group} for a header or footer row, {2, flat child index} for a child; null past the
     * end. kind 2 is a child.
     */
    private int[] locate(int position) {
        if (adapter == null || position < 0) {
            return null;
        }
        int child = 0;
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            if (position == 0) {
                return new int[] {HEADER, group};
            }
            int children = adapter.getChildrenCount(group);
            // Example with groups of 2 and 3 children: rows 0 to 3 are header 0, two children and
            // footer 0. Position 4 drops to 0 and is header 1. Position 6 drops to 2 and gives
            // child 2+2-1=3.
            if (position <= children) {
                return new int[] {2, child + position - 1};
            }
            if (position == children + 1) {
                return new int[] {FOOTER, group};
            }
            position -= children + 2;
            child += children;
        }
        return null;
    }

    private class Rows extends BaseAdapter {
        @Override
        public int getCount() {
            // Two extra rows per group plus every child, which holds when the wrapped getCount
            // equals the sum of getChildrenCount.
            return adapter.getGroupCount() * 2 + adapter.getCount();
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
            // Headers and footers take types 0 and 1, and wrapped types are shifted up by 2, so a
            // recycled convertView only comes back to the same kind of row.
            return 2 + adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int[] row = locate(position);
            return row[0] == 2 ? 2 + adapter.getItemViewType(row[1]) : row[0];
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int[] row = locate(position);
            if (row[0] == HEADER) {
                return adapter.getHeaderView(row[1], convertView, parent);
            } else if (row[0] == FOOTER) {
                return adapter.getFooterView(row[1], convertView, parent);
            }
            // row[1] here is the child index counted across all groups.
            return adapter.getView(row[1], convertView, parent);
        }
    }
}
