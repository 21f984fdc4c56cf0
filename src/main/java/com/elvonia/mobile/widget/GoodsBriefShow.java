/*
 * A goods card that inflates its own layout, binds its child views once and fills them from a
 * Goods object. bindGoods takes the id, image, name, price, purchase limit, buy state,
 * struck-through market price, amount, cart badge and label from the goods in turn.
 * refreshCartCount later re-reads only the badge from the count that ScreenInfo keeps. Taps on the
 * plus area go to an OnAddGoodsClickListener. The title, price and icon resource setters reject
 * null or non-positive input with InvalidParameterException.
 */
package com.elvonia.mobile.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.data.Goods;
import com.ellatra.mobile.taocz.R;

import java.security.InvalidParameterException;

public class GoodsBriefShow extends RelativeLayout {
    private String iconUrl;
    private String title;
    private String price;
    private int iconResId;
    private ImageView plusButton;
    private int tip;
    private OnAddGoodsClickListener addGoodsListener;
    private RelativeLayout plusLayout;
    private LKNetworkImageView tagImage;
    private RelativeLayout bagLayout;
    private TextView cartCountText;
    private LinearLayout plusLinear;
    private ImageView plusBagIcon;
    private GifImageView ballGif;
    private LKNetworkImageView iconImage;
    private TextView stockOutText;
    private Goods goods;
    private TextView amountText;
    private TextView oldPriceText;
    private long specId;

    public GoodsBriefShow(Context context) {
        this(context, null);
    }

