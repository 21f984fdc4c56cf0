/*
 * Gives fragments the same request, loading, toast and dialog calls as their activity. Most of
 * them delegate to the host and do nothing once the fragment has no activity. Several methods are
 * aliases of one another, so callers written against different names get the same behavior.
 */
package com.elvonia.mobile.common;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.elvonia.mobile.request.base.BaseRequest;
import com.elvonia.net.RequestCallback;

/**
 * Base of the app's fragments. Requests and the loading dialog go through the hosting
 * LKBaseActivity, so they follow its lifecycle.
 */
public class LKBaseFragment extends Fragment {

    protected LKBaseActivity getBaseActivity() {
        // The cast assumes the host is an LKBaseActivity; any other host throws ClassCastException
        // here.
        return (LKBaseActivity) getActivity();
    }

    public void sendRequest(BaseRequest request, RequestCallback callback) {
        // getActivity is null before attach and after detach, so a request sent then is dropped
        // and its callback is never called.
        if (getActivity() != null) {
            getBaseActivity().startRequest(request, callback);
        }
    }

    public void startRequest(BaseRequest request, RequestCallback callback) {
        sendRequest(request, callback);
    }

    public void showLoading(String message) {
        if (getActivity() != null) {
            getBaseActivity().showLoading(message);
        }
    }

    public void hideLoading() {
        if (getActivity() != null) {
            getBaseActivity().hideLoading();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void showLoadingDialog(String message) {
        showLoading(message);
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }

    public void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public void showToast(String text, int duration) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, duration).show();
        }
    }

    public void showErrorToast(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    public void showTip(String text) {
        showToast(text);
    }

    public void showMessage(String message) {
        if (getActivity() != null) {
            // A null button listener still closes the dialog when tapped; nothing is reported
            // back.
            new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage(message)
                    .setPositiveButton("确认", null).show();
        }
    }
}
