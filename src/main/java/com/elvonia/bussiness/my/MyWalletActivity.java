/*
 * Shows the wallet screen from a user object carried in the launching intent, read through
 * LKMyWalletIntentBuilder. If the object is missing, the screen shows a toast and closes.
 * Otherwise it fills the balance, card and coupon rows and makes the card and coupon rows
 * clickable, each opening a web view.
 */
package com.elvonia.bussiness.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvonia.common.LKBaseActivity;
import com.elvonia.intent.LKIntentFactory;
import com.elvonia.intent.LKMyWalletIntentBuilder;
import com.elvonia.mobile.common.AppConfigManager;
import com.elvonia.network.LKNetWorkManager;
import com.elvonia.widget.SimpleImageItem;
import com.velbedor.apkfactory.data.mtcz;
import com.ellatra.mobile.taocz.R;

public class MyWalletActivity extends LKBaseActivity implements
		View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mywallet_layout);
		myAccount = (SimpleImageItem) findViewById(R.id.my_virtual_account);
		myCoupon = (SimpleImageItem) findViewById(R.id.my_coupon);
		myTaoCard = (SimpleImageItem) findViewById(R.id.my_tao_card);

		setTitle("我的钱包");
		LKMyWalletIntentBuilder builder = new LKMyWalletIntentBuilder(
				getIntent());
		mtcz.Msg_Mtcz msg = builder.getUserObj();
		// On this path finish() is called and no click listeners are set.
		if (msg == null) {
			showToast("获取数据失败,无法打开页面");
			finish();
		} else {
			// "0.0" is shown as "0", and any other value is shown as given. For example, "12.5"
			// gives "我的虚拟账户:  12.5元".
			myAccount.setTitle("我的虚拟账户:  "
					+ (msg.getMoney().equals("0.0") ? "0" : msg.getMoney()) + "元");

			myCoupon.setOnClickListener(this);
			myTaoCard.setOnClickListener(this);

			myTaoCard.setSubTitle(msg.getCard());
			myCoupon.setSubTitle(msg.getMydiscount());
		}
	}

	private SimpleImageItem myAccount;
	private SimpleImageItem myCoupon;
	private SimpleImageItem myTaoCard;

	@Override
	public void onClick(View v) {
		// Only the coupon and card rows have this activity as their listener. Any other id reaches
		// default and does nothing.
		switch (v.getId()) {
		case R.id.my_coupon:
			StringBuilder url = new StringBuilder(LKNetWorkManager.HostH5
					+ "/index.php?app=member.my_coupon_elvonia&act=index");
			Intent in = LKIntentFactory.geneWebViewIntentBuilder()
					.setUrl(url.toString()).build();
			startActivity(in);
			break;
		case R.id.my_tao_card:
			// 淘心卡: the card's web page
			Intent inTao = LKIntentFactory.geneWebViewIntentBuilder().setUrl(
					AppConfigManager.getInstance(getApplication()).getConfig().h5s.taoXinCard).build();
			startActivity(inTao);
			break;
		default:
			break;
		}
	}
}
