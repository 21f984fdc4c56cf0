// Stand-in for MHandler of the com.mdx.mobile framework: a screen's handler in Frame.HANDLES;
// messages and reloads sent to it run on the main thread in the screen's disposeMsg / dataLoad.
package com.mdx.mobile.manage;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

public class MHandler<T> extends Handler {
	private final HandleTarget target;

	public MHandler(HandleTarget target) {
		super(Looper.getMainLooper());
		this.target = target;
	}

	public void sent(final int code, final T obj) {
		post(new Runnable() {
			@Override
			public void run() {
				target.disposeMsg(code, obj);
			}
		});
	}

	public void reload() {
		reload(null);
	}

	public void reload(final int[] types) {
		post(new Runnable() {
			@Override
			public void run() {
				target.dataLoad(types);
			}
		});
	}

	/** Finishes the activity or dismisses the dialog that owns this handler. */
	public void close() {
		post(new Runnable() {
			@Override
			public void run() {
				if (target instanceof Activity) {
					((Activity) target).finish();
				} else if (target instanceof Dialog) {
					((Dialog) target).dismiss();
				}
			}
		});
	}
}
