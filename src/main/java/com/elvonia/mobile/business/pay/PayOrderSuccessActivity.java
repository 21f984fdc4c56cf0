/*
 * Shows the post-payment screen for one order. It reads the order id from the launching intent,
 * wires the overlay, share, order-detail and continue buttons, and then requests share info for
 * that order. A successful response that has both an image and a share object shows the share
 * container and the overlay, and stores the share object in a field that both share buttons read
 * later. The overlay is hidden by tapping it, its dismiss button or its share image button.
 * Opening the order detail finishes this screen, while going on to the main tab leaves it on the
 * back stack.
 */
package com.elvonia.mobile.business.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.elvonia.network.BaseRequest;
import com.elvonia.network.RequestCallback;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.common.ShareHelper;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.intent.PaySuccessIntent;
import com.elvonia.mobile.request.OrderShareInfoRequest;
import com.elvonia.mobile.widget.LKNetworkImageView;
import com.ellatra.mobile.taocz.R;

public class PayOrderSuccessActivity extends LKTitleBarActivity {
    /**
     * Order id from the launching intent; it is sent with the share-info request and passed to the
     * order detail screen.
     */
    private String orderId;

    private RelativeLayout dismissLayout;
    private Button dismissButton;
    private ImageButton shareImageButton;

    private LKNetworkImageView shareImage;
    private View shareContainer;

    /**
     * Share payload set only by a successful share-info response that also carried an image; null
     * until then.
     */
    private OrderShareInfoRequest.Share share;
    /**
     * Latest share-info request, kept so that a new load can cancel the previous one.
     */
    private OrderShareInfoRequest shareInfoRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paysuccess_layout);

        setTitleText("支付成功");

        final PaySuccessIntent intent = new PaySuccessIntent(getIntent());
        orderId = intent.getOrderId();
        // finish() only schedules closing, so on an empty id the rest of onCreate still runs after
        // the toast.
        if (TextUtils.isEmpty(orderId)) {
            showLongToast("获取订单号失败");
            finish();
        }

        dismissLayout = (RelativeLayout) findViewById(R.id.pay_success_dismiss_layout);
        // Tapping anywhere on the overlay hides it, the same as its dismiss button.
        dismissLayout.setClickable(true);
        dismissLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissLayout.setVisibility(View.GONE);
            }
        });
        dismissButton = (Button) findViewById(R.id.pay_success_dismiss_button);
        dismissButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissLayout.setVisibility(View.GONE);
            }
        });

        shareImageButton = (ImageButton) findViewById(R.id.pay_success_share_image);
        shareImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the overlay and then shares with the same payload the separate share
                // button uses.
                dismissLayout.setVisibility(View.GONE);
                shareOrder();
            }
        });

        shareContainer = findViewById(R.id.cont_share);
        shareImage = (LKNetworkImageView) findViewById(R.id.img_share);
        // This local Button shadows the share field inside onCreate; the listener's shareOrder()
        // still reads the field.
        Button share = (Button) findViewById(R.id.btn_share);
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareOrder();
            }
        });

        Button btnOrderDetail = (Button) findViewById(R.id.btn_detail);
        btnOrderDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrderDetail(orderId);
            }
        });

        Button btnContinue = (Button) findViewById(R.id.btn_continue);
        btnContinue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openMainTab();
            }
        });

        // 获取分享信息
        loadShareInfo(orderId);
    }

    /**
     * 下载分享信息
     */
    private void loadShareInfo(String orderId) {
        // Cancels any request still in flight so that only the latest response updates the views.
        if (shareInfoRequest != null) {
            shareInfoRequest.cancel();
        }

        OrderShareInfoRequest.Input input = new OrderShareInfoRequest.Input();
        input.orderId = orderId;

        shareInfoRequest = new OrderShareInfoRequest(this, input);
        startRequest(shareInfoRequest, new RequestCallback<OrderShareInfoRequest.Response>() {

            @Override
            public void onSuccess(BaseRequest request, OrderShareInfoRequest.Response data) {

                // Needs both an image URL and a share object; otherwise the container and overlay
                // keep their layout visibility and share is left unchanged.
                if (TextUtils.isEmpty(data.image) || data.share == null) {
                    return;
                }

                shareContainer.setVisibility(View.VISIBLE);
                dismissLayout.setVisibility(View.VISIBLE);
                shareImage.setUrl(data.image);

                share = data.share;
            }

            // Failures are ignored, leaving the share UI as the layout defines it.
            @Override
            public void onFailure(BaseRequest request, int errCode, String message) {

            }
        });
    }

    /**
     * Finishes this screen after starting the detail screen, so Back does not return here.
     */
    private void openOrderDetail(String orderId) {
        startActivity(IntentFactory.orderDetail().withOrderId(orderId).build());
        finish();
    }

    private void openMainTab() {
        // Opens tab index 0 of the main tab screen without finishing this activity.
        startActivity(IntentFactory.mainTab(0).build());
    }

    private void shareOrder() {
        // Takes title, content, icon and url from the share field filled in by loadShareInfo's
        // success callback.
        ShareHelper.share(PayOrderSuccessActivity.this, share.title, share.content, share.icon, share.url, 1);
    }
}
