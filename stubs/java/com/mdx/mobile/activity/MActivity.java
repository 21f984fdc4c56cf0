// Stand-in for MActivity of the com.mdx.mobile framework: the base screen. Its hooks: create (from
// onCreate), resume (from onResume), dataLoad, disposeMessage (each reply of loadData, on the main
// thread) and disposeMsg (messages sent to the screen's handler in Frame.HANDLES, registered under
// the screen's class name until setId names another).
package com.mdx.mobile.activity;

import android.support.v4.app.FragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.HandleTarget;
import com.mdx.mobile.manage.Loader;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;

public class MActivity extends FragmentActivity implements HandleTarget, Loader.Receiver {
	/** Delay of dataLoadByDelay, so the first load runs after the screen is shown. */
	static final long LOAD_DELAY = 200;
	private MHandler<Object> handler;
	private boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Frame.CONTEXT = getApplicationContext();
		setId(getClass().getName());
		create(savedInstanceState);
	}

	protected void create(Bundle savedInstanceState) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		resume();
	}

	protected void resume() {
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		if (handler != null) {
			Frame.HANDLES.remove(handler);
		}
		super.onDestroy();
	}

	/** Registers this screen's handler in Frame.HANDLES under id. */
	public void setId(String id) {
		if (handler != null) {
			Frame.HANDLES.remove(handler);
		}
		handler = new MHandler<Object>(this);
		Frame.HANDLES.add(id, handler);
	}

	public void loadData(Updateone[] ups) {
		Loader.load(ups, this);
	}

	public void dataLoad() {
		dataLoad(null);
	}

	public void dataLoad(int[] types) {
	}

	public void dataLoadByDelay(final int[] types) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!destroyed) {
					dataLoad(types);
				}
			}
		}, LOAD_DELAY);
	}

	public void disposeMessage(Son son) throws Exception {
	}

	public void disposeMsg(int type, Object obj) {
	}

	@Override
	public boolean isAlive() {
		return !destroyed;
	}
}
