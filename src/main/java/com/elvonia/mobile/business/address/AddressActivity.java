/*
 * Builds one list screen whose ListView swaps between two adapters and two headers: saved
 * addresses with the location header while the search field is blank, and search results with the
 * search header once it holds non-blank text. The city that searches use comes from the caller's
 * city id, from a location fix, or from the city picker, and is kept in cityId. Saved addresses
 * are fetched only for a logged-in user, and the address that is already current is dropped from
 * them. One receiver reloads the screen on login or address-change broadcasts, and each pick path
 * writes ScreenInfo, broadcasts the change and finishes.
 */
package com.elvonia.mobile.business.address;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.network.BaseRequest;
import com.elvonia.net.RequestCallback;
import com.elvonia.mobile.business.location.LocationHelper;
import com.elvonia.mobile.business.location.LocationInfo;
import com.elvonia.mobile.common.EmptyStateAdapter;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.widget.WidgetFactory;
import com.elvonia.mobile.data.AddressInfo;
import com.elvonia.mobile.data.AddressList;
import com.elvonia.mobile.data.RegionInfoPlusCityIdAndName;
import com.elvonia.mobile.data.SearchAddInfo;
import com.elvonia.mobile.data.SearchAddInfoList;
import com.elvonia.mobile.intent.CityIntent;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.request.DataRequest;
import com.elvonia.mobile.request.SearchAddressRequest;
import com.ellatra.mobile.taocz.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a delivery address from saved addresses, from a text search within the
 * selected city, or from the current location. Any choice is stored in ScreenInfo, announced with
 * the "com.elvonia.merchant.address_change" broadcast, and then the screen closes.
 */
public class AddressActivity extends LKTitleBarActivity {

    /**
     * Shows the rows of searchResults, which searchAddress fills. getCount also makes the list
     * visible again, because the saved-address adapter hides it when there is nothing saved.
     */
    class SearchResultAdapter extends EmptyStateAdapter {
        @Override
        public int getCount() {
            listView.setVisibility(View.VISIBLE);
            return searchResults.size();
        }

        @Override
        public Object getItem(int position) {
            return searchResults.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SearchItemHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.addresslist_item_choose, null);
                holder = new SearchItemHolder();

                // The shared holder is reused here. nameView shows the result's address, and the
                // phoneView field shows its desc line. addressView stays unset for this layout.
                holder.nameView = (TextView) convertView.findViewById(R.id.addresslist_item_name);
                holder.phoneView =
                        (TextView) convertView.findViewById(R.id.addresslist_item_address);
                convertView.setTag(holder);
            } else {
                holder = (SearchItemHolder) convertView.getTag();
            }

            holder.nameView.setText(searchResults.get(position).address);
            holder.phoneView.setText(searchResults.get(position).desc);

