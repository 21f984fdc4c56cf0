/*
 * Wraps every content view under a TitleBar whose back button calls onBackPressed. It reuses one
 * Toast and keeps at most one ProgressDialog. Requests sent through sendJsonRequest are listed so
 * that onDestroy can cancel those still reachable after dismissing the dialog.
 */
package com.elvonia.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvonia.network.HttpService;
import com.elvonia.network.INetworkListener;
import com.elvonia.network.LKJsonRequest_Taocz;
import com.elvonia.widget.TitleBar;
import com.mdx.mobile.activity.MActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Base of the older screens: the framework hooks of MActivity (loadData / disposeMessage,
 * dataLoad, disposeMsg, resume), a title bar above the content, toasts, one progress dialog, and
 * JSON requests that are cancelled when the screen is destroyed.
 */
public class LKBaseActivity extends MActivity {

	private TitleBar titleBar;
	private ProgressDialog progressDialog;
	private Toast toast;
	/**
	 * Weak references keep finished requests collectable; the list is created on the first send.
	 */
	protected ArrayList<WeakReference<LKJsonRequest_Taocz>> listJsonRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Built before super.onCreate, so setContentView and the title methods find titleBar set
		// from then on.
		titleBar = new TitleBar(this);
		titleBar.setOnBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView(int layoutResID) {
		// A throwaway LinearLayout parent with attachToRoot false inflates the layout without
		// attaching it, and the view then goes through setContentView(View).
		setContentView(getLayoutInflater().inflate(layoutResID, new LinearLayout(this), false));
	}

	/**
	 * The content goes below the title bar.
	 */
	@Override
	public void setContentView(View view) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// Detaching the bar first lets setContentView run more than once, because addView throws
		// when the bar still has a parent.
		if (titleBar.getParent() != null) {
			((ViewGroup) titleBar.getParent()).removeView(titleBar);
		}
		root.addView(titleBar, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// A height of 0 with weight 1 gives the content all the height the bar leaves.
		root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		super.setContentView(root);
	}

	public TitleBar getTitleBar() {
		return titleBar;
	}

	protected void hideTitleBar() {
		titleBar.setVisibility(View.GONE);
	}

	protected void setTitle(String title) {
		super.setTitle(title);
		titleBar.setTitle(title);
	}

	public void showToast(String text) {
		// Reusing one Toast makes a new message replace the shown one instead of queueing behind
		// it.
		if (toast == null) {
			toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}

	protected void showShortToast(String text) {
		showToast(text);
	}

	public void showProgressDialog(String message) {
		// The previous dialog is dismissed before a new one shows.
		dismissDialog();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	public void dismissDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Cleared even when the dialog is not showing, so repeated calls do no harm.
		progressDialog = null;
	}

	protected void hideKeyboard() {
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 发送JSON请求
	 */
	protected void sendJsonRequest(LKJsonRequest_Taocz request, INetworkListener listener) {
		if (listJsonRequest == null) {
			listJsonRequest = new ArrayList<WeakReference<LKJsonRequest_Taocz>>();
		}
		// Entries are never removed, so onDestroy walks every request this screen has sent.
		listJsonRequest.add(new WeakReference<LKJsonRequest_Taocz>(request));
		HttpService.instance().sendJsonRequest(request, listener);
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialog first, then cancels each request not yet collected.
		dismissDialog();
		if (listJsonRequest != null) {
			for (WeakReference<LKJsonRequest_Taocz> weak : listJsonRequest) {
				LKJsonRequest_Taocz request = weak.get();
				if (request != null) {
					request.cancel();
				}
			}
		}
		super.onDestroy();
	}
}
