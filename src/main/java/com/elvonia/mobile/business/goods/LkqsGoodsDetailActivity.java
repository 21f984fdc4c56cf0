/*
 * Shows one goods item, identified by the goodsId query parameter of the launching URI, as a list
 * whose header holds an image banner, prices, up to two open group buys with live countdowns and
 * the store, and whose rows are detail images. onCreate runs initViews first so every header view
 * exists, then loadGoodsDetail sends the request and bindGoodsDetail fills the header and swaps in
 * the image list that GoodsDetailAdapter reads. Two Handler/Runnable pairs tick the group-buy
 * countdowns once per second on the main thread and are removed in onDestroy. Taps on the group,
 * store and buy buttons go through onClick, which requires a logged-in session.
 */
package com.elvonia.mobile.business.goods;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.network.RequestCallback;
import com.elvonia.network.BaseRequest;
import com.elvonia.mobile.router.PageRouter;
import com.elvonia.mobile.common.AppConfig;
import com.elvonia.mobile.common.AppConfigManager;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.common.ShareHelper;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.mobile.data.HomeListData;
import com.elvonia.mobile.request.GoodsDetailRequest;
import com.elvonia.mobile.widget.LKNetworkImageView;
import com.elvonia.mobile.widget.TczNetworkImageView;
import com.ellatra.mobile.taocz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the shared click listener for the two header group-buy buttons, the store button and the
 * two bottom buy buttons; the share, home and customer-service buttons use their own anonymous
 * listeners.
 */
public class LkqsGoodsDetailActivity extends LKTitleBarActivity implements View.OnClickListener {

    private ListView listView;
    private GoodsDetailAdapter adapter;
    private LinearLayout goHomeLayout, kefuLayout, aloneBuyLayout, tuanBuyLayout;
    private View headerView;
    private TextView aloneBuyPrice, tuanBuyPrice;

    private LinearLayout.LayoutParams bannerLayoutParams;

    /**
     * Replaced by the server's image list in bindGoodsDetail; goodsImageViews then gets one view
     * per entry, in the same order, and both lists go to DetailBannerAdapter.
     */
    private List<String> goodsImages = new ArrayList<String>();
    private List<LKNetworkImageView> goodsImageViews = new ArrayList<LKNetworkImageView>();

    private DetailBannerAdapter bannerAdapter;

    private RelativeLayout detailContentLayout;
    private ViewPager adsPager;
    private LinearLayout adsPointsGroup;
    private TextView adsIndicator;
    private RelativeLayout contentLayout, storeLayout;
    private TextView newPriceText, oldPriceText, tuanNumText, titleText, titleSubText;
    private RelativeLayout contentBottomLayout;
    private LinearLayout mdztLayout, stbzLayout, tuanListLayout;
    private RelativeLayout tuanItemLayout1;
    private TczNetworkImageView tuanItemImage1;
    private TextView tuanItemName1, tuanItemCountdown1;
    private RelativeLayout tuanItemLayout2;
    private TczNetworkImageView tuanItemImage2;
    private TextView tuanItemName2, tuanItemCountdown2;
    private TczNetworkImageView storeImage;
    private TextView storeName, detailTitleText;

    /**
     * Backing list read by GoodsDetailAdapter on every call; it starts empty, so the list shows
     * only the header until bindGoodsDetail reassigns it.
     */
    private List<String> detailImages = new ArrayList<String>();

    /**
     * Seconds left for group slot 1 and slot 2, decremented once per countdown tick and formatted
     * by formatCountdown.
     */
    private long tuanLeftTime1 = 0;
    private long tuanLeftTime2 = 0;
    /**
     * Number of people each group still needs, copied from the server and shown unchanged on every
     * tick.
     */
    private int tuanLeftCount1;
    private int tuanLeftCount2;

