/*
 * Product card that inflates its own layout in the constructor and fills the image, name and
 * prices from a goods record in update. update keeps that record so the cart button's click can
 * hand it to the AddCartListener.
 */
package com.elvonia.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.Store_Data_Goods;

import java.text.DecimalFormat;

public class ItemGoods extends FrameLayout {
    private LKNetworkImageView image;
    private TextView name, price, oriPrice;
    private View cart;
    private Store_Data_Goods goods;
    private AddCartListener listener;

    public ItemGoods(Context context) {
        this(context, null);
    }

    public ItemGoods(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemGoods(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setAddCartListener(AddCartListener l) {
        listener = l;
    }

    private void initView() {
        this.inflate(getContext(), R.layout.item_goods_layout, this);
        image = (LKNetworkImageView) this.findViewById(R.id.image);
        name = (TextView) this.findViewById(R.id.productname);
        price = (TextView) this.findViewById(R.id.productprice);
        oriPrice = (TextView) this.findViewById(R.id.productoriginalprice);
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
        // original price is drawn crossed out.
        oriPrice.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        cart = this.findViewById(R.id.cart);
        cart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener and goods are read at click time, so setAddCartListener and update
                // must run before the first click.
                listener.addCart(goods);
            }
        });
    }

    public void update(Store_Data_Goods goods) {
        this.goods = goods;
        image.setUrl(goods.goodsimg);
        name.setText(goods.goodsname);
        price.setText(genePrice(goods.goodsprice));
        // The original price is blanked when the two price strings are equal. They are compared as
        // text, so "10" and "10.00" count as different and both are shown.
        oriPrice.setText(goods.goodsprice.equals(goods.marketprice) ? ""
                : genePrice(goods.marketprice));
    }

    private String genePrice(String price) {

        // A null or unparsable price falls back to 0, so "abc" is shown as the prefix followed by
        // 0.00.
        float p = 0;
        try {
            p = Float.valueOf(price);
        } catch (Exception e) {
        }
        // The pattern gives at least one integer digit and exactly two decimals, so 12.5 becomes
        // 12.50 and 3 becomes 3.00.
        DecimalFormat f = new DecimalFormat("0.00");
        return "\uffe5" + f.format(p);
    }

    public interface AddCartListener {
        void addCart(Store_Data_Goods goods);
    }
}
