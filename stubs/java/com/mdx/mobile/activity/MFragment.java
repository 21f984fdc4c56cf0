// Stand-in for MFragment of the com.mdx.mobile framework: the base fragment, with the same hooks as
// MActivity (create, dataLoad, loadData/disposeMessage, disposeMsg, its handler registered in
// Frame.HANDLES under the fragment's class name until it is destroyed).
package com.mdx.mobile.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.HandleTarget;
import com.mdx.mobile.manage.Loader;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;

public class MFragment extends Fragment implements HandleTarget, Loader.Receiver {
	private MHandler<Object> handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Frame.CONTEXT = getActivity().getApplicationContext();
		handler = new MHandler<Object>(this);
		Frame.HANDLES.add(getClass().getName(), handler);
		create(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		Frame.HANDLES.remove(handler);
		super.onDestroy();
	}

	protected void create(Bundle savedInstanceState) {
	}

	public void loadData(Updateone[] ups) {
		Loader.load(ups, this);
	}

	public void dataLoad(int[] types) {
	}

	/** Closes the loading indicator; loadData shows none here. */
	public void closeLoad() {
	}

	public void disposeMessage(Son son) throws Exception {
	}

	public void disposeMsg(int type, Object obj) {
	}

	@Override
	public boolean isAlive() {
		return getActivity() != null && !isDetached();
	}
}
