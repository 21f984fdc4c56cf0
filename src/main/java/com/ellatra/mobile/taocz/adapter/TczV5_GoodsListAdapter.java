/*
 * Renders one row per goods entry, showing name, current price, struck-through market price when
 * one exists, and store name. Tapping the row opens the goods detail screen. The add-to-cart area
 * sends a message to the first handler registered under "TczV5_SearchList": code 6 with the goods
 * id for multi-spec goods, otherwise code 4 with the default spec id and sell type. In that second
 * case it also flies a copy of the image toward the cart counter. The row views are shared fields:
 * getView rebinds them before calling set(), so every setter writes to the row most recently
 * bound.
 */
package com.ellatra.mobile.taocz.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.mobile.intent.IntentFactory;
import com.mdx.mobile.Frame;
import com.mdx.mobile.adapter.MAdapter;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.widget.MImageView;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.act.TczV3_GoodsListAct;
import com.ellatra.mobile.taocz.commons.Arith;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_Goodslist;

import java.util.List;

public class TczV5_GoodsListAdapter extends MAdapter<TczV5_Data_Goodslist.GoodsList> {
	/**
	 * Reassigned on every getView call, so these point at the views of the last row bound, not any
	 * particular row.
	 */
	private TextView productname, productprice, productoriginalprice;
	private TextView businessname;
	private TextView t_ico1, t_ico2, t_ico3, t_ico4;
	RelativeLayout addcar_layout, editlayout;
	View  mclick;

