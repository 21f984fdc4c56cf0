/*
 * Runs a scan-to-buy cart for one shop. The first code scanned picks the shop through
 * GetDianInfoRequest, and every later scanned or typed barcode is added to the server-side cart.
 * Each cart request (load, add, change quantity) gets back the whole cart, whose list and amount
 * replace goodsList and amount and refresh the list through GoodsAdapter. dianId is the shared
 * switch: while empty, scans choose a shop; once set, scans add goods and onResume reloads the
 * cart. Submitting creates an order for the shop and passes goods, shop id, amount and order
 * number to ScanPayActivity.
 */
package com.elvonia.mobile.business.cart;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.elvonia.network.RequestCallback;
import com.elvonia.network.BaseRequest;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.mobile.data.DianInfo;
import com.elvonia.mobile.data.ScanCart;
import com.elvonia.mobile.data.ScanGoods;
import com.elvonia.mobile.request.AddScanGoodsRequest;
import com.elvonia.mobile.request.BeScanOrderRequest;
import com.elvonia.mobile.request.GetDianInfoRequest;
import com.elvonia.mobile.request.GetScanCartRequest;
import com.elvonia.mobile.request.SubmitOrderRequest;
import com.elvonia.mobile.request.UpdateScanCartRequest;
import com.elvonia.mobile.widget.swipelist.SwipeItemView;
import com.elvonia.mobile.widget.swipelist.SwipeListView;
import com.ellatra.mobile.taocz.R;

import java.util.ArrayList;

public class ScanCartActivity extends LKTitleBarActivity implements QRCodeView.a_2 {
    /**
     * Builds the rows of goodsList. Each row joins a goods view (name, count, price, plus and
     * minus images) with a second view holding a delete button inside a SwipeItemView. Every
     * button ends in updateGoodsQuantity with a signed quantity string.
     */
    public class GoodsAdapter extends BaseAdapter {

        LayoutInflater inflater;

        public GoodsAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            // goodsList stays null until the first cart reply arrives, so a null list counts as
            // zero rows.
            return goodsList == null ? 0 : goodsList.size();
        }

