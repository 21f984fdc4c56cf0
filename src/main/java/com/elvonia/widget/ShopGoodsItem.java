/*
 * Vertical goods card whose children come from its XML body; no constructor inflates a layout.
 * onFinishInflate finds the image, name, price, struck-through original price and cart icon.
 * updateView fills them from one ShopGoods entry and keeps that entry, and a tap on the cart icon
 * hands the kept entry to the CartListener.
 */
package com.elvonia.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_ShopGoodsList;

public class ShopGoodsItem extends LinearLayout {

	public ShopGoodsItem(Context context) {
		this(context, null);
	}

	public ShopGoodsItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShopGoodsItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
	}

	private MImageView image;

	private TextView title, price, oriPrice;

	private ImageView imgCart;
	
	private FrameLayout contImage;

	@Override
	protected void onFinishInflate() {
		if (getOrientation() != LinearLayout.VERTICAL)
			setOrientation(LinearLayout.VERTICAL);

		contImage = (FrameLayout) findViewById(R.id.cont_image);
		image = (MImageView) findViewById(R.id.image);
		title = (TextView) findViewById(R.id.name);
		price = (TextView) findViewById(R.id.price);
		oriPrice = (TextView) findViewById(R.id.ori_price);
		// Adds strike-through while keeping the existing paint flags, anti-aliasing included.
		oriPrice.getPaint().setFlags(oriPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		imgCart = (ImageView) findViewById(R.id.img_cart);

		imgCart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// goods is the entry from the latest updateView. Before any update it is null, and
				// the listener receives null.
				if (listener != null) {
					listener.cartClicked(goods);
				}
			}
		});
	}

	private CartListener listener;

	private TczV5_Data_ShopGoodsList.ShopGoods goods;

	public void updateView(TczV5_Data_ShopGoodsList.ShopGoods goods) {
		this.goods = goods;
		// An empty image clears the picture of the goods the card showed before.
		image.setObj(goods.image);

		title.setText(goods.goods_name);
		// The price text is shown as given, with a yuan sign in front and no number formatting.
		price.setText("￥" + goods.price);
		// The original price is hidden only when it is empty, "0" or "0.0"; a value such as "0.00"
		// is still shown as "￥0.00".
		if (!TextUtils.isEmpty(goods.market_price)
				&& !"0".equals(goods.market_price) && !"0.0".equals(goods.market_price)) {
			oriPrice.setVisibility(VISIBLE);
			oriPrice.setText("￥" + goods.market_price);
		} else {
			// INVISIBLE keeps the line's space, so cards line up whether or not they show an
			// original price.
			oriPrice.setVisibility(INVISIBLE);
		}
	}
	
	public void updateImageLayout(LinearLayout.LayoutParams param) {
		// Replaces the image container's layout params, which lets the owner set the image area's
		// size from outside.
		contImage.setLayoutParams(param);
	}

	public void setCartListener(CartListener listener) {
		this.listener = listener;
	}

	public interface CartListener {
		public void cartClicked(TczV5_Data_ShopGoodsList.ShopGoods goods);
	}

}
