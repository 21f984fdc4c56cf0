/*
 * Lists coupons in a plain list, taken from the intent when one is passed and otherwise loaded
 * with CouponListRequest. With isUsable 1 it acts as a chooser: an extra first row stands for no
 * coupon, and a tap returns RESULT_OK with the tapped coupon as an extra, or with no extra for
 * that first row. Otherwise taps do nothing.
 */
package com.elvonia.mobile.business.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.data.Coupon;
import com.elvonia.mobile.data.CouponList;
import com.elvonia.mobile.intent.CouponListIntent;
import com.elvonia.mobile.request.CouponListRequest;
import com.elvonia.network.BaseRequest;
import com.elvonia.net.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * elvonia://couponlist: the user's coupons, handed over by the wallet or loaded. Opened to choose
 * (isUsable 1, by the pay page) a tap answers the coupon ("KEY_PARCLEABLE_EXTRA_SELECTED_COUPON"),
 * the first row none.
 */
public class CouponListActivity extends LKTitleBarActivity {
    private ListView listView;
    private boolean choosing;
    /**
     * Holds only real coupons, so in choosing mode list position p maps to coupons index p - 1.
     */
    private final List<Coupon> coupons = new ArrayList<Coupon>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);

        CouponListIntent params = new CouponListIntent(getIntent());
        choosing = params.getIsUsable() == 1;
        setTitleText(choosing ? "选择优惠券" : "我的优惠券");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (choosing) {
                    Intent data = new Intent();
                    // Position 0 is the no-coupon row, so the result carries no extra; position 2
                    // returns coupons.get(1).
                    if (position > 0) {
                        data.putExtra("KEY_PARCLEABLE_EXTRA_SELECTED_COUPON", coupons.get(position - 1));
                    }
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });

        CouponList list = (CouponList) params.getCouponList();
        if (list != null) {
            showCoupons(list);
        } else {
            loadCoupons();
        }
    }

    private void loadCoupons() {
        showLoading("正在加载...");
        startRequest(new CouponListRequest(CouponListRequest.newInput(), this, CouponList.class), new RequestCallback<CouponList>() {
            @Override
            public void onSuccess(BaseRequest request, CouponList result) {
                hideLoading();
                showCoupons(result);
            }

            @Override
            public void onFailure(BaseRequest request, int code, String message) {
                hideLoading();
                // On failure no adapter is set, so the list stays blank.
                showLongToast(message);
            }
        });
    }

    private void showCoupons(CouponList list) {
        // Cleared first, so a second call does not add the coupons twice.
        coupons.clear();
        List<String> rows = new ArrayList<String>();
        // The no-coupon row goes first, which is why the click handler subtracts one.
        if (choosing) {
            rows.add("不使用优惠券");
        }
        if (list.couponList != null) {
            for (Coupon coupon : list.couponList) {
                coupons.add(coupon);
                rows.add(coupon.couponName + "  \uffe5" + coupon.money);
            }
        }
        // Happens only when not choosing, since choosing always adds the no-coupon row; tapping
        // the placeholder does nothing.
        if (rows.isEmpty()) {
            rows.add("暂无优惠券");
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }
}
