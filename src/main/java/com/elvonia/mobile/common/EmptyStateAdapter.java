/*
 * Builds the rows a list shows instead of items while loading, when empty and after an error. Each
 * create method inflates its own layout without attaching it and fills in the text. For the empty
 * and error rows it also wires the button to a caller's listener, which may be null.
 */
package com.elvonia.mobile.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;

/**
 * Adapter whose rows may be items or one of the list states (loading, empty, error); subclasses
 * return the state markers from getItem and build the state rows with the create methods.
 */
public abstract class EmptyStateAdapter extends BaseAdapter {
    /**
     * Each marker is its own plain Object and equal only to itself, so subclasses can tell states
     * apart with == and no real item can match one.
     */
    protected final Object stateItem = new Object();
    protected final Object stateEmpty = new Object();
    protected final Object stateLoading = new Object();
    protected final Object stateError = new Object();

    /**
     * Called with no arguments when the empty row's button is tapped.
     */
    public interface OnActionClickListener {
        void onActionClick();
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    protected View createLoadingView(ViewGroup parent, String text) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params without adding it, since an adapter must return rows unattached.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_state_loading, parent, false);
        ((TextView) view.findViewById(R.id.state_text)).setText(text);
        return view;
    }

    protected View createEmptyView(ViewGroup parent, String text, int iconResId, String actionText,
            final OnActionClickListener listener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_state_empty, parent, false);
        ((TextView) view.findViewById(R.id.state_text)).setText(text);
        ((ImageView) view.findViewById(R.id.state_icon)).setImageResource(iconResId);
        Button action = (Button) view.findViewById(R.id.state_button);
        action.setText(actionText);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed: the button still shows actionText, but a tap does
                // nothing.
                if (listener != null) {
                    listener.onActionClick();
                }
            }
        });
        return view;
    }

    protected View createErrorView(ViewGroup parent, String text, final OnRetryClickListener listener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_state_error, parent, false);
        ((TextView) view.findViewById(R.id.state_text)).setText(text);
        // The error row keeps its layout's own button text; only the click goes to the retry
        // listener, and taps are ignored when it is null.
        view.findViewById(R.id.state_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRetryClick();
                }
            }
        });
        return view;
    }
}
