/*
 * Renders a list of Goods as rows that show an image, a name, the current price and, when it
 * applies, a struck-through market price. The constructor keeps the caller's list rather than
 * copying it, and getCount and getView read that list directly. Changes to the list therefore
 * appear once the adapter is notified. getView reuses rows through a ViewHolder stored in each
 * row's tag, so every field it binds must be set again on each call.
 */
package com.elvonia.mobile.business.goods;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvonia.mobile.data.Goods;
import com.elvonia.mobile.widget.LKNetworkImageView;
import com.ellatra.mobile.taocz.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsHorizontalAdapter extends BaseAdapter {

    private List<Goods> goodsList = new ArrayList<Goods>();

    private Context context;
    private LayoutInflater inflater;

    public GoodsHorizontalAdapter(Context context, List<Goods> goodsList) {
        this.goodsList = goodsList;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Goods goods = goodsList.get(position);
        ViewHolder holder;

        // Only a newly inflated row looks up its child views. A recycled row gets the same views
        // back from the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.horizontal_list_item, null);
            holder.image = (LKNetworkImageView) convertView.findViewById(R.id.img_list_item);
            holder.title = (TextView) convertView.findViewById(R.id.text_list_item);
            holder.newPrice = (TextView) convertView.findViewById(R.id.new_price);
            holder.oldPrice = (TextView) convertView.findViewById(R.id.old_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.image.setUrl(goods.goodsImage);
        holder.title.setText(goods.goodsName);
        holder.newPrice.setText(goods.price);
        // The old price appears only for flag 2 with a non-empty market price above the price. For
        // example, marketPrice "59.9", price "39.9" and flag 2 show "￥59.9" struck through, while
        // marketPrice "39.9" hides it.
        if (!goods.marketPrice.equals("") && goods.flag == 2 &&
                Double.parseDouble(goods.marketPrice) > Double.parseDouble(goods.price)) {
            holder.oldPrice.setText("￥" +goods.marketPrice);
            holder.oldPrice.getPaint().setFlags(holder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            holder.oldPrice.setVisibility(View.VISIBLE);
        } else {
            // A recycled row may still show the previous item's old price, so it is hidden here.
            // INVISIBLE, unlike GONE, keeps its layout space, so the row's layout does not shift.
            holder.oldPrice.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private static class ViewHolder {
        private TextView title;
        private TextView newPrice;
        private TextView oldPrice;
        private LKNetworkImageView image;
    }
}
