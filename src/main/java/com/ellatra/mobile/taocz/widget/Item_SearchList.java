/*
 * Builds a search sort-option row: a title and an icon inside a clickable layout. A tap posts
 * message 1, carrying the item id and title, to the first handler registered in Frame.HANDLES
 * under the actfrom key. Callers must set the title, item id and actfrom before any tap, and the
 * image type before setImage.
 */
package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.widget.MImageView;
import com.ellatra.mobile.taocz.R;

public class Item_SearchList extends LinearLayout {

	RelativeLayout clic_layout;
	MImageView img;
	String paixuname;
	TextView title;
	String itemid;
	String actfrom;
	String type;
	String imgtype;
	public Item_SearchList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public Item_SearchList(Context context) {
		super(context);
		initView();
	}

	public void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_search_paixu, this);
		img = (MImageView) findViewById(R.id.img);
		title = (TextView) findViewById(R.id.title);
		clic_layout = (RelativeLayout) findViewById(R.id.clic_layout);
		// The handler lookup runs at click time, so actfrom, itemid and paixuname are read as they
		// are then. The actfrom key must already be registered with at least one handler.
		clic_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((MHandler)Frame.HANDLES.get(actfrom).get(0)).sent(1, new String[]{itemid,paixuname});
			}
		});
	}
    public void setTitle(String txt) {
    	// The title doubles as the sort name sent on click.
    	this.paixuname=txt;
		title.setText(txt);
	}
	public void setImageType(String imageType){
		 this.imgtype=imageType;
	}
    /**
     * Marks the row as selected with a grey background; setIconGone restores white.
     */
    public void setIconVisible() {
		clic_layout.setBackgroundColor(Color.parseColor("#f7f7f7"));
	}
    public void setIconGone() {
		clic_layout.setBackgroundColor(Color.parseColor("#ffffff"));
	}
	public void setImage(Object obj) {
		// imgtype must be set first. With res, obj must be a string holding a drawable resource
		// id, which becomes the background. With obj, the image type is set to 9. In every case
		// the object is also passed to setObj.
		if(imgtype.equals("res")){
			img.setBackgroundResource(Integer.parseInt((String) obj));
		}
			else if(imgtype.equals("obj")){
				img.setType(9);
			}
			img.setObj(obj);
	}
	public void setItemid(String id) {
		itemid = id;
	}
	public void setType(String t) {
		type = t;
	}
	public void setActFrom(String color) {
		actfrom = color;
	}
	public void setText_Select(){
		title.setTextColor(0xFFFF7639);
	}
	public void setText_UnSelect(){
		title.setTextColor(0xFF333333);
	}
}
