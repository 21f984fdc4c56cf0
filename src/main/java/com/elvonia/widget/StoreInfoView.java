/*
 * A store summary card that inflates its layout once at construction. setStore fills it from one
 * store record with a logo, a joined list of store marks, the address and a tag line.
 */
package com.elvonia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_Store;

import java.util.List;

public class StoreInfoView extends FrameLayout {

	private LKNetworkImageView image;
	private TextView info, addr, mark;

	public StoreInfoView(Context context) {
		this(context, null);
	}
	public StoreInfoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public StoreInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	private void initView() {
		inflate(getContext(), R.layout.widget_storeinfo_layout, this);
		image = (LKNetworkImageView) findViewById(R.id.image);
		info = (TextView) findViewById(R.id.info);
		addr = (TextView) findViewById(R.id.address);
		mark = (TextView) findViewById(R.id.mark);
	}
	
	public void setStore(Common_Data_Store store) {
		List<String> marks = store.storemark;
		StringBuilder sb = new StringBuilder();
		// Marks are joined with the ideographic comma between entries, so [a, b, c] becomes a、b、c.
		// A null or empty list leaves the text empty.
		if(marks != null && marks.size() > 0) {
			sb.append(marks.get(0));
			for (String string : marks.subList(1, marks.size())) {
				sb.append("、");
				sb.append(string);
			}
		}
		image.setUrl(store.storelogo);
		info.setText(sb.toString());
		addr.setText(store.storeaddress);
		mark.setText(getTag(store));
	}
	
	private String getTag(Common_Data_Store store) {
		StringBuilder sb = new StringBuilder();
		if(store.isTcz == 1) {
			sb.append("自营");
		}
		// Radius 0 picks one delivery label and any other value picks the second. Both labels
		// begin with two spaces, so the result starts with spaces when the isTcz label is absent.
		if(store.radius == 0) {
			sb.append("  全城配送");
		} else {
			sb.append("  极速达");
		}
		return sb.toString();
	}
}