        @Override
        public Object getItem(int index) {
            return goodsList.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            ViewHolder viewHolder = null;

            // A new row inflates two layouts: view1 takes the goods fields and test2 takes the
            // delete button. Both are wrapped in one SwipeItemView, which is the view that gets
            // recycled and carries the ViewHolder as its tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                View view1 = LayoutInflater.from(ScanCartActivity.this).inflate(R.layout.scangoods_item, null);
                convertView = LayoutInflater.from(ScanCartActivity.this).inflate(R.layout.test2, null);

                viewHolder.countText = (TextView) view1.findViewById(R.id.txt_goods_count);
                viewHolder.nameText = (TextView) view1.findViewById(R.id.txt_goods_name);
                viewHolder.priceText = (TextView) view1.findViewById(R.id.txt_goods_price);
                viewHolder.addButton = (ImageView) view1.findViewById(R.id.img_add_goods);
                viewHolder.minusButton = (ImageView) view1.findViewById(R.id.img_delete_goods);

                viewHolder.deleteButton = (Button) convertView.findViewById(R.id.delete);

                convertView = new SwipeItemView(view1, convertView, null, null);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            // The texts and all three listeners are set again on every bind, so a recycled row
            // always acts on the item now at its position.
            viewHolder.countText.setText(goodsList.get(position).quantity);
            viewHolder.nameText.setText(goodsList.get(position).goods_name);
            viewHolder.priceText.setText("¥" + goodsList.get(position).price);

            viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quantities go out as signed strings: "1" for the plus image, "-1" for the
                    // minus image.
                    updateGoodsQuantity(goodsList.get(position).goods_id, "1");
                }
            });

            viewHolder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateGoodsQuantity(goodsList.get(position).goods_id, "-1");
                }
            });



            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new AlertDialog.Builder(ScanCartActivity.this)
                            .setTitle("确定删除商品吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming the delete sends the negated current quantity: a
                                    // line whose quantity is "3" sends "-3", the same size as the
                                    // whole count instead of a step of one.
                                    updateGoodsQuantity(goodsList.get(position).goods_id, "-" + goodsList.get(position).quantity);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();


                }
            });

            return convertView;
        }

        class ViewHolder {

            public ImageView addButton;
            public ImageView minusButton;
            public TextView nameText;
            public TextView countText;
            public TextView priceText;

            public Button deleteButton;

        }
    }


    private RelativeLayout emptyView;


    private QRCodeView qrCodeView;

    private LinearLayout backLayout;
    private ImageView inputButton;

    /**
     * Flag for the flash button. A tap when it is true sets it false and calls i(); a tap when it
     * is false sets it true and calls j().
     */
    private Boolean flashOn = true;

    private ImageView flashButton;



    /**
     * Shop id, set only by a successful shop lookup. It starts as null, which TextUtils.isEmpty
     * treats as empty, so the next scan is read as a shop code.
     */
    private String dianId;

    private TextView titleText;

    private SwipeListView listView;
    private GoodsAdapter adapter;

    private LinearLayout bottomLayout;
    private LinearLayout priceContainer;
    private TextView priceLabel;
    private TextView priceText;

    private FrameLayout submitButton;

    private String shopName;

    /**
     * Cart lines from the latest server reply, replaced as a whole each time and never edited in
     * place. Null before the first reply.
     */
    private ArrayList<ScanGoods> goodsList;



    /**
     * One field per request type holds its call while in flight. Starting another call of the same
     * type cancels the old one, and each callback sets its field back to null.
     */
    private GetScanCartRequest getCartRequest;
    private AddScanGoodsRequest addScanGoodsRequest;
    private GetDianInfoRequest dianInfoRequest;
    private UpdateScanCartRequest updateCartRequest;
    private BeScanOrderRequest beScanOrderRequest;

    /**
     * Cart total as text from the latest reply. It is kept so submitOrder can pass it to
     * ScanPayActivity.
     */
    private String amount;

    /**
     * Created on the main thread with the activity, so the requests started from handleMessage and
     * their view updates happen there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Until a shop is known, a scanned code identifies the shop; afterwards it is a goods barcode.
                if (TextUtils.isEmpty(dianId)) {
                    loadDianInfo((String) msg.obj);
                } else {
                    addScanGoods((String) msg.obj);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scancart);
        hideTitleBar();


        // finish() does not stop this method. When the user is not logged in, the login flow
        // starts and onCreate still goes on to set up views and the scanner below.
        if(!UserSession.isLogin()){

            finish();

            UserSession.login(this, new UserSession.LoginCallback() {
                @Override
                public void onLoginSuccess() {

                }

                @Override
                public void onLoginFailed() {
                    showLongToast("登录失败");
                }
            });

        }

        initViews();

        qrCodeView.setDelegate(this);

        // With no shop chosen yet, a dialog asks the user to scan the in-store code first;
        // otherwise the cart for dianId is loaded.
        if (TextUtils.isEmpty(dianId)) {
            showConfirmDialog("", "请扫描店内二维码开始购物", "好的", "", null);
        }
        else{
            loadScanCart();
        }

        // If either location or camera permission is missing, all four permissions (location,
        // camera, storage read and write) are requested in one call with request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE }, 1);
            Log.d("TTTT","弹出提示");
        }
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
                dianInfoRequest = null;


                if (response == null) {
                    showToast("网络异常");
                } else {

                    // Setting dianId switches the handler to goods mode, so later scans go to
                    // addScanGoods, and lets onResume reload the cart.
                    dianId = ((DianInfo)response).dian_id;

                    titleText.setText(((DianInfo) response).dian_name);

                    showToast("欢迎进入晨星超市-"+((DianInfo) response).dian_name);

                    // Loads the chosen shop's cart right away so the list and total show before
                    // the first goods scan.
                    loadScanCart();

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

    private void refreshList() {
        // A null or empty list hides the list and shows emptyView. The adapter is notified in both
        // cases so its row count follows goodsList.
        if (goodsList == null || goodsList.size() == 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {

            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
    }


    /**
     * Fetches the whole cart for dianId and shows a loading indicator until the callback hides it.
     * A previous load still in flight is cancelled first.
     */
    private void loadScanCart() {
        if (getCartRequest != null) {
            getCartRequest.cancel();
        }

        GetScanCartRequest.Input input = new GetScanCartRequest.Input();

        input.dian_id = dianId;

        getCartRequest = new GetScanCartRequest(this, input, ScanCart.class);

        showLoading("正在提交...");


        sendRequest(getCartRequest, new RequestCallback() {
            @Override
            public void onSuccess(BaseRequest request,Object response) {
                hideLoading();
                getCartRequest = null;
                if (response == null) {
                    showToast("网络异常");
                } else {
                    // The list, the total text and the saved amount all come from one reply and
                    // are then refreshed together. The add and quantity callbacks repeat this same
                    // update.
                    goodsList = ((ScanCart) response).list;
                    amount = ((ScanCart) response).amount;

                    priceText.setText("￥" + ((ScanCart) response).amount);

                    refreshList();
                }
            }

            @Override
            public void onFailure(BaseRequest request, int errorCode,
                          String errorDesc) {
                hideLoading();
                showLongToast(errorDesc);
                getCartRequest = null;
            }
        });
    }
    /**
     * Creates an order for the current shop from the server-side cart; only dianId is sent, not
     * the local list.
     */
    private void submitOrder() {
        if (beScanOrderRequest != null) {
            beScanOrderRequest.cancel();
        }

        BeScanOrderRequest.Input input = new BeScanOrderRequest.Input();

        input.dian_id = dianId;

        // The reply is parsed as SubmitOrderRequest.Response, which is where order_sn_main comes
        // from.
        beScanOrderRequest = new BeScanOrderRequest(this, input, SubmitOrderRequest.Response.class);

        showLoading("正在提交...");

        sendRequest(beScanOrderRequest, new RequestCallback() {

            @Override
            public void onSuccess(BaseRequest request, Object response) {
                hideLoading();
                beScanOrderRequest = null;
                if (response == null) {
                    showToast("网络异常");
                    return;
                }
                showToast("订单已生成");
                // finish() only schedules the close, so the lines below still run and start
                // ScanPayActivity from the closing activity.
                finish();

                SubmitOrderRequest.Response order = (SubmitOrderRequest.Response) response;

                Intent intent = new Intent(ScanCartActivity.this, ScanPayActivity.class);

                // Extras are read back by key, so these exact strings, "amout" included, are what
                // ScanPayActivity receives. goodsList and amount are the values from the latest
                // cart reply.
                intent.putExtra("goods",goodsList);
                intent.putExtra("store_id",dianId);
                intent.putExtra("amout",amount);
                intent.putExtra("orderid",order.order_sn_main);
                startActivity(intent);


            }

            @Override
            public void onFailure(BaseRequest request, int errorCode,
                          String errorDesc) {
                hideLoading();
                showLongToast(errorDesc);
                beScanOrderRequest = null;
            }
        });
    }

    /**
     * bn is the barcode text, whether scanned or typed. The reply is the whole updated cart, which
     * replaces the local list and total.
     */
    private void addScanGoods(String bn) {
        if (addScanGoodsRequest != null) {
            addScanGoodsRequest.cancel();
        }

        AddScanGoodsRequest.Input input = new AddScanGoodsRequest.Input();

        input.dian_id = dianId;
        input.bn = bn;


        addScanGoodsRequest = new AddScanGoodsRequest(this, input, ScanCart.class);

        sendRequest(addScanGoodsRequest, new RequestCallback() {

            @Override
            public void onSuccess(BaseRequest request, Object response) {
               hideLoading();
                addScanGoodsRequest = null;


                if (response == null) {
                    showToast("网络异常");
                } else {
                    goodsList = ((ScanCart) response).list;

                    priceText.setText("￥" + ((ScanCart) response).amount);

                    amount = ((ScanCart) response).amount;

                    refreshList();

                }
            }

            @Override
            public void onFailure(BaseRequest request, int errorCode,
                          String errorDesc) {
                hideLoading();
                showLongToast(errorDesc);
                addScanGoodsRequest = null;
            }
        });
    }

    /**
     * quantity is the signed string chosen by GoodsAdapter: "1", "-1", or the negated full count
     * for a delete. The reply again replaces list and total.
     */
    private void updateGoodsQuantity(String goods_id, String quantity) {
        if (updateCartRequest != null) {
            updateCartRequest.cancel();
        }

        UpdateScanCartRequest.Input input = new UpdateScanCartRequest.Input();

        input.dian_id = dianId;
        input.goods_id = goods_id;
        input.quantity = quantity;

        updateCartRequest = new UpdateScanCartRequest(this, input, ScanCart.class);

        sendRequest(updateCartRequest, new RequestCallback() {

            @Override
            public void onSuccess(BaseRequest request, Object response) {
                hideLoading();
                updateCartRequest = null;


                if (response == null) {
                    showToast("网络异常");
                } else {
                    goodsList = ((ScanCart) response).list;
                    priceText.setText("￥" + ((ScanCart) response).amount);
                    amount = ((ScanCart) response).amount;

                    refreshList();

                }
            }

            @Override
            public void onFailure(BaseRequest request, int errorCode,
                          String errorDesc) {
                hideLoading();
                showLongToast(errorDesc);
                updateCartRequest = null;
            }
        });
    }

    private void showBarcodeInputDialog() {
        final EditText input = new EditText(this);
        input.setBackground(getResources().getDrawable(R.drawable.bg_common_rounded_white));
        input.setGravity(Gravity.CENTER);
        // Only digits can be typed. If the field is empty on confirm, only hideLoading runs and no
        // request is sent.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
       new AlertDialog.Builder (this).setTitle("请输入条码").setView(input).setPositiveButton("确定", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int whichButton) {
               String inputData = input.getText().toString();
               if (inputData.equals("")) {
                   hideLoading();
               } else {
                   addScanGoods(inputData);
               }
           }
       }).setNegativeButton("取消", null).show();
    }

    private void initViews(){


        inputButton = (ImageView) findViewById(R.id.right_input);

        inputButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showBarcodeInputDialog();
            }
        });

        flashButton = (ImageView) findViewById(R.id.right_flash);

        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(flashOn) {
                    flashOn = false;
                    qrCodeView.i();
                }
                else{
                    flashOn = true;
                    qrCodeView.j();
                }

            }
        });

        qrCodeView = (ZBarView)findViewById(R.id.zbarview);

        titleText = (TextView) findViewById(R.id.title_bar_title_scan);
        // Placeholder title; it is replaced by the shop name once a shop lookup succeeds.
        titleText.setText("无人收银");

        backLayout = (LinearLayout) findViewById(R.id.left_back_1);

        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });
        listView = (SwipeListView) findViewById(R.id.list);

        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        priceContainer = (LinearLayout) findViewById(R.id.cont_price);
        priceLabel = (TextView) findViewById(R.id.text_price);
        priceText = (TextView) findViewById(R.id.price);
        submitButton = (FrameLayout) findViewById(R.id.submit);

        adapter = new GoodsAdapter(this);
        // The adapter reads goodsList directly, so it must be created before any cart reply calls
        // refreshList.
        listView.setAdapter(adapter);

        emptyView = (RelativeLayout) findViewById(R.id.empty_rl);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ordering needs at least one line in the local list from the latest reply; an
                // empty cart only shows a toast.
                if(goodsList == null || goodsList.size() == 0){
                    showToast("请选择商品");
                }
                else{

                    submitOrder();
                }
            }
        });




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
        // Once a shop is chosen, every resume reloads the cart, so the list matches the server
        // after returning to this screen. Before that there is no shop to load for.
        if(!TextUtils.isEmpty(dianId)) {
            loadScanCart();
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        qrCodeView.k();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void a(String result) {

        // As in the shop screen, the result goes through a new thread to handler, whose
        // main-thread handleMessage then decides between shop lookup and adding goods.
        new Thread(new Runnable() {

            public void run() {

                Message m = new Message();
                m.what = 1;
                m.obj = result;
                handler.sendMessage(m);//发送消息
            }
        }).start();

        vibrate();
        qrCodeView.e();
    }

    @Override
    public void a() {
        // Only logs the error; nothing is shown to the user.
        Log.e("", "打开相机出错");
    }
}
