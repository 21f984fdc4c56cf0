/*
 * Shows a slide-down dialog listing either the user's saved delivery addresses or location
 * regions, and marks the selected entry with a check icon. Which list is shown depends on whether
 * UserSession holds a non-empty token, and every adapter call and selectAddress checks this again.
 * So the stored lists and the two selection fields must match the current login state. The
 * constructor builds the views, loads both lists and then scrolls to the selection. Row taps and
 * the add button go to OnAddressChooseListener, and the location button sends a local broadcast.
 * show and dismiss slide the panel in and out, and the real dismissal waits for the exit animation
 * to end.
 */
package com.elvonia.mobile.business.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.mobile.application.LKApplication;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.mobile.data.AddressInfo;
import com.elvonia.mobile.data.RegionInfoPlusCityIdAndName;
import com.elvonia.mobile.widget.SlideDialog;
import com.ellatra.mobile.taocz.R;

import java.util.List;

public class AddressChooseDialog extends SlideDialog {

    private List<AddressInfo> addresses;
    private View panelView;

    private ListView addressList;
    private AddressAdapter adapter;

    private List<RegionInfoPlusCityIdAndName> regions;

    /**
     * Used only when a token exists, compared with AddressInfo.addressId; selectedRegionAddress is
     * used only without a token, compared with each region's address string.
     */
    private long selectedAddressId;
    private String selectedRegionAddress;// 选定定位的地址
    private OnAddressChooseListener listener;

    private View addNewAddressButton;

    private RelativeLayout locationButton;

    /**
     * initViews must run first: setData and selectAddress call the adapter, which is null until
     * initViews creates it. The listener is stored last, which is why the click handlers
     * null-check it.
     */
    public AddressChooseDialog(Activity activity, List<AddressInfo> addresses,
            long selectedAddressId, List<RegionInfoPlusCityIdAndName> region,
            String selectedRegionAddress, OnAddressChooseListener listener) {
        super(activity);
        initViews();
        setData(addresses, region);

        this.selectedAddressId = selectedAddressId;
        this.selectedRegionAddress = selectedRegionAddress;
        selectAddress(selectedAddressId, selectedRegionAddress);
        this.listener = listener;
    }

    /**
     * Both lists are kept whatever the login state, and the adapter picks one per call; this only
     * refreshes rows and does not re-scroll to the selection.
     */
    public void setData(List<AddressInfo> addresses,
            List<RegionInfoPlusCityIdAndName> region) {
        this.regions = region;
        this.addresses = addresses;
        adapter.notifyDataSetChanged();
    }

    /**
     * Updates only the selection field for the current login state, refreshes the rows, then
     * scrolls to the first matching row, or to row 0 when nothing matches or the list is empty.
     * For example, with address ids [5, 9, 12] and addressId 9, the list scrolls to index 1.
     */
    public void selectAddress(long addressId, String region) {
        // 登录
        if (!TextUtils.isEmpty(UserSession.from(LKApplication.getInstance()).getToken())) {
            this.selectedAddressId = addressId;
            adapter.notifyDataSetChanged();
            for (int index = 0; index < adapter.getCount(); index++) {
                AddressInfo info = (AddressInfo) (adapter.getItem(index));
                if (info.addressId == addressId) {
                    addressList.smoothScrollToPosition(index);
                    return;
                }
            }
            addressList.smoothScrollToPosition(0);
        } else {
            this.selectedRegionAddress = region;
            adapter.notifyDataSetChanged();
            // Matching uses String.equals on each region's address, so a null region argument
            // matches no row and the list scrolls to 0.
            for (int index = 0; index < adapter.getCount(); index++) {
                RegionInfoPlusCityIdAndName info = (RegionInfoPlusCityIdAndName) adapter
                        .getItem(index);
                if (info.address.equals(region)) {
                    addressList.smoothScrollToPosition(index);
                    return;
                }
            }
            addressList.smoothScrollToPosition(0);
        }

    }

