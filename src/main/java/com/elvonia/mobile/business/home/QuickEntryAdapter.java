/*
 * Supplies quick-entry cells to an AdapterView, one per OperationInfo, each showing that entry's
 * icon and title. setOperations stores the list by reference, and getCount reports zero while it
 * is null. getView reuses recycled cells through a tagged view holder.
 */
package com.elvonia.mobile.business.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvonia.image.ImageConfig;
import com.elvonia.mobile.application.LKApplication;
import com.elvonia.mobile.data.OperationInfo;
import com.elvonia.mobile.widget.LKNetworkImageView;
import com.ellatra.mobile.taocz.R;

import java.util.List;

public class QuickEntryAdapter extends BaseAdapter {
    private Context context;
    private List<OperationInfo> operations;

    public QuickEntryAdapter(final Context context) {
        this.context = context;
    }

    public void setOperations(final List<OperationInfo> operations) {
        this.operations = operations;
    }

    /**
     * A null list yields no rows, so getItem and getView are not asked for any position.
     */
    public int getCount() {
        int size = 0;
        if (this.operations != null) {
            size = this.operations.size();
        }
        return size;
    }

    public Object getItem(final int position) {
        // No bounds or null check, so it relies on callers staying within getCount.
        return this.operations.get(position);
    }

    public long getItemId(final int position) {
        // The id is just the position, so ids are not stable across changes to the list.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        QuickEntryViewHolder quickEntryViewHolder;
        // A new cell is inflated with the parent's layout params and stores its views in the tag.
        // A recycled cell reuses that tag without further lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.quick_entry_item, parent, false);
            quickEntryViewHolder = new QuickEntryViewHolder();
            quickEntryViewHolder.icon = (LKNetworkImageView) convertView.findViewById(R.id.net_img_icon);
            quickEntryViewHolder.titleView = (TextView) convertView.findViewById(R.id.quick_entry_title);
            convertView.setTag(quickEntryViewHolder);
        } else {
            quickEntryViewHolder = (QuickEntryViewHolder) convertView.getTag();
        }
        final OperationInfo operationInfo = (OperationInfo) this.getItem(position);
        // The icon loads through an ImageConfig built from the application instance.
        quickEntryViewHolder.icon.setImageUrl(operationInfo.icon, ImageConfig.create(LKApplication.getInstance()));
        quickEntryViewHolder.titleView.setText(operationInfo.title);
        return convertView;
    }

    private class QuickEntryViewHolder {
        public LKNetworkImageView icon;
        public TextView titleView;
    }
}
