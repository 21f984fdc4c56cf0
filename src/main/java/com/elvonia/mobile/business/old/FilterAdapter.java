/*
 * Lists the store list's filter groups in a popup, one row per group, with FilterWidget drawing
 * its options. The constructor works on a JSON copy of the groups, so choices made in the popup
 * change only that copy. The confirm button closes the popup and hands the copy to the listener.
 * The same copy stays in the adapter, so reopening the popup shows the last choices.
 */
package com.elvonia.mobile.business.old;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvonia.hash.JsonParser;
import com.elvonia.mobile.data.ShopListData;
import com.elvonia.mobile.widget.FilterWidget;
import com.ellatra.mobile.taocz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter popup of the store list: one row of options per filter group. The choices are made
 * on a copy of the groups, handed to the listener when confirmed.
 */
public class FilterAdapter extends BaseAdapter {

    public interface FilterListener {
        void onFilterChanged(List<ShopListData.FilertTempData> selectedData);
    }

    private final Context context;
    private final List<ShopListData.FilertTempData> groups;
    private FilterListener filterListener;

    public FilterAdapter(Context context, List<ShopListData.FilertTempData> filterList) {
        this.context = context;
        // Serialising to JSON and back makes a separate copy; a null list gives an adapter with no
        // rows.
        this.groups = filterList == null ? new ArrayList<ShopListData.FilertTempData>()
                : JsonParser.fromJsonArray(JsonParser.toJson(filterList), ShopListData.FilertTempData[].class);
    }

    public void setFilterListener(FilterListener listener) {
        filterListener = listener;
    }

    /** Opens the popup below anchor. */
    public void show(View anchor) {
        View content = LayoutInflater.from(context).inflate(R.layout.popup_filter, null);
        ((ListView) content.findViewById(R.id.filter_groups)).setAdapter(this);
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Making it outside-touchable, together with a background drawable, lets a tap outside the
        // popup close it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        content.findViewById(R.id.filter_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (filterListener != null) {
                    // The listener gets the adapter's own copy, not the list passed to the
                    // constructor.
                    filterListener.onFilterChanged(groups);
                }
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled; name and options are bound again on every call, so a reused row shows
        // its new group.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.filter_group_name)).setText(groups.get(position).name);
        ((FilterWidget) convertView.findViewById(R.id.filter_options)).bind(groups.get(position));
        return convertView;
    }
}