            // The listener is set on every bind, not only on inflate, so a recycled row acts on
            // the position it now shows.
            convertView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The hit is converted through toAddressInfo, so only the fields copied there
                    // are set. That includes the screen's cityId at the moment of the tap.
                    ScreenInfo.setCurrentAddress(toAddressInfo(searchResults.get(position)));
                    // A caller picking a place for a new address reads it as "DetailAddress".
                    setResult(RESULT_OK, new Intent().putExtra("DetailAddress", searchResults.get(position)));
                    // Listeners for this action, including this activity's own receiver, are told
                    // the current address changed.
                    LocalBroadcastManager.getInstance(AddressActivity.this)
                            .sendBroadcast(new Intent("com.elvonia.merchant.address_change"));
                    finish();
                }

            });

            return convertView;
        }
    }

    /**
     * One holder type serves both adapters. Search rows fill only nameView and phoneView, while
     * saved-address rows fill all three.
     */
    private class SearchItemHolder {
        // 收件人
        public TextView nameView;
        // 手机
        public TextView phoneView;
        // 地址
        public TextView addressView;
    }

    /**
     * Shows addressList, which loadAddressList replaces after removing the current address. It is
     * the adapter set in initViews and put back whenever the search text becomes blank.
     */
    class AddressListAdapter extends EmptyStateAdapter {

        @Override
        public int getCount() {

            // Returns 0 and hides the whole list, header included, when the user is logged out or
            // has no saved addresses. A logged-out user's list is hidden even if addressList still
            // holds entries.
            int size = 0;

            if (ScreenInfo.isLoggedIn()) {
                if (addressList.size() == 0) {
                    listView.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    size = addressList.size();
                }
            } else {
                listView.setVisibility(View.GONE);
            }

            return size;
        }

        @Override
        public Object getItem(int position) {
            return addressList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SearchItemHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.address_list_item, null);
                holder = new SearchItemHolder();

                holder.nameView = (TextView) convertView.findViewById(R.id.address_list_item_user);
                holder.phoneView =
                        (TextView) convertView.findViewById(R.id.address_list_item_phone);
                holder.addressView =
                        (TextView) convertView.findViewById(R.id.address_list_item_address);

                convertView.setTag(holder);
            } else {
                holder = (SearchItemHolder) convertView.getTag();
            }

            holder.nameView.setText(addressList.get(position).consignee);
            holder.phoneView.setText(addressList.get(position).mobile);
            holder.addressView.setText(addressList.get(position).address);

            // Unlike a search pick, no result Intent is set here. The tapped list entry itself
            // becomes the current address.
            convertView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    ScreenInfo.setCurrentAddress(addressList.get(position));
                    LocalBroadcastManager.getInstance(AddressActivity.this)
                            .sendBroadcast(new Intent("com.elvonia.merchant.address_change"));
                    finish();
                }

            });

            return convertView;
        }
    }

    /**
     * Request code for the city picker, matched in onActivityResult.
     */
    private static final int REQUEST_CHOOSE_CITY = 13;
    /**
     * The two modes decide which header sits on the list. switchMode compares them with ==.
     */
    private static int MODE_NORMAL = 0;
    private static int MODE_SEARCH = 1;
    /**
     * Starts as normal to match the headerView added in initViews. switchMode relies on this to
     * skip a switch to the mode already shown.
     */
    private int currentMode = MODE_NORMAL;
    private AddressListAdapter addressListAdapter;
    private ListView listView;
    private LayoutInflater inflater;
    private View headerView, searchHeaderView;
    private EditText searchEdit;
    private SearchResultAdapter searchAdapter;
    private DataRequest addressListRequest;
    private List<AddressInfo> addressList;
    /**
     * City sent with each search and stamped on search picks. It is set from the current address,
     * the matched city or the picker, and stays 0 until one of these runs.
     */
    private int cityId;
    private TextView cityTitle;
    private RegionInfoPlusCityIdAndName selectedCity;
    /**
     * Read by removeCurrentFromList to drop the current entry from the saved list.
     * useCurrentLocation replaces it with an address built from the fix.
     */
    private AddressInfo currentAddress;
    private RelativeLayout locationBar;
    private RelativeLayout locationHeader;
    private SearchAddressRequest searchRequest;
    private List<SearchAddInfo> searchResults;
    private TextView consigneeView;
    private TextView addressView;
    private TextView phoneView;

    private View currentHeader;

    private BroadcastReceiver addressChangeReceiver;
    /**
     * City id handed over by the caller. When it is empty, the city comes from a location fix
     * instead.
     */
    private String intentCityId;

    /**
     * initViews must run before the receivers are registered and before a city is chosen, since
     * both use its views. Its cityId seed from the current address is then overwritten by
     * selectCityById, or later by the location callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_address_activity);

        // 获取上个页面传递下来的cityId
        CityIntent cityIntent = new CityIntent(getIntent());
        intentCityId = cityIntent.getCityId();

        initViews();

        registerReceivers();

        // With no city from the caller, the city is chosen only when a location fix arrives. Until
        // then cityId keeps the seed taken from the current address.
        if (TextUtils.isEmpty(intentCityId)) {
            requestLocation();
        } else {
            selectCityById(intentCityId); // 从指定的城市开始选起
        }

        loadAddressList();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceivers. The single receiver was registered under two filters, and
        // one unregister removes both.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(addressChangeReceiver);
    }

    private void initViews() {
        TextView titleRight = WidgetFactory.createTitleText(this, "新增地址");
        getTitleBar().setRightView(titleRight, null, new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The add-address screen is started in "add" mode and without a result. Any update
                // reaches this screen only through the address-change broadcast.
                Intent intent = IntentFactory.addAddress().setMode("add").build();
                startActivity(intent);
            }

        });

        View customTitleBar =
                LayoutInflater.from(this).inflate(R.layout.choose_address_title_bar, null);

        cityTitle = (TextView) customTitleBar.findViewById(R.id.choose_address_title);
        cityTitle.setClickable(true);
        cityTitle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 选择其他城市
                Intent intent = IntentFactory.chooseCity().build();
                // The chosen city comes back in onActivityResult under the "DetailCity" extra.
                startActivityForResult(intent, REQUEST_CHOOSE_CITY);
            }
        });

        getTitleBar().setCustomView(customTitleBar);

        addressList = new ArrayList<AddressInfo>();

        searchAdapter = new SearchResultAdapter();

        addressListAdapter = new AddressListAdapter();

        listView = (ListView) findViewById(R.id.home_address_list);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = inflater.inflate(R.layout.header_address_list, null);
        searchHeaderView = inflater.inflate(R.layout.header_search_address_list, null);
        // The header is added before setAdapter, which ListView required on platform versions
        // before API 19.
        listView.addHeaderView(headerView);
        listView.setAdapter(addressListAdapter);
        listView.setFocusable(false);

        currentHeader = findViewById(R.id.address_header_current);

        // This sets currentAddress, which the cityId seed at the end of initViews reads, so it
        // must stay above that seed.
        loadCurrentAddress();

        searchEdit = (EditText) findViewById(R.id.address_header_edit_search);

        locationHeader = (RelativeLayout) headerView.findViewById(R.id.address_header_location);
        locationHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 使用当前地址
                useCurrentLocation();
            }
        });

        // This bar sits outside the list, so it stays usable when getCount hides the list together
        // with its location header.
        locationBar = (RelativeLayout) findViewById(R.id.address_activity_location);
        locationBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                useCurrentLocation();

            }
        });

        addSearchWatcher();

        if (currentAddress != null) {
            // Integer.parseInt throws NumberFormatException if the stored cityId is not a decimal
            // integer.
            cityId = Integer.parseInt(currentAddress.cityId);
        }
    }

    /**
     * Looks up the id in the configured city list and falls back to the first city when nothing
     * matches. For example, id "5" absent from the list selects cityList.get(0). Entries with an
     * empty cityId are never matched. If the list is empty, it shows a toast and leaves cityId
     * unchanged.
     */
    private void selectCityById(String cityIdToSelect) {

        List<RegionInfoPlusCityIdAndName> cityList =
                ScreenInfo.getAppConfig().getCityData().cityList;
        if (cityList == null || cityList.size() == 0) {
            showLongToast("无法获取城市列表，请退出并重启应用");
            return;
        }
        selectedCity = cityList.get(0);

        for (int i = 0; i < cityList.size(); i++) {
            RegionInfoPlusCityIdAndName city = cityList.get(i);
            if (!TextUtils.isEmpty(city.cityId) && city.cityId.equals(cityIdToSelect)) {
                selectedCity = city;
                break;
            }
        }

        cityTitle.setText(selectedCity.cityName);
        if (selectedCity != null) {
            cityId = Integer.parseInt(selectedCity.cityId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick changes the city, so backing out of the picker keeps the current
        // one.
        if (requestCode == REQUEST_CHOOSE_CITY && resultCode == RESULT_OK) {
            // Select new city
            selectedCity =
                    (RegionInfoPlusCityIdAndName) data.getExtras()
                            .getSerializable("DetailCity");
            cityTitle.setText(selectedCity.cityName);
            cityId = Integer.parseInt(selectedCity.cityId);
            // 说明有搜索结果, 清空搜索栏
            if (!TextUtils.isEmpty(searchEdit.getText())) {
                searchEdit.setText("");
            }
        }
    }

    /**
     * The fix is used only to choose the city, by looking up the id for its city name. No address
     * is picked, and the screen stays open.
     */
    private void requestLocation() {

        showLoading("正在定位...");
        ScreenInfo.getLocationHelper().addCallback(new LocationHelper.LocationCallback() {

            @Override
            public void onLocationReceived(LocationInfo info) {
                selectCityById(ScreenInfo.getLocationHelper().getCityIdByName(info.cityName));
                hideLoading();
            }

        });
    }

    /**
     * Builds a fresh AddressInfo from the fix, makes it current, broadcasts and closes. Latitude
     * and longitude become strings by concatenation, for example 31.2 becomes "31.2". The city id
     * is looked up from the city name.
     */
    private void useCurrentLocation() {
        showLoading("正在定位...");
        ScreenInfo.getLocationHelper().addCallback(new LocationHelper.LocationCallback() {

            @Override
            public void onLocationReceived(LocationInfo info) {
                currentAddress = new AddressInfo();
                currentAddress.cityName = info.cityName;
                currentAddress.address = info.address;
                currentAddress.latitude = info.latitude + "";
                currentAddress.longitude = info.longitude + "";
                currentAddress.cityId =
                        ScreenInfo.getLocationHelper().getCityIdByName(currentAddress.cityName);
                ScreenInfo.setCurrentAddress(currentAddress);
                LocalBroadcastManager.getInstance(AddressActivity.this)
                        .sendBroadcast(new Intent("com.elvonia.merchant.address_change"));
                finish();
            }

        });
    }

    /**
     * Fills the current-address panel only when addressId is positive. toAddressInfo and
     * useCurrentLocation set no addressId, and a call that does not fill the panel leaves its
     * earlier text in place.
     */
    private void loadCurrentAddress() {
        consigneeView = (TextView) findViewById(R.id.address_list_item_user);
        phoneView = (TextView) findViewById(R.id.address_list_item_phone);
        addressView = (TextView) findViewById(R.id.address_list_item_address);

        currentAddress = ScreenInfo.getCurrentAddress();
        if (currentAddress != null && currentAddress.addressId > 0) {
            consigneeView.setText(currentAddress.consignee);
            phoneView.setText(currentAddress.mobile);
            addressView.setText(currentAddress.address + currentAddress.addressDetail);
        }
    }

    /**
     * Removes every entry whose id equals the current address's id. After each removal, i steps
     * back so the element that shifted into slot i is checked too. For example, ids [4,7,7,9] with
     * current id 7 leave [4,9].
     */
    private void removeCurrentFromList() {
        if (currentAddress != null) {
            for (int i = 0; i < addressList.size(); i++) {
                if (addressList.get(i).addressId == currentAddress.addressId) {
                    addressList.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * Adds a text listener to the search field
     */
    private void addSearchWatcher() {
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Text made only of spaces counts as empty, so it returns to the saved list
                // without sending a request.
                if (searchEdit.getText().toString().trim().length() != 0) {
                    switchMode(MODE_SEARCH);
                    // The list still shows the saved-address adapter at this point. The search
                    // adapter is attached only when a search succeeds.
                    addressListAdapter.notifyDataSetChanged();
                    searchAddress();
                } else {
                    // 没有搜索字符. 显示地址列表
                    switchMode(MODE_NORMAL);
                    // Reattaching the saved-address adapter replaces the search adapter that a
                    // successful search left on the list.
                    listView.setAdapter(addressListAdapter);
                    addressListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Returns early when the mode is already current, so a header is never added twice. Each
     * switch removes one header and adds the other, which keeps exactly one on the list.
     */
    private void switchMode(int mode) {
        if (mode == currentMode) {
            return;
        }
        if (mode == MODE_NORMAL) {
            listView.removeHeaderView(searchHeaderView);
            listView.addHeaderView(headerView);
            currentMode = MODE_NORMAL;
        } else if (mode == MODE_SEARCH) {
            listView.removeHeaderView(headerView);
            listView.addHeaderView(searchHeaderView);
            currentMode = MODE_SEARCH;
        }
    }

    /**
     * The result's desc becomes addressDetail, and cityId is stringified at call time, for example
     * 21 becomes "21". Consignee and mobile are not copied.
     */
    private AddressInfo toAddressInfo(SearchAddInfo searchAddInfo) {
        AddressInfo addressInfo = new AddressInfo();
        addressInfo.address = searchAddInfo.address;
        addressInfo.longitude = searchAddInfo.longitude;
        addressInfo.latitude = searchAddInfo.latitude;
        addressInfo.addressDetail = searchAddInfo.desc;
        addressInfo.regionId = searchAddInfo.regionId;
        addressInfo.regionName = searchAddInfo.regionName;
        addressInfo.cityId = cityId + "";

        return addressInfo;
    }

    /**
     * Load address list from server
     */
    private void loadAddressList() {
        // Cancels any request still in flight before starting another, since the receiver can call
        // this again while one is pending.
        if (addressListRequest != null) {
            addressListRequest.cancel();
        }
        // When logged out, no request is made, and getCount keeps the list hidden whatever
        // addressList holds.
        if (ScreenInfo.isLoggedIn()) {
            addressListRequest = new DataRequest(this, AddressList.class);
            startRequest(addressListRequest, new RequestCallback<AddressList>() {
                @Override
                public void onSuccess(BaseRequest baseRequest, AddressList data) {
                    addressListRequest = null;
                    // A reply without a list keeps the previous entries, which are still filtered
                    // against the current address below.
                    if (data.addressList != null) {
                        addressList = data.addressList;
                    }

                    // Runs after the assignment and before the notify, so the current address
                    // never appears as a row.
                    removeCurrentFromList();

                    addressListAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(BaseRequest baseRequest, int requestCode, String errorMessage) {
                    addressListRequest = null;
                    showLongToast("更新地址列表出错");
                }

            });
        }
    }

    /**
     * Call server to do search
     */
    private void searchAddress() {
        // The watcher calls this on every text change, so each keystroke cancels the previous
        // search before starting a new one.
        if (searchRequest != null) {
            searchRequest.cancel();
        }
        // The watcher calls this only with non-blank text. In the other branch, setText(null)
        // fires the watcher again, which switches to normal mode.
        if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
            SearchAddressRequest.Input input = new SearchAddressRequest.Input();
            // The one-argument URLEncoder.encode uses the platform default charset and turns
            // spaces into '+', for example "a b" becomes "a+b".
            input.address = URLEncoder.encode(searchEdit.getText().toString());
            // cityId is 0 when no city has been set yet.
            input.cityId = cityId;
            searchRequest =
                    new SearchAddressRequest(this, input, SearchAddInfoList.class);
            startRequestWithKeyboardHide(searchRequest, new RequestCallback<SearchAddInfoList>() {
                @Override
                public void onSuccess(BaseRequest baseRequest, SearchAddInfoList data) {
                    // The results replace the previous ones, and the list switches to the search
                    // adapter only here, on success.
                    searchResults = data.addressList;
                    listView.setAdapter(searchAdapter);
                    searchAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(BaseRequest baseRequest, int requestCode, String errorMessage) {
                    showLongToast(errorMessage);
                }

            }, false);
        } else {
            showLongToast("您没有输入地址");
            searchEdit.setText(null);
        }
    }

    /**
     * One receiver handles both actions and checks the action again before acting. It reloads the
     * current address and the saved list.
     */
    private void registerReceivers() {
        IntentFilter loginIntentFilter = new IntentFilter("com.elvonia.usercenter.login");
        IntentFilter changeShopFilter = new IntentFilter("com.elvonia.merchant.address_change");
        addressChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 登录或地址变更后刷新地址
                if ("com.elvonia.usercenter.login".equals(intent.getAction())
                        || "com.elvonia.merchant.address_change".equals(intent.getAction())) {
                    loadCurrentAddress();
                    loadAddressList();
                    // Clearing a non-empty search fires the watcher and returns the list to saved
                    // addresses, which the reload has just refreshed.
                    if (!TextUtils.isEmpty(searchEdit.getText())) {
                        searchEdit.setText("");
                        hideKeyboard();
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(addressChangeReceiver,
                loginIntentFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(addressChangeReceiver,
                changeShopFilter);
    }
}
