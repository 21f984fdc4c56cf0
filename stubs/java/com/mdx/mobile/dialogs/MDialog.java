// Stand-in for MDialog of the com.mdx.mobile framework: the base dialog; create() is its hook,
// called from onCreate.
package com.mdx.mobile.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.mdx.mobile.Frame;
import com.mdx.mobile.server.Son;

public class MDialog extends Dialog {
	public MDialog(Context context, int theme) {
		super(context, theme);
		Frame.CONTEXT = context.getApplicationContext();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		create();
	}

	@Override
	public void create() {
	}

	public void dataLoad(int[] types) {
	}

	public void disposeMessage(Son son) throws Exception {
	}
}
