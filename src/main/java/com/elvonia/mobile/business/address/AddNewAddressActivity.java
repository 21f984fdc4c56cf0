/*
 * Collects a consignee, phone, city and region, map address and door detail, then sends an add,
 * edit or delete request for a delivery address. onCreate reads the mode and any starting region
 * or address from an AddAddressIntent and fills the form. The region picker dialog and the map
 * screen, whose result comes back through onActivityResult, overwrite the shared cityId, cityName,
 * regionId, regionName, latitude and longitude fields. submitAdd and submitEdit validate the form,
 * build a request input plus a local AddressInfo copy, and start the request. Callbacks route by
 * comparing the finished request with the held request fields; success sends a local broadcast and
 * finishes, while failure shows a toast and keeps the screen open.
 */
package com.elvonia.mobile.business.address;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.network.BaseRequest;
import com.elvonia.network.RequestCallback;
import com.elvonia.hash.DebugFlags;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.common.AccountCleaner;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.widget.WidgetFactory;
import com.elvonia.mobile.data.AddAddressRequsetResponse;
import com.elvonia.mobile.data.AddressInfo;
import com.elvonia.mobile.data.Configuration;
import com.elvonia.mobile.data.HttpCode;
import com.elvonia.mobile.data.RegionInfoPlusCityIdAndName;
import com.elvonia.mobile.data.SearchAddInfo;
import com.elvonia.mobile.intent.AddAddressIntent;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.request.AddAddressRequest;
import com.elvonia.mobile.request.DelAddressRequest;
import com.elvonia.mobile.request.EditAddressRequset;
import com.elvonia.mobile.widget.AddressPickerDialog;
import com.elvonia.mobile.widget.LoadingDialog;
import com.ellatra.mobile.taocz.R;

import java.io.UnsupportedEncodingException;

/**
 * Screen for creating or editing a delivery address. The intent's action chooses the mode, and a
 * successful save, edit or delete broadcasts "com.elvonia.merchant.address_change".
 */
