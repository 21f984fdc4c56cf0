/*
 * Builds one network image per OperationInfo, showing its icon. When the item's url is non-empty,
 * a tap opens an intent built from that url by UrlIntentBuilder. Each getView inflates a new view
 * and ignores convertView. getItem returns null and getItemId returns 0 for every position, so
 * callers cannot use them to read items.
 */
package com.elvonia.mobile.business.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvonia.mobile.data.OperationInfo;
import com.elvonia.mobile.intent.UrlIntentBuilder;
import com.elvonia.mobile.widget.LKNetworkImageView;
import com.ellatra.mobile.taocz.R;

import java.util.List;

public class OperationImageAdapter extends BaseAdapter {
    private List<OperationInfo> items;
    private Context context;

    public OperationImageAdapter(Context context, List<OperationInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LKNetworkImageView img = (LKNetworkImageView) LayoutInflater.from(
                context).inflate(R.layout.item_adimage, parent, false);
        img.setUrl(items.get(position).icon);
        // An empty url leaves the image without a click handler, so it does nothing when tapped.
        if (!items.get(position).url.equals("")) {
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new UrlIntentBuilder(
                            items.get(position).url).build();
                    // Any exception from startActivity, such as when no activity handles the
                    // intent, is swallowed, so the tap simply has no effect.
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            });
        }
        return img;
    }
}
