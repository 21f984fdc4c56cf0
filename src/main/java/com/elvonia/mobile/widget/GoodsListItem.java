/*
 * A goods row with plus and minus buttons that track a purchase count kept inside the view.
 * bindGoods fills the image, title, price, label and struck-through market price from a Goods
 * object and sets the starting count. Each button press then changes the count, refreshes the
 * visible state and notifies the OnChangeCountListener; plus also starts the cart animation from
 * the image's window position. getGoods writes the current count back into the bound goods before
 * returning it.
 */
package com.elvonia.mobile.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.mobile.common.CartAnimator;
import com.elvonia.mobile.data.Goods;
import com.elvonia.mobile.request.UpdateCartGoodsInfoRequest;
import com.ellatra.mobile.taocz.R;

import java.security.InvalidParameterException;

public class GoodsListItem extends LinearLayout {
    private String iconUrl;
    private String title;
    private String price;
    /**
     * Count shown in the row; starts at the value given to bindGoods.
     */
    private int count;
    private TextView numText;
    private ImageButton plusButton;
    private ImageButton minusButton;
    private UpdateCartGoodsInfoRequest updateRequest;
    private OnChangeCountListener changeCountListener;
    private LinearLayout updateLayout;
    private TextView sellOutText;
    private TextView oldPriceText;
    private LKNetworkImageView tagImage;
    private Goods goods;
    private LKNetworkImageView imageView;
    private TextView priceText;
    private TextView titleText;
    private LinearLayout layout;

    public GoodsListItem(Context context) {
        this(context, null);
    }

    public GoodsListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_goods_list_item, this, true);
        bindViews();
    }

    private void bindViews() {
        tagImage = (LKNetworkImageView) findViewById(R.id.goods_list_item_tag);
        updateLayout = (LinearLayout) findViewById(R.id.goods_list_item_update_layout);
        sellOutText = (TextView) findViewById(R.id.goods_list_item_sell_out);
        layout = (LinearLayout) findViewById(R.id.goods_list_item_layout);
        imageView = (LKNetworkImageView) findViewById(R.id.goods_list_item_image);
        titleText = (TextView) findViewById(R.id.goods_list_item_title);
        priceText = (TextView) findViewById(R.id.goods_list_item_price);
        numText = (TextView) findViewById(R.id.goods_list_item_num);
        plusButton = (ImageButton) findViewById(R.id.goods_list_item_btn_plus);
        oldPriceText = (TextView) findViewById(R.id.goods_list_item_old_price);
        final ImageView im = imageView;
        plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count changes before the listener runs, so onIncrease sees the new value
                // through getGoods.
                ++count;
                refreshState();
                if(changeCountListener != null) {
                    changeCountListener.onIncrease(GoodsListItem.this);
                }
                int location[] = new int[2];
                // The image's position in the window is the start point passed to CartAnimator;
                // the cast requires this view's context to be an Activity.
                im.getLocationInWindow(location);
                CartAnimator.getInstance().startAnimation((Activity) getContext(), imageView, location);
            }
        });
        minusButton = (ImageButton) findViewById(R.id.goods_list_item_btn_minus);
        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no lower bound here, but refreshState hides the minus button once the
                // count drops below 1, so the buttons alone stop at 0.
                --count;
                refreshState();
                if(changeCountListener != null) {
                    changeCountListener.onDecrease(GoodsListItem.this);
                }
            }
        });
    }

    private void refreshState() {
        // Reads goods.tip, so bindGoods must run before either button is pressed.
        if (goods.tip == 0){
            updateLayout.setVisibility(VISIBLE);
            sellOutText.setVisibility(GONE);
        }else{
            updateLayout.setVisibility(GONE);
            sellOutText.setVisibility(VISIBLE);
        }
        // Below 1, the number and the minus button are hidden; from 1 up they are shown, so count
        // 2 shows "2".
        if(count < 1) {
            numText.setVisibility(GONE);
            minusButton.setVisibility(GONE);
        }
        else {
            numText.setText(count + "");
            numText.setVisibility(VISIBLE);
            minusButton.setVisibility(VISIBLE);
        }

    }

    public void bindGoods(Goods goods, int count)
    {
        this.goods = goods;
        setIconUrl(this.goods.goodsImage);
        setTitle(this.goods.goodsName);
        // The ￥ sign goes only into the shown text; the market price check below parses the raw
        // goods.price.
        setPrice("￥" + this.goods.price);
        setLabel(this.goods);
        this.count = count;
        // An empty marketPrice hides the old price as well. INVISIBLE
        // keeps the row's spacing.
        if(!TextUtils.isEmpty(this.goods.marketPrice)) {
            // With flag 2, marketPrice "12.5" and price "9.9", the old price shows as "￥12.5"
            // struck through; non-numeric prices throw NumberFormatException.
            if(this.goods.flag == 2 && Double.parseDouble(this.goods.marketPrice) > Double.parseDouble(this.goods.price) ) {
                oldPriceText.setText("￥"+this.goods.marketPrice);
                oldPriceText.getPaint().setFlags(oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                oldPriceText.setVisibility(VISIBLE);
            }
            else {
                oldPriceText.setVisibility(INVISIBLE);
            }
        }
        else {
            oldPriceText.setVisibility(INVISIBLE);
        }
        // Runs last so the count and buy state apply to the newly bound goods.
        refreshState();
    }

    private void setLabel(Goods goods) {
        // Only the first label's image is used; with no labels the tag is hidden.
        if(goods.labels == null || goods.labels.size() == 0) {
            tagImage.setVisibility(GONE);
        }
        else {
            tagImage.setUrl(goods.labels.get(0).imageUrl);
            tagImage.setVisibility(VISIBLE);
        }
    }
    public void setIconUrl(String url)
    {
        // An empty url falls back to the default image and leaves iconUrl unchanged.
        if(TextUtils.isEmpty(url))
        {
            imageView.setDefaultImageResId(R.drawable.ic_default_image);
            imageView.setUrl(null);
        }
        else
        {
            this.iconUrl = url;
            imageView.setUrl(iconUrl);
        }
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setTitle(String title) {
        if(title == null)
        {
            throw new InvalidParameterException("title can't be null");
        }
        this.title = title;
        titleText.setText(this.title);
    }

    public String getTitle() {
        return this.title;
    }

    public void setPrice(String price) {
        if(price == null) {
            throw new InvalidParameterException("price can't null");
        }
        this.price = price;
        ((TextView)findViewById(R.id.goods_list_item_price)).setText(this.price);
    }

    public String getPrice() {
        return price;
    }

    public Goods getGoods() {
        // Stores the count in goods.amount as a decimal string, so 3 becomes "3", on the same
        // object that bindGoods received.
        goods.amount = "" + count;
        return this.goods;
    }

    public static interface OnChangeCountListener {
        public void onIncrease(GoodsListItem item);
        public void onDecrease(GoodsListItem item);
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setChangeCountLisener(OnChangeCountListener listener)
    {
        this.changeCountListener = listener;
    }
}
