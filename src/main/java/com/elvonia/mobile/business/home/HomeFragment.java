/*
 * Shows the home screen: a title bar whose text is the current delivery address, above the home
 * pages added as a child fragment. Tapping the address lists the user's saved addresses fetched
 * from the server, or the configured cities' places when logged out; tapping the left icon lists
 * the cities. A choice is stored through ScreenInfo.setAddress and announced by a local broadcast.
 * The receiver registered in onViewCreated and removed in onDestroyView redraws the title text on
 * address and store changes, or reopens the address list when asked.
 */
package com.elvonia.mobile.business.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvonia.mobile.business.main.MainHomeFragment;
import com.elvonia.mobile.business.main.TitleBarFragment;
import com.elvonia.mobile.common.LKBaseFragment;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.mobile.application.LKApplication;
import com.elvonia.mobile.data.AddressInfo;
import com.elvonia.mobile.data.AddressList;
import com.elvonia.mobile.data.Configuration;
import com.elvonia.mobile.data.RegionInfoPlusCityIdAndName;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.request.DataRequest;
import com.elvonia.network.RequestCallback;
import com.elvonia.network.BaseRequest;
import com.ellatra.mobile.taocz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the title bar with the delivery address, over the home pages (MainHomeFragment). The
 * address opens the address choice, the left icon the city choice; a choice is saved as the
 * current address and announced, and MainActivity then looks up the store for it.
 */
public class HomeFragment extends LKBaseFragment {