    private String goodsId;
    /**
     * First entry of the detail response; it stays null until a load succeeds, which is why the
     * buy-button cases check it before use.
     */
    HomeListData.GoodsBean.ListBean goodsBean;
    private HomeListData.GoodsBean.ListBean.AppShareInfoBean shareInfo;
    private GoodsDetailRequest detailRequest;

    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Storage permissions requested together in initViews under PERMISSION_REQUEST_CODE.
     */
    private static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_detail_list);
        setTitleText("商品详情");
        initViews();
        // The id comes from the intent's data URI, so this activity is expected to be started with
        // a URI; an empty or absent parameter shows a toast and closes the page without any
        // request.
        goodsId = getIntent().getData().getQueryParameter("goodsId");
        if (!TextUtils.isEmpty(goodsId)) {
            loadGoodsDetail();
        } else {
            showToast("暂无详情");
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Each handler is cleared of the runnable it posts (handler1 runs slot 2, handler2 runs
        // slot 1); a tick still queued after destruction would otherwise keep writing to this
        // activity's views.
        handler1.removeCallbacks(countdownRunnable2);
        handler2.removeCallbacks(countdownRunnable1);
        super.onDestroy();
    }

    private void initViews() {
        // Only the write permission is checked; if it is missing both storage permissions are
        // requested, and setup continues at once without waiting for the answer.
        if (ActivityCompat.checkSelfPermission(LkqsGoodsDetailActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(LkqsGoodsDetailActivity.this, PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
        listView = (ListView) findViewById(R.id.listview);
        adapter = new GoodsDetailAdapter(this);

        goHomeLayout = (LinearLayout) findViewById(R.id.go_home_linear);
        kefuLayout = (LinearLayout) findViewById(R.id.kefu_linear);
        aloneBuyLayout = (LinearLayout) findViewById(R.id.alone_buy_linear);
        aloneBuyPrice = (TextView) findViewById(R.id.alone_buy_price);
        tuanBuyLayout = (LinearLayout) findViewById(R.id.tuan_buy_linear);
        tuanBuyPrice = (TextView) findViewById(R.id.tuan_buy_price);

        aloneBuyLayout.setOnClickListener(this);
        tuanBuyLayout.setOnClickListener(this);

        // The header is inflated without a parent and added before setAdapter, since older
        // ListView versions reject addHeaderView after an adapter is set.
        headerView = getLayoutInflater().inflate(R.layout.lkqs_goods_detail_header, null);
        detailContentLayout = (RelativeLayout) headerView.findViewById(R.id.goods_details_content);
        adsPager = (ViewPager) headerView.findViewById(R.id.goods_detail_ads);
        adsPointsGroup = (LinearLayout) headerView.findViewById(R.id.goods_details_ad_points_group);
        adsIndicator = (TextView) headerView.findViewById(R.id.goods_detail_ads_indicator);
        contentLayout = (RelativeLayout) headerView.findViewById(R.id.goods_detail_content_layout);
        newPriceText = (TextView) headerView.findViewById(R.id.good_detail_new_price);
        oldPriceText = (TextView) headerView.findViewById(R.id.good_detail_old_price);
        tuanNumText = (TextView) headerView.findViewById(R.id.good_detail_tuan_num);
        titleText = (TextView) headerView.findViewById(R.id.good_detail_title_context);
        titleSubText = (TextView) headerView.findViewById(R.id.good_detail_title_context2);
        contentBottomLayout = (RelativeLayout) headerView.findViewById(R.id.goods_detail_content_bottom);
        mdztLayout = (LinearLayout) headerView.findViewById(R.id.good_mdzt);
        stbzLayout = (LinearLayout) headerView.findViewById(R.id.good_stbz);
        tuanListLayout = (LinearLayout) headerView.findViewById(R.id.goods_detail_tuan_list);
        tuanItemLayout1 = (RelativeLayout) headerView.findViewById(R.id.goods_detail_tuan_item_layout1);
        tuanItemImage1 = (TczNetworkImageView) headerView.findViewById(R.id.goods_detail_tuan_item_img1);
        tuanItemName1 = (TextView) headerView.findViewById(R.id.goods_detail_tuan_item_name1);
        tuanItemCountdown1 = (TextView) headerView.findViewById(R.id.goods_detail_tuan_item_context1);
        headerView.findViewById(R.id.goods_detail_tuan_item_go1).setOnClickListener(this);
        tuanItemLayout2 = (RelativeLayout) headerView.findViewById(R.id.goods_detail_tuan_item_layout2);
        tuanItemImage2 = (TczNetworkImageView) headerView.findViewById(R.id.goods_detail_tuan_item_img2);
        tuanItemName2 = (TextView) headerView.findViewById(R.id.goods_detail_tuan_item_name2);
        tuanItemCountdown2 = (TextView) headerView.findViewById(R.id.goods_detail_tuan_item_context2);
        storeImage = (TczNetworkImageView) headerView.findViewById(R.id.goods_detail_store_img);
        storeName = (TextView) headerView.findViewById(R.id.goods_detail_store_name);
        storeLayout = (RelativeLayout) headerView.findViewById(R.id.goods_detail_store_layout);
        detailTitleText = (TextView) headerView.findViewById(R.id.spxq_Text);

        headerView.findViewById(R.id.goods_detail_tuan_item_go2).setOnClickListener(this);
        headerView.findViewById(R.id.goods_detail_store_go).setOnClickListener(this);

        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        getTitleBar().addRightButton("分享", R.drawable.iconfont_fenxiang, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // shareInfo is set only by bindGoodsDetail, so sharing before the detail has
                // loaded just shows a toast.
                if (shareInfo == null) {
                    showToast("暂无分享信息");
                    return;
                }
                ShareHelper.share(LkqsGoodsDetailActivity.this, shareInfo.getTitle(), shareInfo.description, shareInfo.getImageUrl(),
                        shareInfo.getUrl(), 1);
            }
        });
        goHomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TOP with SINGLE_TOP finishes every activity above an existing main page
                // and reuses that instance instead of creating a new one.
                Intent intent = PageRouter.mainPage(0).build();
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        kefuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; with no configured phone the tap does nothing.
                if (AppConfigManager.getInstance(getApplication()).getConfig().aboutUs.customerPhone != null) {
                    Uri uri = Uri.parse("tel:" + AppConfigManager.getInstance(getApplication()).getConfig().aboutUs.customerPhone);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadGoodsDetail() {
        // A request still in flight is cancelled so an older response cannot bind over a newer
        // one.
        if (detailRequest != null)
            detailRequest.cancel();

        GoodsDetailRequest.Input input = new GoodsDetailRequest.Input();
        input.goods_id = goodsId;
        showLoading("载入中");
        detailRequest = new GoodsDetailRequest(LkqsGoodsDetailActivity.this, input, GoodsDetailRequest.Response.class);
        sendRequest(detailRequest, new RequestCallback<GoodsDetailRequest.Response>() {
            @Override
            public void onSuccess(BaseRequest error, GoodsDetailRequest.Response response) {
                hideLoading();
                // Both callbacks clear the field, so a later load never cancels a request that has
                // already finished.
                detailRequest = null;
                if (response != null) {
                    bindGoodsDetail(response);
                }
            }

            @Override
            public void onFailure(BaseRequest error, int errorCode, String errorMsg) {
                hideLoading();
                detailRequest = null;
                // Only the redirect status opens the login page; any other failure just hides the
                // loading indicator and leaves the page empty.
                if (errorCode == AppConfig.STATUS_REDIRECT) {
                    Intent intent = PageRouter.loginPage().build();
                    startActivity(intent);
                }
            }
        });
    }

    private void bindGoodsDetail(GoodsDetailRequest.Response response) {
        // An empty result leaves every header view as inflated and shareInfo unset.
        if (response.result == null || response.result.size() == 0) {
            return;
        }
        goodsBean = response.result.get(0);
        shareInfo = goodsBean.getAppShareInfo();
        // Everything below depends on the base block; shareInfo is already set above, so sharing
        // works even when the base block is missing.
        if (goodsBean.getBase() != null) {
            // Prices and group size all come from the first spec: the group-buy button shows
            // price, the single-buy button cost_price, and the struck-through text market_price.
            newPriceText.setText("￥" + goodsBean.getSpecs().get(0).getPrice());
            oldPriceText.setText("￥" + goodsBean.getSpecs().get(0).getMarket_price());
            // ORing in the strike-through flag keeps the paint's other flags intact.
            oldPriceText.getPaint().setFlags(oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tuanNumText.setText("已团" + goodsBean.getSales() + "件·" + goodsBean.getSpecs().get(0).getNum() + "人团");
            titleText.setText(goodsBean.getBase().getGoods_name());
            titleSubText.setText(goodsBean.getBase().getGoods_name_desc());

            // With no open groups the whole group section is hidden and no countdown starts.
            if (goodsBean.getStaff() == null || goodsBean.getStaff().size() == 0) {
                tuanListLayout.setVisibility(View.GONE);
            } else {
                // With one group the second slot is hidden; with two or more only the first two
                // are shown, each with its own countdown starting one second later.
                if (goodsBean.getStaff().size() == 1) {
                    tuanItemLayout2.setVisibility(View.GONE);
                    tuanItemImage1.setUrl(goodsBean.getStaff().get(0).getPortrait());
                    tuanItemName1.setText(goodsBean.getStaff().get(0).user_name);
                    tuanLeftTime1 = goodsBean.getStaff().get(0).leftTime;
                    tuanLeftCount1 = goodsBean.getStaff().get(0).left;
                    handler2.postDelayed(countdownRunnable1, 1000);
                } else {
                    tuanItemImage1.setUrl(goodsBean.getStaff().get(0).getPortrait());
                    tuanItemName1.setText(goodsBean.getStaff().get(0).user_name);
                    tuanLeftTime1 = goodsBean.getStaff().get(0).leftTime;
                    tuanLeftCount1 = goodsBean.getStaff().get(0).left;
                    handler2.postDelayed(countdownRunnable1, 1000);

                    tuanItemImage2.setUrl(goodsBean.getStaff().get(1).getPortrait());
                    tuanItemName2.setText(goodsBean.getStaff().get(1).user_name);
                    tuanLeftTime2 = goodsBean.getStaff().get(1).leftTime;
                    tuanLeftCount2 = goodsBean.getStaff().get(1).left;
                    handler1.postDelayed(countdownRunnable2, 1000);
                }
            }
            // A missing store hides the store row; the store button in onClick reads getStore()
            // again and relies on this row being hidden.
            if (goodsBean.getStore() == null) {
                storeLayout.setVisibility(View.GONE);
            } else {
                storeImage.setUrl(goodsBean.getStore().getStore_logo());
                storeName.setText(goodsBean.getStore().getStore_name());
            }
            // Without detail images the section title is hidden and the list keeps only its
            // header.
            if (goodsBean.getBase().getDetail_image() == null || goodsBean.getBase().getDetail_image().size() == 0) {
                detailTitleText.setVisibility(View.GONE);
            } else {
                detailImages = goodsBean.getBase().getDetail_image();
                adapter.notifyDataSetChanged();
            }
            aloneBuyPrice.setText("￥" + goodsBean.getSpecs().get(0).getCost_price());
            tuanBuyPrice.setText("￥" + goodsBean.getSpecs().get(0).getPrice());

            // No banner images ends binding here, so no dots, banner adapter or page listener are
            // created.
            goodsImages = goodsBean.getBase().goods_images;
            if (goodsImages == null || goodsImages.size() == 0) {
                return;
            }
            final int count = goodsImages.size();
            for (int i = 0; i < count; i++) {
                View dotView = new View(this);
                dotView.setBackgroundResource(R.drawable.indicator_detail_ped);
                // Each dot is 20 by 20 pixels with a 10 pixel left gap; all start with the
                // inactive drawable.
                bannerLayoutParams = new LinearLayout.LayoutParams(20, 20);
                bannerLayoutParams.leftMargin = 10;
                dotView.setLayoutParams(bannerLayoutParams);
                dotView.setEnabled(false);
                adsPointsGroup.addView(dotView);
            }
            for (int i = 0; i < count; i++) {
                LKNetworkImageView imageView = new LKNetworkImageView(this);
                imageView.setUrl(goodsImages.get(i));
                goodsImageViews.add(imageView);
            }
            bannerAdapter = new DetailBannerAdapter(this, goodsImages, goodsImageViews);
            adsPager.setAdapter(bannerAdapter);
            // Start far into the pages so the banner can be swiped both ways
            if (goodsImages.size() < 2) {
                adsPager.setCurrentItem(0);
            } else {
                // With 3 images the banner opens at item 300, and 300 % 3 is 0, so it shows the
                // first image, matching the dot marked current below.
                adsPager.setCurrentItem(goodsImages.size() * 100);
            }
            // Safe to read child 0 here because the loop above added one dot per image and the
            // list is known to be non-empty.
            adsPointsGroup.getChildAt(0).setBackgroundResource(R.drawable.indicator_detail_cur);
            adsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {

                    // Maps the pager position back to an image index, so it follows the same
                    // modulo as the starting item; for example with 3 images position 301 lights
                    // dot 1.
                    int index = position % count;
                    for (int i = 0; i < adsPointsGroup.getChildCount(); i++) {
                        adsPointsGroup.getChildAt(i).setBackgroundResource(R.drawable.indicator_detail_ped);
                    }
                    adsPointsGroup.getChildAt(index).setBackgroundResource(R.drawable.indicator_detail_cur);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }


    }

    /**
     * Supplies one row per detail image below the header; ListView wraps it with the header, so
     * positions here count rows after the header.
     */
    class GoodsDetailAdapter extends BaseAdapter {

        LayoutInflater inflater;

        public GoodsDetailAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Reads the activity field at call time, so notifyDataSetChanged after bindGoodsDetail
            // reassigns detailImages picks up the new list.
            return detailImages.size();
        }

        @Override
        public Object getItem(int i) {
            return detailImages.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are inflated once and recycled; the holder keeps the image view so a reused row
            // only needs a new URL.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.goods_list_detail_item_img, null);
                holder = new ViewHolder();
                holder.image = (TczNetworkImageView) convertView.findViewById(R.id.detail_list_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.image.setUrl(detailImages.get(position));
            return convertView;
        }

        class ViewHolder {
            private TczNetworkImageView image;
        }
    }

    /**
     * Posts countdownRunnable2 for group slot 2; handler2 below posts countdownRunnable1 for slot
     * 1.
     */
    Handler handler1 = new Handler();
    Runnable countdownRunnable2 = new Runnable() {

        @Override
        public void run() {
            // The hide branch runs only when a tick starts at zero; a count that reaches zero by
            // decrementing shows 00:00:00 and stops posting without hiding the slot.
            if (tuanLeftTime2 != 0) {
                tuanLeftTime2--;
            } else {
                tuanItemLayout2.setVisibility(View.GONE);
            }
            String lastTime = formatCountdown(tuanLeftTime2);
            lastTime.split("：");
            tuanItemCountdown2.setText("还差" + tuanLeftCount2 + "人,剩余" + lastTime);
            // Re-posting only while time remains ends the chain; starting at 2 gives two ticks,
            // showing 00:00:01 and then 00:00:00.
            if (tuanLeftTime2 > 0) {
                handler1.postDelayed(this, 1000);
            }
        }
    };

    Handler handler2 = new Handler();
    Runnable countdownRunnable1 = new Runnable() {

        @Override
        public void run() {
            // Same countdown as slot 2, driven by handler2 and writing to the first group's views.
            if (tuanLeftTime1 != 0) {
                tuanLeftTime1--;
            } else {
                tuanItemLayout1.setVisibility(View.GONE);
            }
            String lastTime = formatCountdown(tuanLeftTime1);
            lastTime.split("：");
            tuanItemCountdown1.setText("还差" + tuanLeftCount1 + "人,剩余" + lastTime);

            if (tuanLeftTime1 > 0) {
                handler2.postDelayed(this, 1000);
            }
        }
    };


    // Formats a number of seconds as HH:mm:ss
    public String formatCountdown(Long lastTime) {
        // Seconds are split into minutes and then hours; 3725 gives m = 62, s = 5, then h = 1, m =
        // 2, formatted as 01:02:05.
        int h = 0, m = 0, s = lastTime.intValue();
        if (s >= 60) {
            m = s / 60;
            s = s % 60;
        }
        if (m >= 60) {
            h = m / 60;
            m = m % 60;
        }
        StringBuffer lastTimeStr = new StringBuffer();
        // Each part is padded to two digits only when below 10, so 100 hours or more prints with
        // three digits, for example 100:00:00.
        if (h < 10) {
            lastTimeStr.append("0" + h);
        } else {
            lastTimeStr.append("" + h);
        }
        if (m < 10) {
            lastTimeStr.append(":0" + m);
        } else {
            lastTimeStr.append(":" + m);
        }
        if (s < 10) {
            lastTimeStr.append(":0" + s);
        } else {
            lastTimeStr.append(":" + s);
        }
        return lastTimeStr.toString();
    }

    @Override
    public void onClick(View view) {
        // When logged out the tap only starts the login flow; both callbacks are empty, so the
        // chosen action does not run after login and the user must tap again.
        if (!UserSession.isLoggedIn()) {
            UserSession.login(LkqsGoodsDetailActivity.this, new UserSession.LoginCallback() {
                @Override
                public void onLoginSuccess() {

                }

                @Override
                public void onLoginCancel() {

                }
            });
        } else {
            switch (view.getId()) {
                case R.id.goods_detail_tuan_item_go1:
                    // The second slot's button uses staff entry 1, which exists only when two or
                    // more groups were bound.
                    startActivity(PageRouter.tuanDetailPage().tuanId(goodsBean.getStaff().get(0).getTuan_id()).build());
                    break;
                case R.id.goods_detail_tuan_item_go2:
                    startActivity(PageRouter.tuanDetailPage().tuanId(goodsBean.getStaff().get(1).getTuan_id()).build());
                    break;
                case R.id.goods_detail_store_go:
                    // Reached only when the store row is visible, which bindGoodsDetail allows
                    // only for a non-null store.
                    startActivity(PageRouter.storePage(goodsBean.getStore().getStore_id()).build());
                    break;
                case R.id.alone_buy_linear:
                    // The two buy buttons differ only in buyType: "0" for buying alone, "1" for
                    // the group buy. Both pass tuanId "0" and the store of the goods, if it has one.
                    if (goodsBean == null)
                        break;
                    // A missing store passes a null store id to the order page instead of skipping
                    // the call.
                    startActivity(PageRouter.orderConfirmPage().goods(goodsBean).storeId(goodsBean.getStore() == null ? null : goodsBean.getStore().getStore_id()).buyType("0").tuanId("0").build());
                    break;
                case R.id.tuan_buy_linear:
                    if (goodsBean == null)
                        break;
                    startActivity(PageRouter.orderConfirmPage().goods(goodsBean).storeId(goodsBean.getStore() == null ? null : goodsBean.getStore().getStore_id()).buyType("1").tuanId("0").build());
                    break;
            }
        }
    }
}
