/*
 * Shows one previously bought product as a row with image, title, count and price, plus an add
 * button. Tapping the row opens the goods detail screen for the stored item id and spec id. The
 * add button sends code 1 with the spec id and flag to every handler registered as
 * "TczV5_BoughtListAct". The ids and flag are read at click time, so the setters must run before
 * the row is used.
 */
package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.widget.MImageView;
import com.ellatra.mobile.taocz.R;

public class TczV5_Item_BoughtList extends LinearLayout {
	String itemid,specid,flag ;
	MImageView img ;
	TextView title,count,price ;
	Button bt_add ;
	LinearLayout clic_layout ;
	public TczV5_Item_BoughtList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview();
	}

	public TczV5_Item_BoughtList(Context context) {
		super(context);
		initview();
	}

	private void initview() {
		LayoutInflater.from(getContext()).inflate(R.layout.tczv5_item_boughtlist, this);
		img = (MImageView) findViewById(R.id.img);
		title = (TextView) findViewById(R.id.title);
		count = (TextView) findViewById(R.id.count);
		price = (TextView) findViewById(R.id.price);
		bt_add = (Button) findViewById(R.id.bt_add);
		clic_layout = (LinearLayout) findViewById(R.id.clic_layout);
		clic_layout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent() ;
				// Opens the program's goods detail screen for the stored itemid and spec.
				i.setAction(Intent.ACTION_VIEW).setData(Uri.parse("elvonia://goodsdetail?id=" + itemid + "&specid=" + specid));
				// The item id goes in the extra as well as the URI, but the spec id only in the
				// URI.
				i.putExtra("itemid", itemid);
				getContext().startActivity(i);
			}
		});
		bt_add.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// sentAll addresses every handler under the key, unlike the get(0) lookups in the
				// other rows; the payload puts the spec id first, then the flag.
				Frame.HANDLES.sentAll("TczV5_BoughtListAct", 1, new String[]{specid,flag});
			}
			
		});
	}
	public void setImg(Object Obj) {
		img.setObj(Obj);
	}
	public void setTitle(CharSequence str) {
		title.setText(str);
	}
	public void setCount(CharSequence str) {
		count.setText(str);
	}
	public void setPrice(CharSequence str) {
		price.setText(str);
	}
	public void setItemid(String tag) {
		itemid = tag;
	}
	public void setSpecid(String tag) {
		specid = tag;
	}
	public void setFlag(String tag){
		flag = tag ;
	}
}