    /**
     * Child fragment from the layout; initTitleBar finds it and wires its address title and left
     * icon.
     */
    private TitleBarFragment titleBarFragment;
    private TextView addressText;
    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it lives exactly as long
     * as the view.
     */
    private BroadcastReceiver receiver;
    /**
     * The pending address list request, or null once it has answered; kept so a second tap cancels
     * the first before sending another.
     */
    private DataRequest addressRequest;
    /**
     * Both dialogs are kept in fields so that the listeners built with them can dismiss them.
     */
    private AddressChooseDialog addressDialog;
    private CityChooseDialog cityDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();
        // On recreation the child fragment manager restores MainHomeFragment itself; adding it
        // again would stack a second copy in home_content.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.home_content, new MainHomeFragment()).commit();
        }
        // Registered after initTitleBar, since the receiver writes to addressText.
        registerReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    private void initTitleBar() {
        titleBarFragment = (TitleBarFragment) getChildFragmentManager()
                .findFragmentById(R.id.fragment_title_bar_home);
        titleBarFragment.hideMyIcon();
        addressText = (TextView) titleBarFragment.getAddressTitle().findViewById(R.id.txt_address);
        showAddress();
        titleBarFragment.getAddressTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressDialog();
            }
        });
        titleBarFragment.getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityDialog();
            }
        });
    }

    private void showAddress() {
        AddressInfo address = ScreenInfo.getAddress();
        // Falls back to the prompt text when there is no address or its text is empty.
        addressText.setText(address == null || TextUtils.isEmpty(address.address) ? "选择收货地址" : address.address);
    }

    private void registerReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The picker action reopens the address list; the other three actions only redraw
                // the title from ScreenInfo, including the address_change and address_choose
                // broadcasts this fragment sends itself.
                if ("com.elvonia.address_picker".equals(intent.getAction())) {
                    showAddressDialog();
                } else {
                    showAddress();
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.elvonia.address_picker");
        filter.addAction("com.elvonia.merchant.address_change");
        filter.addAction("com.elvonia.merchant.address_choose");
        filter.addAction("com.elvonia.storeid_change");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
    }

    /** The configured cities; each names a place in it, which serves as a region to deliver to. */
    private List<RegionInfoPlusCityIdAndName> getCities() {
        Configuration configuration = ScreenInfo.getConfigManager().getConfiguration();
        // Without a configuration or its city list, the dialogs get an empty list rather than
        // null.
        if (configuration == null || configuration.cityList == null) {
            return new ArrayList<RegionInfoPlusCityIdAndName>();
        }
        return configuration.cityList;
    }

    private void showCityDialog() {
        final List<RegionInfoPlusCityIdAndName> cities = getCities();
        AddressInfo address = ScreenInfo.getAddress();
        // The current cityId, null without an address, lets the dialog mark the city in use.
        cityDialog = new CityChooseDialog(getActivity(), cities, address == null ? null : address.cityId,
                new CityChooseDialog.OnCitySelectedListener() {
                    @Override
                    public void onCitySelected(int position) {
                        cityDialog.dismiss();
                        // position indexes the same list the dialog was built from, captured as
                        // final.
                        chooseRegion(cities.get(position));
                    }
                });
        cityDialog.show();
    }

    /**
     * Logged in, the list is the user's addresses from the server; logged out, the cities' places.
     */
    private void showAddressDialog() {
        // No token means logged out: the dialog opens at once with no saved addresses and offers
        // only the cities' places.
        if (TextUtils.isEmpty(UserSession.from(LKApplication.getInstance()).getToken())) {
            openAddressDialog(new ArrayList<AddressInfo>());
            return;
        }
        // Cancels a request still pending, so that only the latest tap's result opens a dialog.
        if (addressRequest != null) {
            addressRequest.cancel();
        }
        addressRequest = new DataRequest(getActivity(), AddressList.class);
        showLoading("加载中");
        sendRequest(addressRequest, new RequestCallback<AddressList>() {
            @Override
            public void onSuccess(BaseRequest request, AddressList result) {
                addressRequest = null;
                dismissLoading();
                // A missing address list opens the dialog empty instead of passing null.
                openAddressDialog(result.addressList == null ? new ArrayList<AddressInfo>() : result.addressList);
            }

            @Override
            public void onFailure(BaseRequest request, int code, String message) {
                addressRequest = null;
                dismissLoading();
                // On failure no dialog opens; the server message is shown, or the generic text
                // when it is empty.
                showToast(TextUtils.isEmpty(message) ? "请求数据出现错误" : message);
            }
        });
    }

    private void openAddressDialog(final List<AddressInfo> addresses) {
        final List<RegionInfoPlusCityIdAndName> regions = getCities();
        AddressInfo current = ScreenInfo.getAddress();
        // addressId 0 and a null address text mark nothing as current when no address is set.
        addressDialog = new AddressChooseDialog(getActivity(), addresses,
                current == null ? 0 : current.addressId, regions,
                current == null ? null : current.address,
                new AddressChooseDialog.OnAddressChooseListener() {
                    @Override
                    public void onAddressSelected(int position) {
                        addressDialog.dismiss();
                        // The login state is read again at tap time: logged out, position indexes
                        // regions; logged in, it indexes addresses.
                        if (TextUtils.isEmpty(UserSession.from(LKApplication.getInstance()).getToken())) {
                            chooseRegion(regions.get(position));
                        } else {
                            // A saved address is stored as it is and announced as address_choose,
                            // while a picked place is announced as address_change.
                            ScreenInfo.setAddress(addresses.get(position));
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
                                    new Intent("com.elvonia.merchant.address_choose"));
                        }
                    }

                    @Override
                    public void onAddNewAddress() {
                        addressDialog.dismiss();
                        // Opens the add-address screen in add mode; the new address shows up here
                        // the next time the list is loaded.
                        startActivity(IntentFactory.addAddress().setMode("add").build());
                    }
                });
        addressDialog.show();
    }

    /** A picked place becomes the current address, as a located place does in MainActivity. */
    private void chooseRegion(RegionInfoPlusCityIdAndName region) {
        // Only the place fields are copied; addressId is left unset, so the result is not one of
        // the user's saved addresses.
        AddressInfo address = new AddressInfo();
        address.address = region.address;
        address.cityId = region.cityId;
        address.cityName = region.cityName;
        address.latitude = region.latitude;
        address.longitude = region.longitude;
        // Stored before broadcasting, so receivers that read ScreenInfo.getAddress see the new
        // place.
        ScreenInfo.setAddress(address);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
                new Intent("com.elvonia.merchant.address_change"));
    }
}
