/*
 * A self-inflating row that shows one ScanGoods item (price, name, quantity) and forwards taps on
 * its add and delete images to a ChangeCountListener. The row keeps no cart logic: bind stores the
 * item for getData and fills the texts. Taps change nothing unless a listener was set, because
 * both handlers skip a null listener. Every constructor leads to the three-argument one, which
 * inflates scangoods_item into this frame before initViews looks up the child views.
 */
package com.elvonia.mobile.business.cart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.mobile.data.ScanGoods;
import com.elvonia.mobile.widget.LKNetworkImageView;
import com.ellatra.mobile.taocz.R;

public class ScanGoodItem extends FrameLayout {

	private TextView countText;

	private TextView nameText;

	private TextView priceText;

	private ImageView addButton;

	private ImageView deleteButton;

	private View countContainer;

	private ChangeCountListener changeCountListener;

	private ScanGoods goods;

	private Context context;

	private LKNetworkImageView goodsIcon;

	private TextView quantityText;

	private View view;

	public ScanGoodItem(Context context) {
		this(context, null);
	}

	public ScanGoodItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScanGoodItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attaching the inflated layout to this frame (true) puts the children inside it, which is
		// what lets initViews find them with this view's findViewById.
		LayoutInflater.from(context).inflate(R.layout.scangoods_item, this, true);
		this.context = context;
		initViews();
	}

	/**
	 * bind keeps a reference to goods so getData can return the item later; the shown texts are
	 * not updated again until bind is called once more.
	 */
	public void bind(ScanGoods goods) {
		this.goods = goods;
		priceText.setText("￥" + goods.price);
		nameText.setText(goods.goods_name);
		countText.setText(goods.quantity);
	}

	public ScanGoods getData() {
		return goods;
	}

	public void setChangeCountLisener(ChangeCountListener listener) {
		changeCountListener = listener;
	}

	private void initViews() {
		countText = (TextView) findViewById(R.id.txt_goods_count);
		nameText = (TextView) findViewById(R.id.txt_goods_name);
		priceText = (TextView) findViewById(R.id.txt_goods_price);
		addButton = (ImageView) findViewById(R.id.img_add_goods);
		deleteButton = (ImageView) findViewById(R.id.img_delete_goods);
		countContainer = findViewById(R.id.cont_count);
		goodsIcon = (LKNetworkImageView) findViewById(R.id.net_img_goods_icon);
		quantityText = (TextView) findViewById(R.id.text_count);
		
		addButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (changeCountListener != null) {
					changeCountListener.onIncrease();
				}
			}
		});

		deleteButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (changeCountListener != null) {
					changeCountListener.onDecrease();
				}
			}
		});
	}

	/**
	 * Callback pair: onIncrease for the add image and onDecrease for the delete image. Neither
	 * gets the item, so a listener that needs it calls getData on the row.
	 */
	public interface ChangeCountListener {

		void onIncrease();

		void onDecrease();

	}

}
