/*
 * Collects a consignee name, phone and house number for a region that RegionHolder already holds,
 * and submits them as a new delivery address. onCreate checks that a region is present, then wires
 * the title bar's save button to submit. submit validates the fields, then fills both the request
 * input and the addressInfo field from the same inputs and region. On success the server's
 * addressId is added to addressInfo, a local broadcast announces the change, the address is handed
 * to AccountCleaner and ScreenInfo, and the screen closes. On failure a message is shown and the
 * screen stays open.
 */
package com.elvonia.mobile.business.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.network.BaseRequest;
import com.elvonia.net.RequestCallback;
import com.elvonia.hash.DebugFlags;
import com.elvonia.mobile.common.AccountCleaner;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.common.RegionHolder;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.widget.WidgetFactory;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.mobile.data.AddAddressRequsetResponse;
import com.elvonia.mobile.data.AddressInfo;
import com.elvonia.mobile.data.RegionInfoPlusCityIdAndName;
import com.elvonia.mobile.request.AddAddressRequest;
import com.ellatra.mobile.taocz.R;

public class FakeToOfficalActivity extends LKTitleBarActivity {
    private TextView addressView;
    private EditText nameInput, phoneInput, numberInput;
    /**
     * Request currently in flight, or null once either callback has run.
     */
    private AddAddressRequest addRequest;
    private AddAddressRequsetResponse addAddressResponse;
    /**
     * Local copy of the submitted address; it is replaced with a fresh instance after every
     * response, so each submit fills it anew.
     */
    private AddressInfo addressInfo = new AddressInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faketoofficial);
        setTitleText("添加收货人信息");
        // The region is checked here because the save handler and initViews read it without a null
        // check; returning stops views from being built for a finishing activity.
        if (getRegionInfo() == null) {
            showLongToast("参数有误");
            finish();
            return;
        }
        getTitleBar().setRightView(WidgetFactory.createTitleText(this, "保存"), null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        initViews();

    }

    private void initViews() {
        nameInput = (EditText) findViewById(R.id.fake_name);
        phoneInput = (EditText) findViewById(R.id.fake_phone);
        numberInput = (EditText) findViewById(R.id.fake_number);
        addressView = (TextView) findViewById(R.id.fake_address);
        // Prefills the phone field with the session's mobile number, or an empty string when none
        // is stored.
        phoneInput.setText(TextUtils.isEmpty(UserSession.getInstance(getApplication()).getMobile()) ? "" : UserSession.getInstance(getApplication()).getMobile());
        addressView.setText(TextUtils.isEmpty(getRegionInfo().address) ? "" : getRegionInfo().address);
    }

    /**
     * Reads the region from RegionHolder on every call rather than caching it, so each field below
     * sees whatever region is held at that moment.
     */
    private RegionInfoPlusCityIdAndName getRegionInfo() {
        return RegionHolder.getInstance().getRegion();
    }

    private void submit() {
        // Any earlier request is cancelled before validation, even if the new input then fails to
        // validate.
        if (null != addRequest) {
            addRequest.cancel();
        }
        if (validateInput()) {
            AddAddressRequest.Input input = AddAddressRequest.createInput();

            input.consignee = nameInput.getText().toString();
            input.mobile = phoneInput.getText().toString();
            input.telphone = "";
            input.regionId = Integer.valueOf(getRegionInfo().regionId);
            input.regionName = getRegionInfo().regionName;
            input.address = addressView.getText().toString();
            input.cityId = Integer.valueOf(getRegionInfo().cityId);
            input.isDefault = 0;
            input.latitude = getRegionInfo().latitude;
            input.longitude = getRegionInfo().longitude;
            // The detail field takes the house number entered by the user.
            input.addressDetail = numberInput.getText().toString();

            // Mirrors the request input so the cached record matches what was sent; cityName is
            // only kept locally, and addressId is added after the server answers.
            addressInfo.consignee = nameInput.getText().toString();
            addressInfo.mobile = phoneInput.getText().toString();
            addressInfo.telphone = "";

            addressInfo.cityName = getRegionInfo().cityName;
            addressInfo.cityId = getRegionInfo().cityId;
            addressInfo.regionId = getRegionInfo().regionId;
            addressInfo.regionName = getRegionInfo().regionName;
            addressInfo.address = addressView.getText().toString();
            addressInfo.addressDetail = numberInput.getText().toString();
            addressInfo.latitude = getRegionInfo().latitude;
            addressInfo.longitude = getRegionInfo().longitude;
            addressInfo.isDefault = 0;

            addRequest = new AddAddressRequest(input, this,
                    AddAddressRequsetResponse.class);

            // The loading indicator stays up until one of the two callbacks hides it.
            showLoading("加载中");
            startRequest(addRequest, new RequestCallback() {
                @Override
                public void onSuccess(BaseRequest request, Object responseData) {
                    // Cleared so the next submit does not cancel a request that has already
                    // finished.
                    addRequest = null;
                    // 保存数据到缓存
                    addAddressResponse = (AddAddressRequsetResponse) responseData;
                    // The server-assigned id is copied in before the record is broadcast and
                    // stored.
                    addressInfo.addressId = Integer.valueOf(addAddressResponse.addressId);
                    // The intent carries no extras, so receivers only learn that an address
                    // changed.
                    LocalBroadcastManager.getInstance(FakeToOfficalActivity.this).sendBroadcast(
                            new Intent("com.elvonia.merchant.address_change"));
                    AccountCleaner.getInstance().updateAddress(addressInfo);
                    ScreenInfo.saveAddress(addressInfo);
                    addressInfo = new AddressInfo();
                    showLongToast("添加成功");
                    hideLoading();
                    finish();
                }

                @Override
                public void onFailure(BaseRequest request, int errCode,
                              String errDesc) {
                    addRequest = null;
                    // Falls back to a generic network error message when the server gives no
                    // description.
                    showLongToast(TextUtils.isEmpty(errDesc) ? "网络不给力，请稍后再试" : errDesc);
                    addressInfo = new AddressInfo();
                    hideLoading();
                }
            });
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and stops; fields are
     * trimmed, so "  " counts as empty, but submit sends the untrimmed text. For example, an empty
     * name shows the name error and the phone is not checked.
     */
    private boolean validateInput() {
        boolean result = false;
        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            showLongToast("姓名不能为空");
        } else if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            showLongToast("电话不能为空或者格式不正确");
        } else if (!DebugFlags.isValidPhone(phoneInput.getText().toString().trim())) {
            showLongToast("电话格式不正确");
        } else if (TextUtils.isEmpty(addressView.getText().toString().trim())) {
            showLongToast("地址不能为空");
        } else if (TextUtils.isEmpty(numberInput.getText().toString().trim())) {
            showLongToast("门牌号等不能为空");
        } else result = true;
        return result;
    }


}
