/*
 * A list row for a group-buy product. The constructor inflates the layout and looks up its views.
 * setData or the single-field setters then fill in prices, shop, buyer count, address, image and
 * the two badge icons. Tapping the row opens the goods detail screen for productId, passing the id
 * both as an extra and in a URI query. productId must therefore be set before the row can be
 * tapped usefully.
 */
package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.ellatra.mobile.taocz.R;

public class GroupBuyItem extends LinearLayout {
	private TextView newprice;
	private TextView oldprice;
	private TextView businessname;
	private TextView businessaddress;
	private TextView buynum;

	private MImageView productimg;

	public String id;
	TextView name;
	TextView yishou;
	public String businessId;
	public String productId;

	public Button bt_see;

	public String productType;
	private Context context;

	public Button bt_map;

	private View clic_view;

	private ImageView newproduct;

	private ImageView mianyuyue;

	public GroupBuyItem(Context context) {
		super(context);
		// init runs before context is stored. This works because init uses getContext(), and
		// onclick reads context only when tapped.
		init();
		this.context = context;
	}

	public void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.groupbuyitem, this);

		newprice = (TextView) findViewById(R.groupbuyitem.price);
		oldprice = (TextView) findViewById(R.groupbuyitem.yprice);
		businessname = (TextView) findViewById(R.groupbuyitem.contents);
		buynum = (TextView) findViewById(R.groupbuyitem.number);
		businessaddress = (TextView) findViewById(R.groupbuyitem.place);
		productimg = (MImageView) findViewById(R.groupbuyitem.img);
		// setFlags replaces every paint flag, leaving only strike-through and anti-aliasing, so
		// the old price shows crossed out.
		oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		newproduct=(ImageView)findViewById(R.groupbuyitem.newproduct);
		mianyuyue=(ImageView)findViewById(R.groupbuyitem.mianyuyue);
		clic_view = (View) findViewById(R.groupbuyitem.linear);
		// Only the row's linear area gets the listener here.
		clic_view.setOnClickListener(onclick);
		
	}
	
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * init attaches it.
	 */
	private OnClickListener onclick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Both ids lead to the same detail screen; any other view id is ignored.
			case R.groupbuyitem.linear:
			case R.item_groupbuying.bt_see:
				Intent i = new Intent();
				i.putExtra("itemid", productId);
				i.setClassName(context, "com.elvonia.mobile.business.goods.LkqsGoodsDetailActivity");
				// The same productId goes in the goodsId query parameter; a null id yields the
				// text "null".
				i.setData(Uri.parse("elvonia://lkqsgoodsdetail?goodsId=" + productId));
				context.startActivity(i);
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Fills in prices, shop name, buyer count and address, and stores the
	 * last argument as the product id.
	 */
	public void setData(String new_price, String old_price,
			String business_name, String buy_number, String business_address,
			String business_id) {

		newprice.setText("￥" + new_price);
		oldprice.setText("￥" + old_price);
		businessname.setText(business_name);
		buynum.setText("已有" + buy_number + "人购买");
		businessaddress.setText(business_address);
		// The value stored is the last argument, despite its business_id name; businessId itself
		// is left unchanged.
		productId = business_id;

	}

	public void setName(String text) {
	}

	public void setNewPrice(CharSequence text) {
		newprice.setText("￥" + text);
	}

	public void setOldPrice(CharSequence text) {
		// This prefix differs from setData's "￥" on the same TextView, so whichever call runs last
		// decides the format.
		oldprice.setText("原价：" + text+"");
	}

	public void setBusinessName(CharSequence text) {
		businessname.setText("店铺：" + text);
	}

	public void setBusinessAddress(CharSequence text) {
		businessaddress.setText(text);
	}

	public void setBuyNum(CharSequence text) {
		// This also overwrites setData's buyer text, replacing its wording with a bare "人订购"
		// suffix.
		buynum.setText(text + "人订购");
	}

	public void setproduvtImg(Object img) {
		productimg.setObj(img);
	}

	public void setBusinessId(String id) {
		businessId = id;
	}

	public void setProductId(String productid) {
		productId = productid;
	}

	public void setProductType(String producttype) {
		productType = producttype;
	}

	public void setNewProduct(String producttype) {
		// Only the exact string "true" shows the badge; any other value hides it, and null throws
		// NullPointerException.
		if(producttype.equals("true")){
			newproduct.setVisibility(View.VISIBLE);
		}else{
			newproduct.setVisibility(View.GONE);
		}
		
	}
	
	public void setManYuYue(String ismanyue){
		// Same rule as setNewProduct: exact "true" shows the icon, anything else hides it, and
		// null throws.
		if(ismanyue.equals("true")){
			mianyuyue.setVisibility(View.VISIBLE);
		}else{
			mianyuyue.setVisibility(View.GONE);
		}
	}

}
