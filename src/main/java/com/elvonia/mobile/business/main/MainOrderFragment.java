/*
 * Shows the fixed order layout and has no logic of its own.
 */
package com.elvonia.mobile.business.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvonia.mobile.common.LKBaseFragment;
import com.ellatra.mobile.taocz.R;

public class MainOrderFragment extends LKBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_order, container, false);
    }
}
