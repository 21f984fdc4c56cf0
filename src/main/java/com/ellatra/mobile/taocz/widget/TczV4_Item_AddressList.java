/*
 * Renders one saved address as a row and reports taps back to the screen registered as
 * "TczV4_AddressListAct" through Frame.HANDLES. It sends code 2 with the address id for delete,
 * and codes 4 (edit), 3 (set default) and 10 (row tap) with the row position. The click handlers
 * read the stored strings at click time, so setAddressid and setPosition must run before the row
 * is used. setIsDefault picks which controls are visible by calling setAddressType and
 * setDefaultAddress.
 */
package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.ellatra.mobile.taocz.R;

public class TczV4_Item_AddressList extends LinearLayout {
	RelativeLayout cliclayout;
	TextView t_area,address,name,mobile,tel;
	/**
	 * The fields start as empty strings so that a click before the setters run sends empty text
	 * rather than null, and so that isdefault.equals works before setIsDefault is called.
	 */
	String itemid = "", childareaid = "",isdefault="", position = "",addressid = "",addresstype = "",area="";
	ImageView icon_default;
	TextView text_default,text_ziti;
	Button bt_del,bt_mod;
	public TczV4_Item_AddressList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TczV4_Item_AddressList(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.tczv4_item_addresslist, this);
		cliclayout = (RelativeLayout) findViewById(R.id.cliclayout);
		mobile = (TextView) findViewById(R.id.tv_mobilephone);
		address = (TextView)findViewById( R.id.tv_address);
		t_area = (TextView)findViewById( R.id.tv_area);
		tel = (TextView) findViewById(R.id.tv_telphone);
		name = (TextView) findViewById(R.id.tv_consignee);
		icon_default = (ImageView)findViewById(R.id.icon_default);
		text_default = (TextView)findViewById(R.id.text_default);
		text_ziti = (TextView)findViewById(R.id.text_ziti);
		bt_del = (Button) findViewById(R.id.bt_del);
		bt_mod = (Button) findViewById(R.id.bianji_txt);
		bt_del.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Each listener looks up the first handler under the list screen's key and sends
				// it a numeric code plus a string payload.
				Frame.HANDLES.get("TczV4_AddressListAct").get(0).sent(2,addressid);
			}
			
		});
		bt_mod.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Frame.HANDLES.get("TczV4_AddressListAct").get(0).sent(4,position);
			}
			
		});
		icon_default.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Only a non-default row asks to become default; for any other value, including
				// the initial empty string, a tap does nothing.
				if(isdefault.equals("0")){
					Frame.HANDLES.get("TczV4_AddressListAct").get(0).sent(3,position);
				}
			}
		});
		cliclayout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Frame.HANDLES.get("TczV4_AddressListAct").get(0).sent(10,position);
			}
			
		});
	}
	public void setName(CharSequence text){
		name.setText(text);
	}
	public void setAddress(String text){
		address.setText(text);
	}
	public void setArea(String text){
		// An empty area leaves the view's visibility as it was, while any other text makes it
		// visible.
		if(!text.equals("")){
			t_area.setVisibility(View.VISIBLE);
		}
		t_area.setText(text);
		area = text;
	}
	public void setMobile(CharSequence text){
		mobile.setText(text);
	}
	public void setItemid(String text) {
		itemid = text;
	}
	public void setAddressid(String text) {
		addressid = text;
	}
	public void setChildareaid(String text) {
		childareaid = text;
	}
	/**
	 * Maps the string flag: "1" shows the checked icon and default label, and "0" shows the
	 * unchecked one. "2" switches to the pickup layout without touching the icon, and any other
	 * value only stores the flag.
	 */
	public void setIsDefault(String text) {
		isdefault = text;
		if(isdefault.equals("1")){
			setAddressType(false);
			setDefaultAddress(true);
		}else if(isdefault.equals("0")){

			setAddressType(false);
			setDefaultAddress(false);
		}else if(isdefault.equals("2")){
			setAddressType(true);
		}
	}
	public void setDefaultAddress(boolean isDefault){
		if(isDefault){
			icon_default.setBackgroundResource(R.drawable.check_zhifu_checked);
			text_default.setText("默认地址");
		}else{
			icon_default.setBackgroundResource(R.drawable.check_zhifu_nor);
			text_default.setText("设为默认");
		}
		
	}
	public void setAddressType(boolean isZiTi){//true为自提地址
		// All four controls are hidden first so each call fully resets the row; then the chosen
		// mode's controls are shown again.
		bt_mod.setVisibility(View.GONE);
		icon_default.setVisibility(View.GONE);
		text_default.setVisibility(View.GONE);
		text_ziti.setVisibility(View.GONE);
		if(isZiTi){
			text_ziti.setVisibility(View.VISIBLE);
		}else{
			icon_default.setVisibility(View.VISIBLE);
			text_default.setVisibility(View.VISIBLE);
			bt_mod.setVisibility(View.VISIBLE);			
		}
	}
	public void setPosition(int pos) {
		// Stored as text because the handlers send strings; for example, 3 becomes "3".
		position = pos+"";
	}
}