    public GoodsBriefShow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsBriefShow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.goods_brief_show, this, true);
        bindViews();
    }

    private void bindViews() {
        bagLayout = (RelativeLayout)findViewById(R.id.brief_bag_layout);
        ballGif = (GifImageView)findViewById(R.id.brief_gif_ball);
        tagImage = ((LKNetworkImageView)findViewById(R.id.goods_brief_tag));
        cartCountText = (TextView)findViewById(R.id.brief_cart_count);
        plusBagIcon = (ImageView)findViewById(R.id.brief_plus_bag);
        plusButton = (ImageView)findViewById(R.id.brief_plus_btn);
        plusLayout = (RelativeLayout)findViewById(R.id.brief_plus_layout);
        stockOutText = (TextView)findViewById(R.id.brief_stock_out);
        iconImage = (LKNetworkImageView)findViewById(R.id.net_img_goods_icon);
        oldPriceText = (TextView)findViewById(R.id.goods_brief_price_old);

        plusLinear = (LinearLayout)findViewById(R.id.brief_plus_linear);
        amountText = (TextView) findViewById(R.id.goods_amount);
        // The whole plus area takes the tap, while the listener receives the plus button view;
        // with no listener set the tap does nothing.
        findViewById(R.id.brief_plus_layout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(addGoodsListener != null) {
                            addGoodsListener.onPlusClicked(findViewById(R.id.brief_plus_btn));
                        }
                    }
                });
    }

    public void refreshCartCount()
    {
        // Uses the goods from the last bindGoods call, so bindGoods must run first.
        setCartCount(goods);
    }

    public void bindGoods(Goods goods)
    {
        // Parsed first, so a specId that is not a decimal long throws NumberFormatException before
        // any view changes.
        specId = Long.parseLong(goods.specId);
        this.goods = goods;
        // The first image of the list is used; goodsImage is used only when the list is null or
        // empty.
        if(goods.goodsImageList != null && !goods.goodsImageList.isEmpty())
        {
            setIconUrl(goods.goodsImageList.get(0));
        }
        else
        {
            setIconUrl(goods.goodsImage);
        }
        setTitle(goods.goodsName);
        setPrice(goods.price);
        setLimitCount(goods.limitCount);
        setTip(goods.tip);
        setMarketPrice(goods);
        setAmount(goods);
        setCartCount(goods);
        setLabel(goods);
    }

    private void setLabel(Goods goods) {
        // Only the first label's image is shown; with no labels the tag view is hidden.
        if(goods.labels == null || goods.labels.size() == 0) {
            tagImage.setVisibility(GONE);
        }
        else {
            tagImage.setUrl(goods.labels.get(0).imageUrl);
            tagImage.setVisibility(VISIBLE);
        }
    }


    public long getSpecId() {
        return specId;
    }

    /**
     * bindGoods calls setTip, which enables the plus area again for tip 0, so this must come after
     * bindGoods for the disabled state to last.
     */
    public void disablePlus() {
        plusLayout.setEnabled(false);
        bagLayout.setVisibility(GONE);
    }

    public void setAmount(Goods goods) {
        // An empty amount leaves the view as it was. Otherwise the text shows only for more than
        // one: amount "3" shows "x3" and "1" hides it. A non-numeric amount throws
        // NumberFormatException.
        if(!TextUtils.isEmpty(goods.amount)) {
            if (1 < Integer.parseInt(goods.amount)) {
                amountText.setVisibility(VISIBLE);
                amountText.setText("x" + goods.amount);
            } else {
                amountText.setVisibility(GONE);
            }
        }
    }

    private void setCartCount(Goods goods) {
        // Zero hides both the count and the animated ball; any other count shows the number and
        // restarts the ball's single play cycle from its first frame.
        int count = ScreenInfo.getInstance().getCartCount(goods.specId);
        if (count == 0) {
            cartCountText.setVisibility(GONE);
            ballGif.setVisibility(GONE);
        }
        else {
            ballGif.setVisibility(VISIBLE);
            ballGif.resume();
            cartCountText.setText(count + "");
            cartCountText.setVisibility(VISIBLE);
        }
    }

    public void setMarketPrice(Goods goods) {
        // flag 为 2 且市场价比售价贵时显示划线原价
        if(goods.flag == 2 && Double.parseDouble(goods.marketPrice) > Double.parseDouble(goods.price) )
        {
            // Both prices are parsed as doubles, so empty or non-numeric strings throw
            // NumberFormatException; with marketPrice "12.5" and price "9.9" the text becomes
            // "￥12.5".
            oldPriceText.setText("￥"+goods.marketPrice);
            // The strike-through bit is OR-ed into the existing paint flags so the other flags
            // survive.
            oldPriceText.getPaint().setFlags(oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            oldPriceText.setVisibility(VISIBLE);
        }
        else
        {
            oldPriceText.setVisibility(GONE);
        }
    }
    /**
     *
     * @param tip 0: 可购买, 1: 禁止购买
     */
    public void setTip(int tip)
    {
        // Values other than 0 and 1 are stored but change no view.
        this.tip = tip;
        if (tip == 0){
            plusLinear.setVisibility(VISIBLE);
            plusLayout.setEnabled(true);
            plusBagIcon.setImageResource(R.drawable.icon_bag);
        }
        else if (tip == 1){
            // INVISIBLE hides the plus area but keeps its space in the layout.
            plusLinear.setVisibility(INVISIBLE);
            plusLayout.setEnabled(false);
            plusBagIcon.setImageResource(R.drawable.icon_bag2);
        }

    }

    public int getTip()
    {
        return this.tip;
    }

    public void setIconUrl(String url)
    {
        // An empty url shows the default image and clears the request; in that case iconUrl keeps
        // its previous value.
        if(TextUtils.isEmpty(url))
        {
            ((LKNetworkImageView) findViewById(R.id.net_img_goods_icon)).setDefaultImageResId(R.drawable.ic_default_image);
            ((LKNetworkImageView)findViewById(R.id.net_img_goods_icon)).setUrl(null);
        }
        else
        {
            this.iconUrl = url;
            ((LKNetworkImageView)findViewById(R.id.net_img_goods_icon)).setUrl(this.iconUrl);
        }
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public ImageView getImageView() {
        return iconImage;
    }

    public void setIconResId(int id)
    {
        // Only positive ids are accepted; the id becomes the default image of the network image
        // view.
        if(id <= 0)
        {
            throw new InvalidParameterException("id should be large than 0");
        }
        this.iconResId = id;
        ((LKNetworkImageView)findViewById(R.id.net_img_goods_icon)).setDefaultImageResId(this.iconResId);
    }

    public int getmIconResId()
    {
        return this.iconResId;
    }
    public void setTitle(String title)
    {
        if(title == null)
        {
            throw new InvalidParameterException("title can't be null");
        }
        this.title = title;
        ((TextView)findViewById(R.id.brief_goods_name)).setText(this.title);

    }
    public String getTitle()
    {
        return this.title;
    }

    public void setPrice(String price)
    {
        if(price == null)
        {
            throw new InvalidParameterException("price can't null");
        }
        this.price = price;
        ((TextView)findViewById(R.id.brief_goods_price)).setText(this.price);
    }

    public String getPrice() {
        return this.price;
    }

    public void setOnAddGoodsClickListener(OnAddGoodsClickListener listener) {
        this.addGoodsListener = listener;
    }

    public static interface OnAddGoodsClickListener {
        public void onPlusClicked(View view);
    }

    private void setLimitCount(int count) {
        TextView tv = (TextView)findViewById(R.id.brief_limit_count);
        // Zero hides the text; any other count is shown padded with spaces.
        if (count == 0)
            tv.setVisibility(GONE);
        else {
            tv.setVisibility(VISIBLE);
            tv.setText("  限购" + count + "件  ");
        }
    }
}
