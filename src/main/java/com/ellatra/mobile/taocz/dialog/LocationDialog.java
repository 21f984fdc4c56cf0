/*
 * Asks for confirmation with two buttons: submit sends code 1 with an empty string to the first
 * handler registered under "LoadingAct", while cancel only closes the dialog, so declining sends
 * no message.
 */
package com.ellatra.mobile.taocz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.mdx.mobile.Frame;
import com.mdx.mobile.dialogs.MDialog;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.server.Son;
import com.ellatra.mobile.taocz.R;

public class LocationDialog extends MDialog {

	public Button submit, cancel;

	public LocationDialog(Context context) {
		super(context, R.style.RDialog);
	}

	@Override
	public void create() {
		setContentView(R.layout.location_dialog);

		submit = (Button) findViewById(R.exit.bt_submit);
		cancel = (Button) findViewById(R.exit.bt_cancel);

		submit.setOnClickListener(new android.view.View.OnClickListener() {
			// The handler list is read at click time, so the receiver must already be registered
			// when submit is pressed.
			@SuppressWarnings("unchecked")
			@Override
			public void onClick(View v) {
				((MHandler<String>) Frame.HANDLES.get("LoadingAct").get(0)).sent(1,
						"");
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
