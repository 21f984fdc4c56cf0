/*
 * Lists the user's saved addresses and, depending on the starting extras, returns the tapped one
 * to the caller, makes it the current address, or opens it for editing. The activity itself is the
 * RequestCallback for the list request, and a reply is applied only when it belongs to the latest
 * request. A marker shows the address whose id equals currentAddressId. That id comes from the
 * "selectedId" extra when present, otherwise from the current address. An address-change broadcast
 * refreshes that id, unless a caller supplied one, and reloads the list.
 */
package com.elvonia.mobile.business.address;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.network.BaseRequest;
import com.elvonia.net.RequestCallback;
import com.elvonia.mobile.common.AccountCleaner;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.data.AddressInfo;
import com.elvonia.mobile.data.AddressList;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.request.DataRequest;
import com.ellatra.mobile.taocz.R;

import java.util.List;

public class AddressMangagerActivity extends LKTitleBarActivity implements RequestCallback {

    /**
     * Reads addresses, which is assigned only by a successful load. The adapter is attached to the
     * list only at that point, so getCount never runs before the data exists.
     */
    public class ManagerAddressAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public ManagerAddressAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }



        @Override
        public int getCount() {
            return addresses.size();
        }

        @Override
        public Object getItem(int position) {
            return addresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.addresslist_item, null);
                holder = new ItemHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.addresslist_item_name);
                holder.phoneView = (TextView) convertView.findViewById(R.id.addresslist_item_phone);
                holder.addressView =
                        (TextView) convertView.findViewById(R.id.addresslist_item_address);

                convertView.setTag(holder);
                holder.selectedMark =
                        (LinearLayout) convertView.findViewById(R.id.parent_selected_mark);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            holder.nameView.setText(addresses.get(position).consignee);
            // The address line joins address and addressDetail after a fixed delivery label.
            holder.addressView.setText("送货至:" + addresses.get(position).address
                    + addresses.get(position).addressDetail);
            holder.phoneView.setText(addresses.get(position).mobile);

            // A currentAddressId of 0 marks nothing, so an address whose id is 0 is never marked.
            if (currentAddressId != 0 && currentAddressId == addresses.get(position).addressId) {
                holder.selectedMark.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps row layout the same whether or not a row is
                // marked.
                holder.selectedMark.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        class ItemHolder {
            TextView nameView;
            TextView phoneView;
            TextView addressView;
            LinearLayout selectedMark;
        }
    }

    /**
     * Latest list request. Success and failure replies from any other request are ignored.
     */
    DataRequest request;

    /**
     * 地址列表
     */
    AddressList addressListData;

    /**
     * 地址列表
     */
    ListView listView;

    /**
     * 地址列表
     */
    List<AddressInfo> addresses;

    /**
     * 地址列表adapter
     */
    ManagerAddressAdapter adapter;

    /**
     * Id of the address to mark. It stays 0, meaning no mark, when there is neither a caller
     * selection nor a current address.
     */
    private int currentAddressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manageraddress_activity);
        adapter = new ManagerAddressAdapter(this);
        setTitleText("地址管理");
        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The group-buy page opens the list to pick an address (extra "selectedId") and
                // reads it back with resultCode 12, its id and mobile under its own names.
                if (getIntent().hasExtra("selectedId")) {
                    AddressInfo address = addresses.get(position);
                    // The field copies are written into the list's own object before it is
                    // returned in the result Intent.
                    address.addr_id = address.addressId + "";
                    address.phone_mob = address.mobile;
                    setResult(12, new Intent().putExtra("address", address));
                    finish();
                    return;
                }
                // The cart opens the list to choose where to deliver (extra "selectable"): the
                // address tapped becomes the current one, which the cart reads on RESULT_OK.
                if (getIntent().getBooleanExtra("selectable", false)) {
                    ScreenInfo.setCurrentAddress(addresses.get(position));
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                // 编辑地址
                Intent i = IntentFactory.addAddress().setMode("edit")
                        .setAddress(addresses.get(position)).build();
                startActivity(i);

            }

        });
        getTitleBar().setRightButton("", getResources().getDrawable(R.drawable.btn_addaddress),
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent i = IntentFactory.addAddress().setMode("add").build();
                        startActivity(i);
                    }

                });

        loadAddresses();
        if (AccountCleaner.getInstance().getCurrentAddress() != null) {
            currentAddressId = AccountCleaner.getInstance().getCurrentAddress().addressId;
        }
        // A picking caller's own address is the one marked.
        if (getIntent().getStringExtra("selectedId") != null) {
            // Integer.parseInt throws NumberFormatException if the extra is not a decimal integer.
            currentAddressId = Integer.parseInt(getIntent().getStringExtra("selectedId"));
        }

        IntentFilter changeShopFilter = new IntentFilter("com.elvonia.merchant.address_change");
        // The receiver field is initialized when the object is constructed, so it already exists
        // here. It is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(addressChangeReceiver,
                changeShopFilter);
    }

    /**
     * Cancels any request still pending, then makes the new one the only one whose reply counts.
     */
    private void loadAddresses() {
        if (request != null) {
            request.cancel();
        }
        request = new DataRequest(this, AddressList.class);
        showLoading("加载中");
        startRequest(request, this);
    }

    @Override
    public void onSuccess(BaseRequest baseRequest, Object data) {
        onAddressesLoaded(baseRequest, data);

    }

    @Override
    public void onFailure(BaseRequest baseRequest, int requestCode, String errorMessage) {
        onAddressesFailed(baseRequest, errorMessage);
    }


    /**
     * The list and adapter update only for the latest request, but the loading indicator is hidden
     * for any reply.
     */
    public void onAddressesLoaded(BaseRequest baseRequest, Object data) {
        if (baseRequest == request) {
            addressListData = (AddressList) data;
            addresses = addressListData.addressList;
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        hideLoading();
    }

    public void onAddressesFailed(BaseRequest baseRequest, String errorMessage) {
        // A failure from a stale request is ignored entirely, including the toast.
        if (baseRequest == request) {
            request = null;
            hideLoading();
            showLongToast(errorMessage);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(addressChangeReceiver);
    }

    /**
     * A caller-supplied selection keeps its marker on refresh, and otherwise the mark follows the
     * new current address. The list is reloaded in both cases.
     */
    BroadcastReceiver addressChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.elvonia.merchant.address_change".equals(intent.getAction())) {
                if (getIntent().getStringExtra("selectedId") == null
                        && AccountCleaner.getInstance().getCurrentAddress() != null) {
                    currentAddressId = AccountCleaner.getInstance().getCurrentAddress().addressId;
                }
                loadAddresses();
            }
        }
    };
}
