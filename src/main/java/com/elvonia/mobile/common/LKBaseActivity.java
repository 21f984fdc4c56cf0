/*
 * Base activity for the app's screens. It reports its lifecycle to the application object and to
 * the Umeng analytics agent. It starts network work through the shared RequestManager and keeps a
 * weak reference to each task or request, so onDestroy can cancel whatever is still alive. It also
 * offers helpers for hiding the keyboard, a reused toast, a single loading dialog tracked by
 * loadingToken, and a confirm dialog.
 */
package com.elvonia.mobile.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.elvonia.hash.DebugFlags;
import com.elvonia.log.Logger;
import com.elvonia.mobile.application.LKApplication;
import com.elvonia.mobile.request.SearchAddressRequest;
import com.elvonia.mobile.request.base.BaseRequest;
import com.elvonia.net.NetworkRequest;
import com.elvonia.net.NetworkTask;
import com.elvonia.net.RequestCallback;
import com.elvonia.net.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings("deprecation")
public class LKBaseActivity extends FragmentActivity {
    /**
     * While a dialog from showLoading is up, loadingToken holds this value; otherwise it holds 0.
     * hideLoading only tests for zero versus nonzero.
     */
    protected static final int LOADING_TOKEN_VALUE = 64005;
    /**
     * Weak references do not keep finished tasks or requests in memory. Entries stay in these
     * lists until onDestroy walks them, and cleared references are skipped there.
     */
    protected ArrayList<WeakReference<NetworkTask>> taskRefs;
    protected ArrayList<WeakReference<NetworkRequest>> callbackRefs;
    protected ArrayList<WeakReference<BaseRequest>> requestRefs;
    protected Dialog loadingDialog;

    protected String loadingText;
    protected int loadingToken = 0;
    protected boolean destroyed;

    /**
     * One Toast is reused, so new text replaces what is on screen instead of queuing another
     * toast.
     */
    Toast toast;

    public interface ConfirmCallback {
        void onConfirm();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.debug("Start Activity: " + getClass().getName());
        // Paired with onActivityStopped at the end of onDestroy, so the application sees every
        // activity between its create and destroy.
        LKApplication.getInstance().onActivityStarted(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // hideLoading must run before destroyed is set, because hideLoading returns early once the
        // flag is true.
        hideLoading();
        // Once this is set, showLoading and hideLoading do nothing from here on.
        destroyed = true;
        Logger.debug("Destroy Activity: " + getClass().getName());

        // Live tasks and requests are cancelled so their results don't reach a destroyed screen.
        if (taskRefs != null) {
            WeakReference<NetworkTask> taskRef;
            NetworkTask task;
            for (Iterator<?> it = taskRefs.iterator(); it.hasNext(); ) {
                taskRef = (WeakReference<NetworkTask>) it.next();
                task = taskRef.get();

                if (task != null) {
                    task.cancel();
                }
            }
        }
        if (callbackRefs != null) {
            WeakReference<NetworkRequest> requestRef;
            NetworkRequest request;
            for (Iterator<?> it = callbackRefs.iterator(); it.hasNext(); ) {
                requestRef = (WeakReference<NetworkRequest>) it.next();
                request = requestRef.get();

                if (request != null) {
                    request.cancel();
                }
            }
        }
        if (requestRefs != null) {
            WeakReference<BaseRequest> requestRef;
            BaseRequest request;
            for (Iterator<?> it = requestRefs.iterator(); it.hasNext(); ) {
                requestRef = (WeakReference<BaseRequest>) it.next();
                request = requestRef.get();

                if (request != null) {
                    request.cancel();
                }
            }
        }
        // super.onDestroy runs only after all live work is cancelled, and the application is told
        // last.
        super.onDestroy();
        LKApplication.getInstance().onActivityStopped(this);
    }

