/*
 * Shows a dialog-style window, anchored to the bottom of the screen, holding a wheel of send times
 * taken from the intent's "senttimes" extra. Pressing OK passes the intent's "position" extra and
 * the selected time to the first handler registered under "TczV3_OrderConfirmationAct", then
 * closes.
 */
package com.ellatra.mobile.taocz.act;

import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.MHandler;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.widget.wheelview.ArrayWheelAdapter;
import com.ellatra.mobile.taocz.widget.wheelview.WheelView;

public class TczV4_SentTimeSelectAct extends MActivity {
	String[] senttimes;
	WheelView country;
	Button btn_ok;
	String position;
	@Override
	protected void create(Bundle savedInstanceState) {
		this.setContentView(R.layout.place1);
		WindowManager m = getWindowManager();  
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高  
		WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参值  
		// The size is a fraction of the display: on a 1080x1920 screen the height is 960 and the
		// width is 1026.
		p.height = (int) (d.getHeight() * 0.5);   //高度设置为屏幕的0.5 
		p.width = (int) (d.getWidth() * 0.95);    //宽度设置为屏幕的0.95  
		p.dimAmount = 0.1F;    //设置半透明效果比例: 0.0f为完全透明,1.0f为完全不透明
		getWindow().setAttributes(p);     //设置生效      
		getWindow().setGravity(Gravity.BOTTOM);
		this.setId("V3_SentTimeSelectAct");
		senttimes=this.getIntent().getStringArrayExtra("senttimes");
		position=this.getIntent().getStringExtra("position");
		country = (WheelView) findViewById(R.place1.wheel);
		btn_ok=(Button)findViewById(R.place1.ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The payload pairs the position received in the intent with the label at the
				// wheel's current index.
				String[] china = new String[2];
				china[0] =position;
				china[1] = country.getAdapter().getItem(country.getCurrentItem());
				((MHandler) Frame.HANDLES.get("TczV3_OrderConfirmationAct").get(0)).sent(1, china);
				TczV4_SentTimeSelectAct.this.finish();
			}
		});
		country.setVisibleItems(3);
		country.setAdapter(new ArrayWheelAdapter<String>(senttimes));
	}
}
