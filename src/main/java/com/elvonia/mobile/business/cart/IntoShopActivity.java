/*
 * Turns a scanned shop code into entry into that shop. A result handed to a(String) is relayed
 * through a short-lived thread to the handler, which calls loadDianInfo to ask the server for that
 * shop's info. On success the shop id is stored in UserSession, TransActivity opens with the shop
 * name, and this screen closes. Failures only show a toast. onCreate runs initViews before
 * setDelegate because qrCodeView must be assigned before it or the lifecycle methods use it.
 */
package com.elvonia.mobile.business.cart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.elvonia.network.RequestCallback;
import com.elvonia.network.BaseRequest;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.mobile.data.DianInfo;
import com.elvonia.mobile.request.GetDianInfoRequest;
import com.ellatra.mobile.taocz.R;

public class IntoShopActivity extends LKTitleBarActivity implements QRCodeView.a_2 {
    private QRCodeView qrCodeView;



    /**
     * Holds the lookup that is still in flight, or null once its callback has run. A new scan
     * cancels the pending lookup first, so only the latest scan can finish.
     */
    private GetDianInfoRequest dianInfoRequest;

    /**
     * The handler is created with the activity on the main thread, so handleMessage runs there and
     * may send requests and touch views. Message what 1 carries the scanned string in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
               loadDianInfo((String) msg.obj);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intoscanshop);
        setTitleText("进入店铺");

        initViews();

        qrCodeView.setDelegate(this);

    }


    private void loadDianInfo(String dian_str){
        if (dianInfoRequest != null) {
            dianInfoRequest.cancel();
        }

        GetDianInfoRequest.Input input = new GetDianInfoRequest.Input();
        input.dian_str = dian_str;

        dianInfoRequest = new GetDianInfoRequest(this, input, DianInfo.class);

        sendRequest(dianInfoRequest, new RequestCallback() {

            @Override
            public void onSuccess(BaseRequest request,
                          Object response) {
                hideLoading();
                // Cleared before the result is handled, so a later lookup does not try to cancel a
                // request that has already finished.
                dianInfoRequest = null;


                if (response == null) {
                    showToast("网络异常");
                } else {
                    // The shop id goes into the shared session rather than into the Intent; only
                    // the shop name travels as an extra.
                    UserSession.setDianId(((DianInfo) response).dian_id);

                    Intent intent = new Intent(IntoShopActivity.this, TransActivity.class);
                    intent.putExtra("dian_name", ((DianInfo) response).dian_name);
                    startActivity(intent);
                    showToast("欢迎进入晨星超市-"+((DianInfo) response).dian_name);



                    // Finishing after startActivity takes this scanner out of the back stack, so
                    // pressing Back from TransActivity does not return here.
                    finish();

                }
            }

            @Override
            public void onFailure(BaseRequest request, int errorCode,
                          String errorDesc) {
                hideLoading();
                showLongToast(errorDesc);
                dianInfoRequest = null;
            }


        });
    }

    private void initViews(){
        qrCodeView = (ZBarView)findViewById(R.id.zbarview11);

    }


    @Override
    protected void onStart() {
        super.onStart();
        qrCodeView.c();
        qrCodeView.a();
    }

    @Override
    protected void onStop() {
        qrCodeView.d();
        super.onStop();
    }

    @Override
    protected void onResume() {
        qrCodeView.h();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        qrCodeView.k();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms buzz as feedback that a result arrived.
        vibrator.vibrate(200);
    }

    @Override
    public void a(String result) {

        // The result is not handed to loadDianInfo directly. It goes through a new thread to
        // handler, so the request is then issued on the main thread.
        new Thread(new Runnable() {

            public void run() {

                Message m = new Message();
                m.what = 1;
                m.obj = result;
                handler.sendMessage(m);//发送消息
            }
        }).start();

        // The vibration and the e() call run at once, without waiting for the lookup to finish.
        vibrate();
        qrCodeView.e();
    }

    @Override
    public void a() {
        Log.e("", "打开相机出错");
    }
}