    /**
     * A missing handler for the intent gives a toast and an error log instead of an exception.
     * Every startActivity call on subclasses goes through this.
     */
    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showLongToast("打开页面出错");
            logError("open activity failed :" + intent.getData());
        }
    }

    /**
     * Hides the keyboard, records the task for cancellation in onDestroy, then hands it to the
     * application-wide RequestManager along with the callback.
     */
    public void startTask(NetworkTask task, RequestCallback callback) {
        hideKeyboard();
        if (taskRefs == null) {
            taskRefs = new ArrayList<WeakReference<NetworkTask>>();
        }
        WeakReference<NetworkTask> taskRef = new WeakReference<NetworkTask>(task);
        taskRefs.add(taskRef);
        RequestManager.getInstance(LKApplication.getInstance()).execute(task, callback);
    }

    public void startRequest(BaseRequest request, RequestCallback callback) {
        // A SearchAddressRequest leaves the keyboard open; every other request hides it first.
        if (!(request instanceof SearchAddressRequest)) {
            hideKeyboard();
        }
        if (requestRefs == null) {
            requestRefs = new ArrayList<WeakReference<BaseRequest>>();
        }
        WeakReference<BaseRequest> requestRef = new WeakReference<BaseRequest>(request);
        requestRefs.add(requestRef);
        RequestManager.getInstance(LKApplication.getInstance()).execute(request, callback);
    }
    
    /**
     * Same bookkeeping as startRequest, but the caller decides whether the keyboard is hidden,
     * whatever the request type.
     */
    public void startRequestWithKeyboardHide(BaseRequest request, RequestCallback callback, boolean needHideKeyboard) {
    	if (needHideKeyboard) {
    		hideKeyboard();
    	}
    	if (requestRefs == null) {
    		requestRefs = new ArrayList<WeakReference<BaseRequest>>();
    	}
    	WeakReference<BaseRequest> requestRef = new WeakReference<BaseRequest>(request);
    	requestRefs.add(requestRef);
    	RequestManager.getInstance(LKApplication.getInstance()).execute(request, callback);
    }

    /**
     * Tracked in callbackRefs, apart from BaseRequest objects, so onDestroy cancels both kinds.
     */
    public void startCallbackRequest(NetworkRequest request, RequestCallback callback) {
        if (!(request instanceof SearchAddressRequest)) {
            hideKeyboard();
        }
        if (callbackRefs == null) {
            callbackRefs = new ArrayList<WeakReference<NetworkRequest>>();
        }
        WeakReference<NetworkRequest> requestRef = new WeakReference<NetworkRequest>(request);
        callbackRefs.add(requestRef);
        RequestManager.getInstance(LKApplication.getInstance()).execute(request, callback);
    }

    /**
     * The toast appears only when DebugFlags reports a debug build; the message goes to
     * ErrorLogger in every case.
     */
    protected void logError(String errorMsg) {
        if (DebugFlags.isDebug()) {
            showLongToast(errorMsg);
        }
        ErrorLogger.log(errorMsg);
    }

    protected void logException(Throwable e) {
        ErrorLogger.log(e);
    }

    /**
     * Uses the first child of the content frame for its window token. When no content view is set,
     * that child is null and nothing happens.
     */
    protected void hideKeyboard() {
        ViewGroup contentViewGroup = (ViewGroup) findViewById(android.R.id.content);
        View currentView = contentViewGroup.getChildAt(0);
        if (currentView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void showLongToast(String toastText) {
        if (!TextUtils.isEmpty(toastText)) {
            showToast(toastText, Toast.LENGTH_LONG);
        }
    }

    /**
     * The first call creates the Toast; later calls change its text and duration, then show it
     * again.
     */
    protected void showToast(String toastText, int duration) {
        if (toast == null) {
            toast = Toast.makeText(this, toastText, duration);
        } else {
            toast.setText(toastText);
            toast.setDuration(duration);
        }
        toast.show();
    }

    protected void showShortToast(String toastText) {
        showToast(toastText, Toast.LENGTH_SHORT);
    }

    protected void showToast(String toastText) {
        showShortToast(toastText);
    }

    protected void showMessage(String message) {
        showShortToast(message);
    }

    public void sendRequest(BaseRequest request, RequestCallback callback) {
        startRequest(request, callback);
    }

    public void dismissLoading() {
        hideLoading();
    }

    /**
     * Does nothing after onDestroy. Any dialog already shown is dismissed first, so at most one
     * loading dialog is tracked. A null message shows the default text.
     */
    public void showLoading(String message) {
        if (destroyed) {
            return;
        }
        hideLoading();
        loadingText = message;
        final ProgressDialog loadingDialog = new ProgressDialog(this);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling by the back key resets the token, so a later hideLoading skips the
                // dismiss step. loadingDialog still points at the cancelled dialog until the next
                // showLoading.
                if (loadingToken == LOADING_TOKEN_VALUE) {
                    loadingToken = 0;
                }
                loadingText = null;
            }
        });
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the search key keeps it from reaching the dialog while loading is
                // shown.
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        });

        loadingDialog.setMessage(loadingText == null ? "载入中..." : loadingText);
        loadingToken = LOADING_TOKEN_VALUE;
        LKBaseActivity.this.loadingDialog = loadingDialog;
        loadingDialog.show();
    }

    /**
     * Acts only while the token is nonzero, so repeated calls, or a call after the user cancelled,
     * leave nothing to dismiss.
     */
    public void hideLoading() {
        if (destroyed) {
            return;
        }
        if (loadingToken != 0) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingText = null;
            loadingToken = 0;
            loadingDialog = null;
        }
    }

    /**
     * Empty title or message parts are left out, and an empty okLabel becomes the default confirm
     * text. The cancel button is added only for a non-empty cancelLabel and just closes the
     * dialog. A null callback makes confirm do nothing but close.
     */
    protected void showConfirmDialog(String title, String message, String okLabel, String cancelLabel, final ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        if (!TextUtils.isEmpty(message))
            builder.setMessage(message);
        builder.setPositiveButton(TextUtils.isEmpty(okLabel) ? "确认" : okLabel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        if (!TextUtils.isEmpty(cancelLabel)) {
            builder.setNegativeButton(TextUtils.isEmpty(cancelLabel) ? "取消" : cancelLabel, null);
        }
        builder.create().show();
    }
}
