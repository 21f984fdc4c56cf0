/*
 * Shows a confirmation dialog with a settable message and submit label, and reports the user's
 * answer to the first handler registered under "LoadingAct": submit sends code 2 and cancel sends
 * code 3, each with an empty string, before the dialog closes.
 */
package com.ellatra.mobile.taocz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.dialogs.MDialog;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.server.Son;
import com.ellatra.mobile.taocz.R;

public class CityChangeDialog extends MDialog {

	public Button submit, cancel;
	TextView info;

	public CityChangeDialog(Context context) {
		super(context, R.style.RDialog);
	}

	@Override
	public void create() {
		setContentView(R.layout.citychangedialog);

		submit = (Button) findViewById(R.exit.bt_submit);
		cancel = (Button) findViewById(R.exit.bt_cancel);
		info = (TextView) findViewById(R.exit.msg);

		submit.setOnClickListener(new android.view.View.OnClickListener() {
			// The handler is looked up on each click rather than stored, so it must be registered
			// by the time the button is pressed.
			@SuppressWarnings("unchecked")
			@Override
			public void onClick(View v) {
				((MHandler<String>) Frame.HANDLES.get("LoadingAct").get(0)).sent(2,
						"");
				cancel();
				dismiss();
			}
		});

		cancel.setOnClickListener(new android.view.View.OnClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onClick(View v) {
				((MHandler<String>) Frame.HANDLES.get("LoadingAct").get(0)).sent(3,
						"");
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

	/**
	 * Works only after create() has assigned submit; before that the field is null and this throws
	 * NullPointerException.
	 */
	public void setButton1Text(String value) {
		submit.setText(value);
	}

	public void setInfo(String value) {
		info.setText(value);
	}
}
