/*
 * Inflates a shared shopping-list row layout into itself and fills it from a Citem message through
 * set(). set() must run before the row is tapped, because the click handler reads the stored item.
 * The single-field setters can also be called on their own to change one value.
 */
package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.velbedor.apkfactory.data.Citem;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.commons.Arith;

/**
 * List row for one Citem showing title, price, original price, seller, sold count and image.
 * Tapping the row opens the goods detail of that item.
 */
public class Item_RanqiList extends LinearLayout{
	private MImageView productimg;
	private TextView productname;
	private TextView productprice;
	private TextView productoriginalprice;
	private TextView itemsold;
	private TextView businessName;
	private RelativeLayout editlayout;
	private View mclick;
	private Citem.Msg_Citem mitem;
	public Item_RanqiList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview();
	}
	public Item_RanqiList(Context context) {
		super(context);
		initview();
	}
	/**
	 * Binds every visible field and stores the item in mitem, so a tap always opens the item last
	 * passed here. An empty discount is shown as 0.00 instead of being passed to Arith.to2zero.
	 */
	public void set(Citem.Msg_Citem item){
		this.mitem=item;
		setproductName(item.getItemtitle());
		setproductPrice(item.getItemdiscount().equals("")?"0.00":Arith.to2zero(item.getItemdiscount()));
		setbusinessName(item.getItembusinessname());
		// The original price is shown only when it holds a non-zero value: empty, 0, 0.0 and 0.00
		// all count as absent. INVISIBLE keeps the view's space, so the row layout does not shift.
		if(!item.getItemprice().equals("")&&!item.getItemprice().equals("0")&&!item.getItemprice().equals("0.00")&&!item.getItemprice().equals("0.0")){
			productoriginalprice.setVisibility(View.VISIBLE);
			setProductoriginalprice(Arith.to2zero(item.getItemprice()));
		}else{
			productoriginalprice.setVisibility(View.INVISIBLE);
		}
		
		setitemSold(item.getItemsold());
		setproductImage(item.getItemimageurl());
		mclick.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i=new Intent();
				// The item id is sent twice, as an extra and as the id query parameter of the view
				// URI, so the handling activity can read it either way.
				i.putExtra("itemid", Item_RanqiList.this.mitem.getItemid());
				i.setAction(Intent.ACTION_VIEW).setData(Uri.parse("elvonia://goodsdetail?id=" + Item_RanqiList.this.mitem.getItemid()));
				Item_RanqiList.this.getContext().startActivity(i);		
			}
		});
	}
	void initview(){
		// Inflating with this as the root attaches the row's views directly, so the lookups below
		// find them here. Every setter depends on these fields being assigned at construction.
		LayoutInflater.from(getContext()).inflate(R.layout.item_shoppinglist1, this);
		mclick=findViewById(R.id.click);
		itemsold=(TextView)findViewById(R.item_shoppinglist.buyover);
		productimg=(MImageView)findViewById(R.item_shoppinglist.productimg);
		productname=(TextView)findViewById(R.item_shoppinglist.productname);
		productprice=(TextView)findViewById(R.item_shoppinglist.productprice);
		businessName=(TextView)findViewById(R.item_shoppinglist.businessname);
		productoriginalprice=(TextView)findViewById(R.item_shoppinglist.productoriginalprice);
	}
	public void setproductImage(String imgurl){
		productimg.setObj(imgurl);
	}

	public void setitemSold(CharSequence txt){
		itemsold.setText(txt);
	}
	public void setproductName(CharSequence txt){
		productname.setText(txt);
	}
	public void setproductPrice(String txt){
		// Prepends the currency sign to the string exactly as the caller passes it.
		productprice.setText("￥"+txt);
	}
	public void setProductoriginalprice(String txt){
		productoriginalprice.setText("￥"+txt);
	}
	public void setEditLayoutVisible(int visible){
		if(editlayout!=null)editlayout.setVisibility(visible);
	}
	public void setbusinessName(CharSequence txt){
		businessName.setText(txt);
	}
	public void setBusinessNameGone(){
		businessName.setVisibility(GONE);
	}
}