public class AddNewAddressActivity extends LKTitleBarActivity implements
        View.OnClickListener {
    TextView addressText;
    EditText doorEdit;
    EditText nameEdit, phoneEdit;
    TextView regionText;
    Button deleteButton;
    /**
     * Mode read from the launching intent; "add" selects creation and any other value is handled
     * as editing by onCreate and the save button.
     */
    String action = null;
    RelativeLayout regionLayout, mapLayout;
    /**
     * Selection state shared by the intent, the region picker and the map result, where the last
     * writer wins and the submit methods read it as it stands. cityId must hold an integer string
     * when saving, because both submit paths pass it to Integer.valueOf.
     */
    String cityName, cityId, regionName, regionId;

    /**
     * Region passed in for add mode; it seeds the selection fields and the address text.
     */
    private RegionInfoPlusCityIdAndName initialRegion;
    /**
     * Region returned by the map screen under the key "DetailAddress".
     */
    private RegionInfoPlusCityIdAndName pickedRegion;
    /**
     * Request code that ties the map screen's result to the branch in onActivityResult.
     */
    private static final int REGION_PICK_REQUEST = 12;

    private SearchAddInfo searchInfo;
    public Configuration configuration = null;
    /**
     * At most one request of each kind is held. Starting a new one cancels the previous one, and
     * the callbacks compare against these references to tell which request finished, then clear
     * the reference.
     */
    AddAddressRequest addRequest;
    DelAddressRequest deleteRequest;
    EditAddressRequset editRequest;
    HttpCode responseCode;
    AddAddressRequsetResponse addResponse;
    /**
     * newAddress and editedAddress mirror what was sent so the success handler can store them as
     * the current address. editingAddress is the address from the intent in edit mode, and
     * currentAddress is the one AccountCleaner reports as current.
     */
    AddressInfo newAddress, editedAddress, editingAddress, currentAddress;
    AddressPickerDialog pickerDialog;

    /**
     * Coordinates are kept as strings and copied unchanged into the request input and the local
     * copies.
     */
    String latitude;
    String longitude;
    private LoadingDialog loadingDialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a stored token, the login screen is started and this activity is finished, but
        // the rest of this method still runs in the same call.
        if (TextUtils.isEmpty(ScreenInfo.getAccountManager().getToken())) {
            startActivity(IntentFactory.loginWeb().toIntent());
            finish();
        }

        setContentView(R.layout.newaddress_activity);

        AddAddressIntent intent = new AddAddressIntent(getIntent());
        action = intent.getAction();
        initialRegion = intent.getRegion();

        initViews();

        // Add mode pre-fills the phone from the user session and, when a region was passed in,
        // copies its city, region and coordinates.
        if ("add".equals(action)) {
            setTitleText("新增收货地址");
            phoneEdit.setText(UserSession.getInstance(this.getApplication()).getPhone());

            if (initialRegion != null) {
                regionId = initialRegion.regionId;
                regionName = initialRegion.regionName;
                latitude = initialRegion.latitude;
                longitude = initialRegion.longitude;

                cityId = initialRegion.cityId;
                cityName = initialRegion.cityName;

                // A null or empty address from the region is shown as an empty string.
                addressText.setText(TextUtils.isEmpty(initialRegion.address) ? ""
                        : initialRegion.address);
            }

        } else {
            setTitleText("编辑地址");
            editingAddress = intent.getAddress();
            if (editingAddress != null) {
                latitude = editingAddress.latitude;
                longitude = editingAddress.longitude;

                nameEdit.setText(editingAddress.consignee);
                phoneEdit.setText(editingAddress.mobile);
                addressText.setText(editingAddress.address);
                // Edit mode shows city and region separated by a space, and the delete button
                // appears only when an address was supplied.
                regionText.setText(editingAddress.cityName + " "
                        + editingAddress.regionName);
                doorEdit.setText(editingAddress.addressDetail);
                deleteButton.setVisibility(View.VISIBLE);

                cityId = editingAddress.cityId;
                cityName = editingAddress.cityName;
                regionId = editingAddress.regionId;
                regionName = editingAddress.regionName;
            }
            // Hides the delete button again when the edited address is the one currently selected;
            // for example, an editing addressId of 42 with a current addressId of 42 gives GONE.
            currentAddress = AccountCleaner.getInstance().getCurrentAddress();
            if (currentAddress != null) {
                if (!TextUtils.isEmpty(currentAddress.addressId + ""))
                    if (editingAddress != null
                            && editingAddress.addressId == currentAddress.addressId) {
                        deleteButton.setVisibility(View.GONE);
                    }
            }

        }

        // The title-bar save button dispatches on the mode; an UnsupportedEncodingException from
        // either submit path is only printed, and no toast is shown.
        getTitleBar().setRightButton(WidgetFactory.createTitleText(this, "保存"), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // "add" creates through submitAdd; every other action submits an
                        // edit.
                        if (action.equals("add")) {

                            try {
                                submitAdd();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } // ACTION_EDIT
                        else {
                            try {
                                submitEdit();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Binds the form views and sends clicks on the delete button and both layouts to this
     * activity's onClick. It must run before onCreate fills the fields, and it also creates the
     * empty AddressInfo holders used by the submit paths.
     */
    private void initViews() {

        nameEdit = (EditText) findViewById(R.id.name);
        phoneEdit = (EditText) findViewById(R.id.phone);
        regionText = (TextView) findViewById(R.id.xzq);
        addressText = (TextView) findViewById(R.id.address);
        doorEdit = (EditText) findViewById(R.id.number);

        regionLayout = (RelativeLayout) findViewById(R.id.rlxzq);
        mapLayout = (RelativeLayout) findViewById(R.id.rlda);
        deleteButton = (Button) findViewById(R.id.del_1addressinfo);
        deleteButton.setOnClickListener(this);
        regionLayout.setOnClickListener(this);
        mapLayout.setOnClickListener(this);

        newAddress = new AddressInfo();
        editedAddress = new AddressInfo();
    }

    private void submitAdd() throws UnsupportedEncodingException {
        // The pending add is cancelled before validation, so a second tap drops the first request
        // even when the new input then fails validation.
        if (addRequest != null) {
            addRequest.cancel();
        }
        if (validateInput()) {
            AddAddressRequest.Input input = AddAddressRequest.createInput();
            input.consignee = nameEdit.getText().toString();
            input.mobile = phoneEdit.getText().toString();
            input.telphone = "";
            // As in editing, an empty regionId is sent as 0; cityId must still parse as an integer.
            input.regionId = TextUtils.isEmpty(regionId) ? 0 : Integer.valueOf(regionId);
            input.regionName = regionName;
            input.address = addressText.getText().toString();
            input.cityId = Integer.valueOf(cityId);
            input.isDefault = 0;
            input.latitude = latitude;
            input.longitude = longitude;
            input.addressDetail = doorEdit.getText().toString();

            // The local copy also takes cityName, which is not set on the input, so the success
            // path can store a complete address.
            newAddress.consignee = nameEdit.getText().toString();
            newAddress.mobile = phoneEdit.getText().toString();
            newAddress.telphone = "";
            newAddress.cityName = cityName;
            newAddress.cityId = cityId;
            newAddress.regionId = regionId;
            newAddress.regionName = regionName;
            newAddress.address = addressText.getText().toString();
            newAddress.addressDetail = doorEdit.getText().toString();
            newAddress.latitude = latitude;
            newAddress.longitude = longitude;
            newAddress.isDefault = 0;
            // The response is parsed as AddAddressRequsetResponse, which carries the id assigned
            // to the new address.
            addRequest = new AddAddressRequest(input, this,
                    AddAddressRequsetResponse.class);
            // The loading dialog stays up until one of the callbacks hides it.
            showLoading("加载中");
            startRequest(addRequest, new RequestCallback() {
                @Override
                public void onSuccess(BaseRequest processor, Object obj) {
                    onRequestSuccess(processor, obj);
                }

                @Override
                public void onFailure(BaseRequest processor, int reason,
                        String description) {
                    onRequestFailure(processor, description);
                }
            });
        }

    }

    /**
     * Deletes editingAddress by its id, and is reached only from the confirm dialog. A previous
     * delete is cancelled first, and editingAddress must be non-null.
     */
    private void submitDelete() {
        if (deleteRequest != null) {
            deleteRequest.cancel();
        }

        DelAddressRequest.Input input = DelAddressRequest.createInput();
        input.addressId = editingAddress.addressId;
        // The reply is typed as HttpCode, but the success path does not read it.
        deleteRequest = new DelAddressRequest(input, this, HttpCode.class);
        showLoading("删除中");
        startRequest(deleteRequest, new RequestCallback() {
            @Override
            public void onSuccess(BaseRequest processor, Object obj) {
                onRequestSuccess(processor, obj);
            }

            @Override
            public void onFailure(BaseRequest processor, int reason, String description) {
                onRequestFailure(processor, description);
            }
        });
    }

    /**
     * Follows the same pattern as submitAdd but also sends editingAddress.addressId, so it needs
     * edit mode with an address from the intent.
     */
    private void submitEdit() throws UnsupportedEncodingException {
        if (editRequest != null) {
            editRequest.cancel();
        }
        if (validateInput()) {
            EditAddressRequset.Input input = EditAddressRequset.createInput();
            input.consignee = nameEdit.getText().toString();
            input.mobile = phoneEdit.getText().toString();
            input.telphone = "";
            // An empty regionId is sent as 0; cityId must still parse as an integer.
            input.regionId = TextUtils.isEmpty(regionId) ? 0 : Integer
                    .valueOf(regionId);
            input.regionName = regionName;
            input.address = addressText.getText().toString();
            input.cityId = Integer.valueOf(cityId);
            input.isDefault = 0;
            input.latitude = latitude;
            input.longitude = longitude;
            input.addressDetail = doorEdit.getText().toString();
            input.addressId = editingAddress.addressId;
            // editedAddress gets the same addressId as the request, so the success path can match
            // it against the current address.
            editedAddress.consignee = nameEdit.getText().toString();
            editedAddress.mobile = phoneEdit.getText().toString();
            editedAddress.telphone = "";
            editedAddress.cityName = cityName;
            editedAddress.cityId = cityId;
            editedAddress.regionId = regionId;
            editedAddress.regionName = regionName;
            editedAddress.address = addressText.getText().toString();
            editedAddress.addressDetail = doorEdit.getText().toString();
            editedAddress.latitude = latitude;
            editedAddress.longitude = longitude;
            editedAddress.isDefault = 0;
            editedAddress.addressId = editingAddress.addressId;
            editRequest = new EditAddressRequset(input, this, HttpCode.class);
            showLoading("加载中");
            startRequest(editRequest, new RequestCallback() {
                @Override
                public void onSuccess(BaseRequest processor, Object obj) {
                    onRequestSuccess(processor, obj);
                }

                @Override
                public void onFailure(BaseRequest processor, int reason,
                        String description) {
                    onRequestFailure(processor, description);
                }
            });
        }

    }

    /**
     * Identifies the finished request by reference against the three held fields. A request that
     * matches none of them still reaches the broadcast and finish steps.
     */
    private void onRequestSuccess(BaseRequest processor, Object obj) {
        if (processor == addRequest) {
            addRequest = null;
            addResponse = (AddAddressRequsetResponse) obj;
            // The server returns the new id as text, which is parsed to an int. The new address
            // then becomes current in AccountCleaner, is saved through ScreenInfo, and newAddress
            // is reset for any later add.
            newAddress.addressId = Integer.valueOf(addResponse.addressId);
            AccountCleaner.getInstance().setCurrentAddress(newAddress);
            ScreenInfo.saveCurrentAddress(newAddress);
            newAddress = new AddressInfo();
            showLongToast("添加成功");
        } else if (processor == deleteRequest) {
            deleteRequest = null;
            showLongToast("删除成功");
        } else if (processor == editRequest) {
            editRequest = null;
            // The current address is replaced only when its addressId equals the edited one; for
            // example, current 42 and edited 42 is replaced, while current 7 and edited 42 is left
            // alone.
            if (AccountCleaner.getInstance().getCurrentAddress() != null) {
                if (AccountCleaner.getInstance().getCurrentAddress().addressId == editedAddress.addressId) {
                    AccountCleaner.getInstance().setCurrentAddress(editedAddress);
                    ScreenInfo.saveCurrentAddress(editedAddress);
                }
            }
            showLongToast("编辑成功");
        }
        // Every success path sends this local broadcast so listeners can reload addresses, then
        // hides the loading dialog and closes the screen.
        Intent intent = new Intent("com.elvonia.merchant.address_change");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        hideLoading();
        finish();
    }

    /**
     * Clears the matching request and discards its prepared copy so the next submit rebuilds it.
     * The screen stays open for another try.
     */
    private void onRequestFailure(BaseRequest processor, String desc) {
        if (processor == addRequest) {
            addRequest = null;
            newAddress = new AddressInfo();
        } else if (processor == deleteRequest) {
            deleteRequest = null;
        } else if (processor == editRequest) {
            editRequest = null;
            editedAddress = new AddressInfo();
        }
        // Shows the server's description when there is one, otherwise a generic network message.
        showLongToast(TextUtils.isEmpty(desc) ? "网络不给力，请稍后再试" : desc);
        hideLoading();

    }

    /**
     * Checks, in order, that the name is non-empty, the phone is non-empty, the phone passes
     * DebugFlags.isPhoneNumber, the map address is non-empty and the door detail is non-empty. The
     * first failing check shows its toast and returns false, so only one message appears. All
     * checks use trimmed text, so whitespace-only input counts as empty, and the region itself is
     * not checked.
     */
    private boolean validateInput() {
        boolean isValid = false;
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            showLongToast("姓名不能为空");
        } else if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            showLongToast("电话不能为空或者格式不正确");
        } else if (!DebugFlags.isPhoneNumber(phoneEdit.getText().toString().trim())) {
            showLongToast("电话格式不正确");
        } else if (TextUtils.isEmpty(addressText.getText().toString().trim())) {
            showLongToast("地址不能为空");
        } else if (TextUtils.isEmpty(doorEdit.getText().toString().trim())) {
            showLongToast("门牌号等不能为空");
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Confirming calls submitDelete, while the negative button does nothing beyond closing the
     * dialog.
     */
    private void confirmDelete() {
        AlertDialog dialog = (new AlertDialog.Builder(this))
                .setTitle("确定删除地址吗？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                submitDelete();
                            }
                        })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == regionLayout) {
            showAddressPicker();
        } else if (v == mapLayout) {// 地图上拾取
            // Opens the map picker for the current cityId, and its result returns with
            // REGION_PICK_REQUEST.
            Intent intent = IntentFactory.chooseAddress().setCityId(cityId).toIntent();
            startActivityForResult(intent, REGION_PICK_REQUEST);
        } else if (v == deleteButton) {
            // Re-reads the current address at click time. Deleting the address that is currently
            // selected is refused with a toast, for example when both ids are 42.
            currentAddress = AccountCleaner.getInstance().getCurrentAddress();
            if (currentAddress == null) {
                confirmDelete();
            } else {
                if (editingAddress.addressId == currentAddress.addressId) {
                    showLongToast("该地址为当前地址，无法删除");
                } else
                    confirmDelete();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful map pick is used, and its extras must hold a
        // RegionInfoPlusCityIdAndName under "DetailAddress". It overwrites city, region and
        // coordinates and replaces the address text, while regionText keeps its old value.
        if (requestCode == REGION_PICK_REQUEST && resultCode == RESULT_OK) {
            Bundle bd = data.getExtras();
            pickedRegion = (RegionInfoPlusCityIdAndName) bd.getSerializable("DetailAddress");
            if (pickedRegion != null) {
                latitude = pickedRegion.latitude;
                longitude = pickedRegion.longitude;
                cityId = pickedRegion.cityId;
                cityName = pickedRegion.cityName;

                regionId = pickedRegion.regionId;
                regionName = pickedRegion.regionName;

                addressText.setText(pickedRegion.address);
            }
        }
    }

    /**
     * The picker opens on the current city and region whether or not regionText is empty.
     */
    private void showAddressPicker() {
        if (regionText.getText().toString().equals("")) {
            pickerDialog = new AddressPickerDialog(this, cityId, cityName,
                    regionId, regionName);
        } else {
            pickerDialog = new AddressPickerDialog(this, cityId, cityName,
                    regionId, regionName);
        }
        pickerDialog
                .setOnAddressSelectedListener(new AddressPickerDialog.OnAddressSelectedListener() {
                    @Override
                    public void onAddressSelected(AlertDialog alertDialog, String cityId_n,
                            String cityName, String regionId, String regionName) {
                        // A new city or region choice clears the map address text, so
                        // validateInput rejects saving until a map address is picked again. The
                        // coordinates are left unchanged, and regionText shows city and region
                        // with no separator.
                        cityId = cityId_n;
                        AddNewAddressActivity.this.cityName = cityName;

                        AddNewAddressActivity.this.regionId = regionId;
                        AddNewAddressActivity.this.regionName = regionName;
                        addressText.setText("");
                        regionText.setText(cityName + regionName);
                    }
                });

        pickerDialog.show();
    }
}
