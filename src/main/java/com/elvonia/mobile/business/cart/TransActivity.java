/*
 * Relay screen that passes the "dian_name" extra on to the shop detail page and then finishes, so
 * it does not stay in the back stack.
 */
package com.elvonia.mobile.business.cart;

import android.content.Intent;
import android.os.Bundle;

import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.router.PageRouter;
import com.ellatra.mobile.taocz.R;

public class TransActivity extends LKTitleBarActivity {
    private String shopName;

    // 把门店名称转交给门店页后立即关闭
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans);

        // A missing extra is passed on as null.
        shopName = getIntent().getStringExtra("dian_name");
        Intent intent = PageRouter.shopDetail().build();
        intent.putExtra("dian_name", shopName);
        startActivity(intent);

        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