    /**
     * Inflates into contentLayout from SlideDialog, then wires the three click sources; all
     * listener calls are null-checked.
     */
    private void initViews() {
        getLayoutInflater().inflate(R.layout.dialog_address_choose_layout, contentLayout,
                true);
        panelView = findViewById(R.id.view_address_pannel);
        addNewAddressButton = findViewById(R.id.view_add_new_address);
        addNewAddressButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddNewAddress();
                }
            }
        });

        addressList = (ListView) findViewById(R.id.list_choose_address);
        adapter = new AddressAdapter();
        addressList.setAdapter(adapter);
        addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                    int position, long arg3) {
                if (listener != null) {
                    // position is the row index in whichever list is currently shown, so the
                    // receiver must read addresses or regions to match the login state.
                    listener.onAddressSelected(position);
                }
            }
        });

        locationButton = (RelativeLayout) findViewById(R.id.address_choose_now_site);
        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent through LocalBroadcastManager, so only receivers registered in this app
                // process get the action; the dialog then closes through the animated dismiss.
                LocalBroadcastManager.getInstance(getContext())
                        .sendBroadcast(new Intent("com.elvonia.address_location"));
                AddressChooseDialog.this.dismiss();
            }
        });
    }

    @Override
    public void show() {
        // The dialog must be shown before the panel can animate in.
        super.show();
        panelView.startAnimation(AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_in_from_top));
    }

    /**
     * Set when the exit animation starts and cleared after the real dismissal, so repeated dismiss
     * calls during the slide-out do not start another animation.
     */
    boolean dismissing;

    @Override
    public void dismiss() {
        if (!dismissing) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_top);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    dismissing = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Goes through the helper so that SlideDialog.dismiss runs rather than this
                    // class's override, which would only start the exit animation again.
                    superDismiss();
                    dismissing = false;
                }
            });
            panelView.startAnimation(animation);
        }
    }

    private void superDismiss() {
        super.dismiss();
    }

    private class AddressViewHolder {
        TextView nameText;
        TextView phoneText;
        TextView detailText;
        ImageView checkIcon;
        LinearLayout container;// 用户信息(未登录时隐藏)
    }

    private class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the dialog can be built before data arrives.
            if (!TextUtils.isEmpty(UserSession.from(LKApplication.getInstance()).getToken())) {
                if (addresses != null) {
                    return addresses.size();
                } else {
                    return 0;
                }
            } else {
                if (regions != null) {
                    return regions.size();
                } else {
                    return 0;
                }

            }
        }

        @Override
        public Object getItem(int position) {
            if (!TextUtils.isEmpty(UserSession.from(LKApplication.getInstance()).getToken())) {
                // Returns an AddressInfo with a token and a RegionInfoPlusCityIdAndName without
                // one; callers cast to match the same login check.
                return addresses.get(position);
            } else {
                return regions.get(position);
            }

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when no recycled view is offered, and its child views are
            // cached in the tag for reuse.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.item_address_choose_list, null);
                AddressViewHolder newView = new AddressViewHolder();
                newView.checkIcon = (ImageView) convertView
                        .findViewById(R.id.icon_address_choosed);
                newView.nameText = (TextView) convertView
                        .findViewById(R.id.textview_user_name);
                newView.phoneText = (TextView) convertView
                        .findViewById(R.id.textview_user_phone);
                newView.detailText = (TextView) convertView
                        .findViewById(R.id.textview_user_detail);
                newView.container = (LinearLayout) convertView.findViewById(R.id.m_LinearLayout);
                convertView.setTag(newView);
            }

            AddressViewHolder holder = (AddressViewHolder) convertView.getTag();

            if (!TextUtils.isEmpty(UserSession.from(LKApplication.getInstance()).getToken())) {

                AddressInfo info = (AddressInfo) getItem(position);
                holder.container.setVisibility(View.VISIBLE);

                // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether
                // checked or not.
                holder.checkIcon
                        .setVisibility(info.addressId == selectedAddressId ? View.VISIBLE
                                : View.INVISIBLE);

                // Null fields show as empty text, and the detail line is always prefixed with
                // "送至:".
                holder.nameText
                        .setText(addresses.get(position).consignee == null ? ""
                                : addresses.get(position).consignee);

                holder.phoneText
                        .setText(addresses.get(position).mobile == null ? ""
                                : addresses.get(position).mobile);
                holder.detailText
                        .setText("送至:" + (addresses.get(position).address == null ? ""
                                : addresses.get(position).address));
            } else {

                // Without a token the name and phone block is hidden, so only the region address
                // and check icon show; the hidden texts are not cleared.
                holder.container.setVisibility(View.GONE);

                RegionInfoPlusCityIdAndName info = (RegionInfoPlusCityIdAndName) getItem(position);
                holder.checkIcon
                        .setVisibility(info.address.equals(selectedRegionAddress) ? View.VISIBLE
                                : View.INVISIBLE);

                holder.detailText
                        .setText("送至:" + (regions.get(position).address == null ? ""
                                : regions.get(position).address));

            }

            return convertView;
        }
    }

    public static interface OnAddressChooseListener {
        public void onAddressSelected(int position);

        public void onAddNewAddress();
    }

}
