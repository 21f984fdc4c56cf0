// Stand-in for MFragment of the com.mdx.mobile framework: the base fragment, with the same hooks as
// MActivity (create, dataLoad, loadData/disposeMessage, disposeMsg).
package com.mdx.mobile.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.HandleTarget;
import com.mdx.mobile.manage.Loader;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;

public class MFragment extends Fragment implements HandleTarget, Loader.Receiver {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Frame.CONTEXT = getActivity().getApplicationContext();
		create(savedInstanceState);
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
