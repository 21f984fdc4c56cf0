/*
 * Shows a single-choice dialog over the city list from the app config, labelling each entry with
 * its city and, if present, its region. The city and region ids given to the constructor choose
 * the row that starts checked. A tap reports that entry's ids and names to the listener and closes
 * the dialog; the listener is read at tap time, and with none set a tap only closes it.
 */
package com.elvonia.mobile.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.data.RegionInfoPlusCityIdAndName;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a city (and its region, where the configured entry names one) from the configured city
 * list; the one given to the constructor starts checked.
 */
public class AddressPickerDialog {

    public interface OnAddressSelectedListener {
        void onAddressSelected(AlertDialog dialog, String cityId, String cityName, String regionId,
                String regionName);
    }

    private Context context;
    private String cityId;
    private String regionId;
    private OnAddressSelectedListener listener;

    public AddressPickerDialog(Context context, String cityId, String cityName, String regionId,
            String regionName) {
        this.context = context;
        this.cityId = cityId;
        this.regionId = regionId;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Copied into a local list so a null city list gives an empty dialog, and so the click
        // handler indexes the same rows that were labelled.
        final List<RegionInfoPlusCityIdAndName> regions = new ArrayList<RegionInfoPlusCityIdAndName>();
        List<RegionInfoPlusCityIdAndName> all = ScreenInfo.getAppConfig().getCityData().cityList;
        if (all != null) {
            regions.addAll(all);
        }
        String[] names = new String[regions.size()];
        // Stays -1, which checks no row, when no entry matches, for example when cityId is null.
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            RegionInfoPlusCityIdAndName r = regions.get(i);
            names[i] = r.cityName + (TextUtils.isEmpty(r.regionName) ? "" : " " + r.regionName);
            // An entry matches only when its cityId is non-empty and equal to the given one and
            // its regionId equals the given one, where two nulls count as equal; a later match
            // overwrites an earlier one.
            if (!TextUtils.isEmpty(r.cityId) && r.cityId.equals(cityId) && TextUtils.equals(r.regionId, regionId)) {
                checked = i;
            }
        }
        // A one-element array lets the anonymous click listener reach the dialog that is created
        // after it.
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context).setTitle("选择所在地区")
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        RegionInfoPlusCityIdAndName r = regions.get(which);
                        if (listener != null) {
                            listener.onAddressSelected(dialog[0], r.cityId, r.cityName,
                                    TextUtils.isEmpty(r.regionId) ? "" : r.regionId,
                                    TextUtils.isEmpty(r.regionName) ? "" : r.regionName);
                        }
                        d.dismiss();
                    }
                }).setNegativeButton("取消", null).create();
        dialog[0].show();
    }
}
