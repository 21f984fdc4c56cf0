// Part of the stand-in for the com.mdx.mobile framework: loadData's work. The requests run one
// after another off the main thread; each reply goes to the receiver on the main thread.
package com.mdx.mobile.manage;

import android.os.Handler;
import android.os.Looper;

import com.mdx.mobile.log.MLog;
import com.mdx.mobile.server.Son;

public class Loader {
	public interface Receiver {
		/** False once the screen is gone: replies are dropped. */
		boolean isAlive();

		void disposeMessage(Son son) throws Exception;
	}

	public static void load(final Updateone[] ups, final Receiver receiver) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread("mdx-load") {
			@Override
			public void run() {
				for (Updateone up : ups) {
					final Son son;
					try {
						son = up.getSon();
					} catch (RuntimeException e) {
						MLog.p(e);
						continue;
					}
					main.post(new Runnable() {
						@Override
						public void run() {
							if (!receiver.isAlive()) {
								return;
							}
							try {
								receiver.disposeMessage(son);
							} catch (Exception e) {
								MLog.p(e);
							}
						}
					});
				}
			}
		}.start();
	}
}
