/*
 * A store list row that inflates its layout at construction. Each update call shows the logo, the
 * name, the joined marks, a formatted distance, a delivery label chosen by radius, and a badge
 * that appears only when isTcz is 1.
 */
package com.elvonia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_Store;

import java.text.DecimalFormat;

public class StoreItem extends FrameLayout {

	private TextView title, mark, distance, subtitle, tczStore;
	private LKNetworkImageView image;

	public StoreItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public StoreItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public StoreItem(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		inflate(getContext(), R.layout.item_store, this);
		image = (LKNetworkImageView) findViewById(R.id.image);
		title = (TextView) findViewById(R.id.title);
		subtitle = (TextView) findViewById(R.id.subtitle);
		distance = (TextView) findViewById(R.id.distance);
		mark = (TextView) findViewById(R.id.mark);
		tczStore = (TextView) findViewById(R.id.tczStore);
	}

	public void update(Common_Data_Store cds) {
		StringBuilder sb = new StringBuilder();
		// Each mark is followed by one space, so a non-empty subtitle ends with a trailing space.
		for(String str : cds.storemark) {
			sb.append(str);
			sb.append(" ");
		}
		String dis = "";
		// Distances under 10 show nothing, and values from 10 up to 1000 get an m suffix, e.g. 250
		// gives 250m. Values up to 499999 show kilometres with two decimals, e.g. 1234 gives
		// 1.23km, and anything larger leaves the text empty.
		if(cds.distance < 10) {
			dis = "";
		} else if(cds.distance < 1000) {
			dis = cds.distance + "m";
		} else if(cds.distance < 500000) {
			double d = cds.distance / 1000.0;
			java.text.DecimalFormat df=new DecimalFormat("#.00");
			dis = df.format(d)+ "km";
		}
		image.setUrl(cds.storelogo);
		title.setText(cds.storename);
		subtitle.setText(sb.toString());
		distance.setText(dis);
		String strMark = cds.radius == 0 ? "全城送" : "极速达";
		mark.setText(strMark);
		if(cds.isTcz == 1) {
			tczStore.setVisibility(View.VISIBLE);
		} else {
			tczStore.setVisibility(View.GONE);
		}
		title.requestLayout();
	}
}
