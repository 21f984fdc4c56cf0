/*
 * Confirms cancelling one order: the order number given to the constructor is held until submit is
 * pressed, then sent as a one-element array with code 1 to the first handler registered under
 * "TczV5_OrderListAct". Cancel only closes the dialog, so nothing is sent when the user declines.
 */
package com.ellatra.mobile.taocz.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.dialogs.MDialog;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.server.Son;
import com.ellatra.mobile.taocz.R;

public class OrderCanDialog extends MDialog {

	public Button submit, cancel;
	TextView title;
	/**
	 * Assigned only in the constructor, so each dialog instance targets exactly one order.
	 */
	private String ordernum;

	public OrderCanDialog(Context context,String onum) {
		super(context, R.style.RDialog);
		ordernum=onum;
	}

	@SuppressLint("Override")
	@Override
	public void create() {
		setContentView(R.layout.cartdialg);

		submit = (Button) findViewById(R.cartdialg.bt_submit);
		cancel = (Button) findViewById(R.cartdialg.bt_cancel);
		title = (TextView) findViewById(R.cartdialg.title);
		// The cartdialg layout's title is set here to the Chinese for "Cancel this order".
		title.setText("取消该订单");
		submit.setOnClickListener(new android.view.View.OnClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onClick(View v) {
				((MHandler<String[]>) Frame.HANDLES.get("TczV5_OrderListAct").get(0))
						.sent(1, new String[] { ordernum });
				cancel();
				dismiss();
			}
		});

		cancel.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
				dismiss();

			}
		});

	}

	@Override
	public void dataLoad(int[] typs) {

	}

	@Override
	public void disposeMessage(Son msg) throws Exception {

	}

}
