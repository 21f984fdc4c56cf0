/*
 * Binds OperationInfo icons into rounded-corner images for a category list. setItems only replaces
 * the list, so the caller must call notifyDataSetChanged afterwards. Each new row's image height
 * is set from the screen width when the row is first inflated, and recycled rows keep that height.
 * Every bind loads the icon with the app's image options and sets a corner radius of 10.
 */
package com.elvonia.mobile.business.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.image.ImageConfig;
import com.elvonia.hash.DebugFlags;
import com.elvonia.mobile.application.LKApplication;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.data.OperationInfo;
import com.elvonia.mobile.widget.LKRoundCornerImageView;
import com.ellatra.mobile.taocz.R;

import java.util.List;

public class QuickCategoryAdapter extends BaseAdapter {
    private List<OperationInfo> items;
    private Context context;

    public QuickCategoryAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<OperationInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list, for example before setItems is called, shows as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.quick_category_item, parent, false);
            holder = new CategoryViewHolder();
            holder.iconImage = (LKRoundCornerImageView) convertView.findViewById(R.id.net_img_icon);
            ViewGroup.LayoutParams Params = holder.iconImage.getLayoutParams();
            // The height is 0.35 times the screen width minus DebugFlags.dip2px of 20, truncated
            // to an int. For example, a width of 1080 and a dip2px result of 60 give 0.35 × 1020 =
            // 357.
            Params.height = (int) (0.35 * (ScreenInfo.getInstance().getWidth() - DebugFlags.dip2px(context, 20.F)));
            holder.iconImage.setLayoutParams(Params);
            // FIT_XY stretches the icon to fill the fixed height and full width, ignoring its
            // aspect ratio.
            holder.iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }

        OperationInfo info = (OperationInfo) getItem(position);

        holder.iconImage.setUrl(info.icon, ImageConfig.getOptions(LKApplication.getInstance()));
        // The radius is applied on every bind, so recycled views also get it.
        holder.iconImage.setRectAdius(10.0F);

        return convertView;
    }

    /**
     * Cached in the row's tag so recycled rows skip the findViewById and height setup.
     */
    private class CategoryViewHolder {
        LKRoundCornerImageView iconImage;
        TextView titleText;
        TextView subtitleText;
    }
}