	public TczV5_GoodsListAdapter(Context context, List<TczV5_Data_Goodslist.GoodsList> list) {
		super(context, list);
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// Rows are recycled: the layout is inflated only when the list has no old view to reuse,
		// and every field below is looked up again either way.
		final TczV5_Data_Goodslist.GoodsList carts = get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.tczv3_item_goodslist, null);
		}
		final MImageView mimg = (MImageView) convertView.findViewById(R.id.productimg);

		// The frame that hosts the flying image and the cart counter live four ancestors above the
		// list, so this depends on the exact nesting of the enclosing layout.
		final FrameLayout fl = (FrameLayout) ((View)parent.getParent().getParent().getParent().getParent()).findViewById(R.id.frame);
		final TextView carnumber = (TextView) ((View)parent.getParent().getParent().getParent().getParent()).findViewById(R.id.carnumber);

		t_ico1 = (TextView) convertView.findViewById(R.id.icon1);
		t_ico2 = (TextView) convertView.findViewById(R.id.icon2);
		t_ico3 = (TextView) convertView.findViewById(R.id.icon3);
		t_ico4 = (TextView) convertView.findViewById(R.id.icon4);
		businessname = (TextView) convertView.findViewById(R.id.businessname);
		mclick = convertView.findViewById(R.id.click);
		productname = (TextView) convertView.findViewById(R.id.productname);
		productprice = (TextView) convertView.findViewById(R.id.productprice);
		productoriginalprice = (TextView) convertView.findViewById(R.id.productoriginalprice);
		addcar_layout = (RelativeLayout) convertView.findViewById(R.id.addcar_layout);
		// Captured as finals so each row's click listener keeps its own goods values even after
		// the shared fields move on to another row.
		final String specid = carts.defaultSpecId;
		final String itemselltype = "1";
		final String Other1 = "1";
		final String itemid=carts.goodsid;
		final String ishasattribute = carts.isMultiSpec;
		set(carts);

		productoriginalprice.setVisibility(View.GONE);
		mimg.setObj(carts.goodsimg);

		addcar_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if(Other1.equals("0")){
					((MHandler) Frame.HANDLES.get("TczV5_SearchList").get(0)).sent(5, "");
				}else{
					// Multi-spec goods skip the animation and pass only the goods id, since a spec
					// has yet to be chosen.
					if(ishasattribute.equals("1")){
						((MHandler) Frame.HANDLES.get("TczV5_SearchList").get(0)).sent(6, itemid);
					}else{

						int[] end_location = new int[2];
						carnumber.getLocationInWindow(end_location);

						// The offset runs from the image's position in its parent to the counter's
						// position in the window. For example, a counter at (600, 1200) and an
						// image at left 20, top 30 give a move of (580, 1170).
						int endY = end_location[1]-mimg.getTop();
						int endX = end_location[0]-mimg.getLeft();
						TranslateAnimation ta = new TranslateAnimation(0, endX, 0, endY);
						MImageView mimage = new MImageView(v.getContext());

						mimage.setObj(mimg.getObj());
						// The copy is placed by padding the frame to the image's offset plus that
						// of its fourth ancestor, pushed 300 pixels lower. It takes the original's
						// size.
						int left = mimg.getLeft() + ((View)mimg.getParent().getParent().getParent().getParent()).getLeft();
						int top = mimg.getTop() + ((View)mimg.getParent().getParent().getParent().getParent()).getTop();
						fl.addView(mimage, new android.view.ViewGroup.LayoutParams(mimg.getWidth(), mimg.getHeight()));
						fl.setPadding(left, top+300, 0, 0);
						ta.setDuration(1000);
						mimage.startAnimation(ta);
						// The listener removes the copy from the frame once the animation starts.
						ta.setAnimationListener(new MyAnimationListener(fl, mimage));
						String[] str = {specid,itemselltype};
						((MHandler) Frame.HANDLES.get("TczV5_SearchList").get(0)).sent(4, str);
					}
				}}});
		return convertView;
	}
	//动画开始时从布局中移除该view
	public class MyAnimationListener implements Animation.AnimationListener{
		FrameLayout myfl;
		MImageView mymimage;
		public MyAnimationListener(FrameLayout fl, MImageView mimage){
			myfl = fl;
			mymimage = mimage;
		}
		@Override
		public void onAnimationEnd(Animation animation) {
		}
		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
			myfl.removeView(mymimage);
		}
	}

	public void setBusinessName(CharSequence text) {
		businessname.setText(text);
	}

	public void setproductName(CharSequence text) {
		productname.setText(text);
	}

	public void setproductPrice(String text) {
		// Every ".00" is shortened to ".0", so "12.00" shows as "￥12.0".
		productprice.setText("￥" + text.replace(".00", ".0"));
	}

	public void setProductoriginalprice(String text) {
		// setFlags replaces the paint's whole flag set, leaving only strike-through and
		// anti-aliasing.
		productoriginalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		productoriginalprice.setText("￥" + text.replace(".00", ".0"));
	}

	public void setEditLayoutVisible(int visibility) {
		if (editlayout != null) editlayout.setVisibility(visibility);
	}

	public void setIcon(String text) {
		t_ico1.setVisibility(View.GONE);
		t_ico2.setVisibility(View.GONE);
		t_ico3.setVisibility(View.GONE);
		t_ico4.setVisibility(View.GONE);
		// Codes are 1-based and only the first four are shown. For example, "2,4" shows two badges
		// from entries 1 and 3 of ico_colors and ico_str. A non-numeric code throws, as does a
		// value below 1 or past the arrays' end.
		if (!text.equals("")) {
			String str[] = text.split(",");
			int a;
			if (str.length > 0) {
				a = Integer.parseInt(str[0]);
				t_ico1.setVisibility(View.VISIBLE);
				t_ico1.setBackgroundColor(TczV3_GoodsListAct.ico_colors[a - 1]);
				t_ico1.setText(TczV3_GoodsListAct.ico_str[a - 1]);
			}
			if (str.length > 1) {
				a = Integer.parseInt(str[1]);
				t_ico2.setVisibility(View.VISIBLE);
				t_ico2.setBackgroundColor(TczV3_GoodsListAct.ico_colors[a - 1]);
				t_ico2.setText(TczV3_GoodsListAct.ico_str[a - 1]);
			}
			if (str.length > 2) {
				a = Integer.parseInt(str[2]);
				t_ico3.setVisibility(View.VISIBLE);
				t_ico3.setBackgroundColor(TczV3_GoodsListAct.ico_colors[a - 1]);
				t_ico3.setText(TczV3_GoodsListAct.ico_str[a - 1]);
			}
			if (str.length > 3) {
				a = Integer.parseInt(str[3]);
				t_ico4.setVisibility(View.VISIBLE);
				t_ico4.setBackgroundColor(TczV3_GoodsListAct.ico_colors[a - 1]);
				t_ico4.setText(TczV3_GoodsListAct.ico_str[a - 1]);
			}

		}

	}


	public void set(final TczV5_Data_Goodslist.GoodsList item) {
		setproductName(item.goodsname);
		// An empty price becomes "0.00", which setproductPrice then shows as "￥0.0".
		setproductPrice(item.goodsprice.equals("")?"0.00":Arith.to2zero(item.goodsprice));
		// Empty and the three zero spellings count as having no market price. INVISIBLE keeps the
		// view's space in the row.
		if(!item.marketprice.equals("")&&!item.marketprice.equals("0")&&!item.marketprice.equals("0.00")&&!item.marketprice.equals("0.0") ){
			productoriginalprice.setVisibility(View.VISIBLE);
			setProductoriginalprice(Arith.to2zero(item.marketprice));
		}else{
			productoriginalprice.setVisibility(View.INVISIBLE);
		}

		setBusinessName(item.cvs_name);
		mclick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener captures this item, so each row opens its own goods with its
				// default spec.
				Intent i = IntentFactory.goodsDetail(item.goodsid, item.defaultSpecId).build();
				getContext().startActivity(i);
			}
		});
	}
}
