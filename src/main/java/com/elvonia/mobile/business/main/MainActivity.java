/*
 * Hosts the app's main four-tab screen (home, goods, cart, personal center) and keeps the shared
 * store id in step with the user's address or location. At start it may show an update prompt,
 * registers one local broadcast receiver, reads the launch intent for the start tab, then builds
 * the tabs, badges and tab icons. Address, login and location events lead into refreshLocation,
 * which picks a store either by saved delivery address id or by coordinates. A successful lookup
 * writes ScreenInfo's store id and broadcasts storeid_change, which this same receiver answers by
 * reloading the cart and so updating the cart badge. Static badge and tab host fields let other
 * screens switch tabs and set badges once initViews has run.
 */
package com.elvonia.mobile.business.main;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.jauker.widget.BadgeView;
import com.elvonia.network.BaseRequest;
import com.elvonia.network.RequestCallback;
import com.elvonia.mobile.business.goods.GoodsListFragment;
import com.elvonia.mobile.business.home.HomeFragment;
import com.elvonia.mobile.business.location.LocationHelper;
import com.elvonia.mobile.business.location.LocationInfo;
import com.elvonia.mobile.business.membercenter.MyFragment;
import com.elvonia.mobile.common.AccountCleaner;
import com.elvonia.mobile.common.AppConfigManager;
import com.elvonia.mobile.common.CartAnimator;
import com.elvonia.mobile.common.CartManager;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.common.TabFragmentActivity;
import com.elvonia.mobile.data.AddressInfo;
import com.elvonia.mobile.data.Configuration;
import com.elvonia.mobile.data.RegionInfoPlusCityIdAndName;
import com.elvonia.mobile.data.Site;
import com.elvonia.mobile.data.StoreId;
import com.elvonia.mobile.intent.MainIntent;
import com.elvonia.mobile.request.GetSiteMsgByCoordinateRequest;
import com.elvonia.mobile.request.GetStoreIdRequest;
import com.elvonia.mobile.request.MicroCartRequest;
import com.elvonia.mobile.widget.GifImageView;
import com.ellatra.mobile.taocz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab machinery (tabHost, tabManager, addTab, setupTabs) is inherited from
 * TabFragmentActivity; this class supplies the four tabs and reacts when the user switches between
 * them.
 */
public class MainActivity extends TabFragmentActivity {

    /**
     * Static so the static updateBadge can reach them; they stay null until initViews, and
     * updateBadge checks for null, so calls made before then do nothing.
     */
    static BadgeView cartBadge;
    static BadgeView myBadge;
    /**
     * A copy of the inherited tabHost, set in initViews, so the static switchTab can select a tab
     * from outside this activity.
     */
    static TabHost mainTabHost;
    /**
     * Deep link parts: a data URI whose host is categorygoodslist opens the goods tab, with its id
     * and name query values passed on as the category.
     */
    private static final String QUERY_NAME = "name";
    private static final String QUERY_ID = "id";
    private static final String CATEGORY_GOODS_HOST = "categorygoodslist";

    /**
     * Each pending request is kept so a new lookup of the same kind cancels the old one first;
     * locationSiteRequest is separate from siteRequest so the nearby-store check never cancels the
     * store lookup itself.
     */
    private GetStoreIdRequest storeRequest;
    private GetSiteMsgByCoordinateRequest siteRequest;
    private GetSiteMsgByCoordinateRequest locationSiteRequest;
    private MicroCartRequest cartRequest;

    /**
     * Both are created and reused by showMessage, which dismisses the dialog it showed last before
     * showing a new one.
     */
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog messageDialog;

    /**
     * When true, a store lookup that returns the current store id ends without storing it or
     * broadcasting; every lookup that finishes resets it to false.
     */
    private boolean addressSwitching;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private long lastBackPressTime = 0;
    /**
     * Set true in initViews and cleared by the first storeid_change broadcast, so
     * restoreLocationSite runs at most once for each instance of this activity.
     */
    private boolean needsSiteRefresh; // 启动时，判断是否需要刷新

    /**
     * The same Bundle handed to the goods tab in onCreate; onNewIntent writes the new category
     * into it in place.
     */
    private Bundle goodsArgs;
    /**
     * tabGifIcons, tabIcons and titles are parallel lists indexed by tab position 0 to 3, in
     * addTab order; updateTabIcons relies on them sharing those indices.
     */
    private List<GifImageView> tabGifIcons = new ArrayList<GifImageView>();
    private List<ImageView> tabIcons = new ArrayList<ImageView>();
    private List<String> titles;

    /**
     * The cart tab's image: the cart badge is anchored on it and the add-to-cart animation uses
     * it.
     */
    private ImageView cartIcon;      // goods list to cart animation
    private BroadcastReceiver receiver;

    /**
     * Comes from MainIntent, or is 1 (goods) for a category deep link; it picks the tab selected
     * when the screen is built.
     */
    private int tabIndex;       // Tab id
    private String categoryId;      // category intent for main tab switch
    private String categoryName;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        checkAppUpdate();
        registerReceivers();
        // Must run before the tabs are built, so that tabIndex picks the start tab and a deep
        // link's category reaches goodsArgs.
        handleIntent(getIntent());
        super.onCreate(savedInstanceState);

        // Both entries are null unless the launch intent was a category deep link.
        goodsArgs = new Bundle();
        goodsArgs.putString("paramCategoryId", categoryId);
        goodsArgs.putString("paramCategoryName", categoryName);

        // Tab order fixes the positions used throughout: 0 home, 1 goods, 2 cart, 3 personal
        // center, matching the badge indices and getChildAt calls in initViews; the title strings
        // are also the tab tags that switchTab matches.
        super.setTabBackground(R.drawable.tab_default_bg);
        super.addTab("首页", R.layout.tab_indicator_home, HomeFragment.class, null);
        super.addTab("商品", R.layout.tab_indicator_goods, GoodsListFragment.class, goodsArgs);
        super.addTab("购物车", R.layout.tab_indicator_cart, MainCartFragment.class, null);
        super.addTab("个人中心", R.layout.tab_indicator_myact, MyFragment.class, null);

        // Must hold the same strings in the same order as the addTab calls, because indexOfTab
        // maps a tag to its position through this list.
        titles = new ArrayList<>();
        titles.add("首页");
        titles.add("商品");
        titles.add("购物车");
        titles.add("个人中心");

        // Needs the tabs added above, since it reads their widgets by position.
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        // A change of tab goes through the OnTabChangeListener set in initViews, so switchTab's
        // store check also applies to tabs chosen by a new intent.
        tabHost.setCurrentTab(tabIndex);
        goodsArgs.putString("paramCategoryId", categoryId);
        goodsArgs.putString("paramCategoryName", categoryName);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms exit: presses at t=10000 and t=11500 ms show the toast
            // and then finish and end the process; presses at 10000 and 12500 show the toast twice
            // and restart the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showLongToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                this.finish();
                System.exit(0);
            }
            // Consumes the back key in both branches so the default handling does not also close
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTabSwitched(String tabTag) {

        // Opening the personal center tab clears its badge.
        if (TextUtils.equals("个人中心", tabTag)) {
            myBadge.setBadgeCount(0);
        }

        super.onTabSwitched(tabTag);
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            // MainIntent reads the tab index from the launch intent; a null intent falls back to
            // the home tab.
            tabIndex = new MainIntent(intent).getTabIndex();
        } else {
            tabIndex = 0;
        }

        Uri data = intent.getData();
        // A category deep link overrides whatever tab MainIntent gave and forces the goods tab; a
        // missing query parameter leaves the id or name null.
        if (data != null && CATEGORY_GOODS_HOST.equals(data.getHost())) {
            tabIndex = 1;
            categoryId = data.getQueryParameter(QUERY_ID);
            categoryName = data.getQueryParameter(QUERY_NAME);
        }
    }

    private void switchTab(String title) {

        // title is the tab tag from addTab; after the switch, title holds the tab actually shown,
        // which updateTabIcons then highlights.
        switch (title){
            case "首页":
                tabManager.onTabChanged(title);
                break;

            case "商品":

                // Goods and cart need a store: a null store id or "-1" (no open store) sends the
                // user back to home with a toast asking them to choose an open address first, and
                // title is rewritten so the home icon is lit.
                if (ScreenInfo.getStoreId() == null || ScreenInfo.getStoreId().equals("-1")) {
                    tabHost.setCurrentTab(0);
                    tabManager.onTabChanged("首页");
                    title = "首页";

                    showLongToast("请先选择开通地址");
                } else {
                    tabManager.onTabChanged(title);
                }

                break;

            case "购物车":
                // Same store check as the goods tab, for the cart tab.
                if (ScreenInfo.getStoreId() == null || ScreenInfo.getStoreId().equals("-1")) {
                    tabHost.setCurrentTab(0);
                    tabManager.onTabChanged("首页");
                    title = "首页";

                    showLongToast("请先选择开通地址");
                } else {
                    tabManager.onTabChanged(title);
                }
                break;

            case "个人中心":
                // Opening the personal center also asks CartManager to refresh.
                tabManager.onTabChanged(title);
                CartManager.refresh();
                break;
        }

        // Runs for every switch, with the possibly rewritten title, so exactly one tab shows its
        // animated icon.
        updateTabIcons(title);
    }

    private void initViews() {
        setupTabs();

        // 用于启动后第一次门店变化时核对定位地址
        needsSiteRefresh = true;

        // TabHost
        tabHost.setCurrentTab(tabIndex);
        // The listener is set after the start tab is selected, so the start tab skips switchTab
        // and its store check.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {

                switchTab(tabId);
            }
        });

        dialogBuilder = new AlertDialog.Builder(this);
        mainTabHost = tabHost;
        cartBadge = new BadgeView(this);

        // Child 2 of the tab widget is the cart tab in addTab order; its tab_image anchors the
        // cart badge.
        cartIcon = (ImageView) tabHost.getTabWidget().getChildAt(2)
                .findViewById(R.id.tab_image);
        bindBadge(cartBadge, cartIcon);
        myBadge = new BadgeView(this);

        // Child 3 is the personal center tab.
        ImageView imageView = (ImageView) tabHost.getTabWidget().getChildAt(3)
                .findViewById(R.id.tab_image);
        bindBadge(myBadge, imageView);

        // 已登录时刷新个人中心角标
        if (ScreenInfo.isLoggedIn()) {

            // For index 3 the count argument plays no part: the dot is shown only when CartManager
            // already reports items.
            updateBadge(3, 0);
        } else {
            // Logged out, CartManager is refreshed instead.
            CartManager.refresh();

        }


        // 定位并获取门店
        refreshLocation();

        // 加入购物车动画的目标坐标
        int height = ScreenInfo.getScreen().getHeight();
        int[] targetLocation = new int[2];
        // The animation ends three quarters across the screen at its bottom edge: on a 1080 by
        // 1920 screen the target is (810, 1920).
        targetLocation[0] = ScreenInfo.getScreen().getWidth() * 3 / 4;
        targetLocation[1] = height;

        CartAnimator.getInstance().setTargetLocation(targetLocation);

        // Runs after tabIndex is final, so the start tab's animated icon is the one resumed.
        initTabIcons();

    }

    private void initTabIcons() {
        // Exactly four tabs, matching the addTab calls; each tab layout holds an animated and a
        // static image, and all animated ones start paused except the start tab's.
        for (int i = 0; i < 4; i++) {
            GifImageView gifImageView = (GifImageView) tabHost.getTabWidget().getChildAt(i)
                    .findViewById(R.id.tab_image_gif);
            gifImageView.setPaused(true);
            tabGifIcons.add(gifImageView);

            if (i == tabIndex) {
                gifImageView.resume();
            }


            ImageView imageView = (ImageView) tabHost.getTabWidget().getChildAt(i)
                    .findViewById(R.id.tab_image);
            tabIcons.add(imageView);

        }
    }

    /**
     * A linear search over the titles; a title not in the list maps to 0, the home tab.
     */
    private int indexOfTab(String title) {
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).equals(title)) {
                return i;
            }
        }
        return 0;
    }

    private void updateTabIcons(String title) {
        int index = indexOfTab(title);
        // Every tab except the selected one shows its static image and hides its animated one; the
        // selected tab shows its animated image and resumes it.
        for (int i = 0; i < titles.size(); i++) {
            if (index != i) {
                tabGifIcons.get(i).setVisibility(View.INVISIBLE);
                tabIcons.get(i).setVisibility(View.VISIBLE);
            }
        }
        tabIcons.get(index).setVisibility(View.INVISIBLE);
        tabGifIcons.get(index).setVisibility(View.VISIBLE);
        tabGifIcons.get(index).resume();
    }

    private void bindBadge(BadgeView badge, ImageView tabImageView) {
        // Anchors the badge over the tab image, with small text centred horizontally and offset by
        // the margins given here.
        badge.setTargetView(tabImageView);
        badge.setTextSize(6.5f);
        badge.setBadgeGravity(Gravity.CENTER_HORIZONTAL);
        badge.setBadgeMargin(7, 4, 0, 0);
    }

    /**
     * Shows the tab at index, as a tap on it would. subIndex names a page inside that tab; no tab
     * has such pages.
     */
    public static void switchTab(int index, int subIndex) {
        // Does nothing until initViews has stored the tab host.
        if (mainTabHost != null) {
            mainTabHost.setCurrentTab(index);
        }
    }

    /**
     * The home pages moved: the cart badge is brought in line with the shared cart.
     */
    public static void onHomePageChanged() {
        updateBadge(2, ScreenInfo.getCart().getGoodsCount());
    }

    /**
     * index is the tab position: 2 sets the cart badge to count; 3 shows an empty-text dot on the
     * personal center badge only when CartManager's count is above 0; other indices do nothing.
     */
    public static void updateBadge(int index, int count) {

        switch (index) {
            case 2:
                if (cartBadge != null)
                    cartBadge.setBadgeCount(count);
                break;
            case 3:
                if (myBadge != null) {
                    if (CartManager.getCount() > 0) // 个人中心 有数字才显示小红点
                        myBadge.setText("");
                }
                break;
            default:
                break;
        }
    }


    private void restoreLocationSite() {
        // Uses the last located position: only when it has an address is a region built, with the
        // city id looked up by city name and the coordinates turned into strings, for
        // loadSiteByRegion to check against the current store.
        LocationInfo lastLocation = ScreenInfo.getLocationHelper().getLocation();
        if (lastLocation != null && !TextUtils.isEmpty(lastLocation.address)) {
            RegionInfoPlusCityIdAndName region = new RegionInfoPlusCityIdAndName();
            region.address = lastLocation.address;
            region.cityId = String.valueOf(ScreenInfo.getLocationHelper().getCityIdByName(lastLocation.cityName));
            region.latitude = String.valueOf(lastLocation.latitude);
            region.longitude = String.valueOf(lastLocation.longitude);
            loadSiteByRegion(region);
        }

    }

    /**
     * 刷新定位信息：已登录且有收货地址时按地址取门店，有选址时按选址取门店，否则重新定位
     */
    private void refreshLocation() {
        // Logged in with no address picked, nothing is looked up.
        if (ScreenInfo.isLoggedIn()) { // 登录了

            if (ScreenInfo.getAddress() != null) { //已有选址

                // An addressId above 0 marks a saved delivery address, whose store is asked for by
                // id; otherwise the coordinates of the last picked address are used.
                if (ScreenInfo.getAddress().addressId > 0) { //优先采用收货地址
                    loadStoreId();
                } else { //采用最后一次选址
                    AddressInfo lastAddress = ScreenInfo.getAddress();
                    loadSiteByCoordinate(lastAddress.latitude, lastAddress.longitude, lastAddress.cityId);
                }
            }
        } else { //未登录
            if (ScreenInfo.getAddress() != null) {
                AddressInfo lastAddress2 = ScreenInfo.getAddress();
                loadSiteByCoordinate(lastAddress2.latitude, lastAddress2.longitude, lastAddress2.cityId);
            } else {
                // Logged out with no address: a loading dialog stays up until LocationHelper calls
                // back, and the result is then applied as the new address.
                showLoading("正在定位");
                ScreenInfo.getLocationHelper().addCallback(new LocationHelper.LocationCallback() {
                    @Override
                    public void onLocationReceived(LocationInfo location) {
                        hideLoading();
                        applyLocation(location);
                    }
                });
            }
        }
    }


    /**
     * 应用定位结果，保存为最后一次选址
     */
    public void applyLocation(LocationInfo location) {
        // A null location or one with an empty address only shows a toast saying no location was
        // found, and no lookup is started.
        if (location != null && !TextUtils.isEmpty(location.address)) {

            loadSiteByCoordinate(String.valueOf(location.latitude),
                    String.valueOf(location.longitude),
                    ScreenInfo.getLocationHelper().getCityIdByName(location.cityName));

            AddressInfo lastAddress = new AddressInfo();
            lastAddress.address = location.address;
            lastAddress.cityId = String.valueOf(ScreenInfo.getLocationHelper().getCityIdByName(location.cityName));
            lastAddress.latitude = String.valueOf(location.latitude);
            lastAddress.longitude = String.valueOf(location.longitude);

            // Stores the location as the last picked address and broadcasts address_change; this
            // activity's own receiver answers it with refreshLocation, so the store is looked up
            // again from the saved address.
            ScreenInfo.setAddress(lastAddress);
            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent(
                    "com.elvonia.merchant.address_change"));
        } else {

            showLongToast("未获取到定位信息");
        }


    }

    /**
     * 根据收货地址ID获取门店ID
     */
    private void loadStoreId() {

        // Cancels any pending lookup of the same kind so that only the latest one writes the store
        // id.
        if (storeRequest != null) {
            storeRequest.cancel();
        }

        // With no address nothing is requested and no loading dialog is shown.
        if (ScreenInfo.getAddress() != null) {

            GetStoreIdRequest.Input storeInput = GetStoreIdRequest.createInput();
            storeInput.addressId = ScreenInfo.getAddress().addressId;
            storeRequest = new GetStoreIdRequest(storeInput, this, StoreId.class);
            showLoading("加载中");
            startRequest(storeRequest, new RequestCallback<StoreId>() {
                @Override
                public void onSuccess(BaseRequest request, StoreId result) {
                    hideLoading();
                    storeRequest = null;

                    // While switching address, a lookup that returns the current store id ends
                    // here, so no storeid_change is sent and the cart is not reloaded.
                    if (addressSwitching) {
                        addressSwitching = false;

                        if (result.storeId.equals(ScreenInfo.getStoreId())) {
                            return;
                        }
                        ScreenInfo.setStoreId(result.storeId);
                    } else {
                        ScreenInfo.setStoreId(result.storeId);
                    }
                    // Receivers of storeid_change include this activity, which reloads the cart in
                    // response.
                    LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast
                            (new Intent("com.elvonia.storeid_change"));
                }

                @Override
                public void onFailure(BaseRequest request, int errcode, String errmsg) {
                    hideLoading();
                    // Error 400 marks the store as "-1" (no open store) without a toast and
                    // without a storeid_change broadcast; any other error shows the server
                    // message, or a generic error text when it is empty.
                    if (errcode == 400) {
                        ScreenInfo.setStoreId("-1");
                    } else {
                        String msg;
                        if (TextUtils.isEmpty(errmsg)) {
                            msg = "请求数据出现错误";
                        } else {
                            msg = errmsg;
                        }
                        showLongToast(msg);
                    }

                    addressSwitching = false;
                }
            });
        }
    }

    /**
     * loadSiteMsgByCoordinate
     */
    private void loadSiteByCoordinate(String latitude, String longitude, String cityId) {
        // The same flow as loadStoreId, but the store is chosen by coordinates and city id.
        if (siteRequest != null) {
            siteRequest.cancel();
        }

        GetSiteMsgByCoordinateRequest.Input siteInput = new GetSiteMsgByCoordinateRequest.Input();
        siteInput.cityId = cityId;
        siteInput.latitude = latitude;
        siteInput.longitude = longitude;

        siteRequest = new GetSiteMsgByCoordinateRequest(siteInput, this, StoreId.class);
        showLoading("加载中...");
        startRequest(siteRequest, new RequestCallback<StoreId>() {
            @Override
            public void onSuccess(BaseRequest request, StoreId result) {
                hideLoading();
                siteRequest = null;

                if (addressSwitching) {
                    addressSwitching = false;

                    if (result.storeId.equals(ScreenInfo.getStoreId())) {
                        return;
                    }
                    ScreenInfo.setStoreId(result.storeId);
                } else {
                    ScreenInfo.setStoreId(result.storeId);
                }
                LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast
                        (new Intent("com.elvonia.storeid_change"));
            }

            @Override
            public void onFailure(BaseRequest request, int errcode, String errmsg) {
                hideLoading();
                // Error 400 sets the store to "-1"; other errors show a fixed error toast; in both
                // cases errmsg is then also shown through showToast.
                if (errcode == 400) {
                    ScreenInfo.setStoreId("-1");
                } else {

                    showLongToast("获取商品信息出错");
                }
                showToast(errmsg, 0);
                addressSwitching = false;
            }
        });
    }

    /**
     * 加载购物车
     */
    private void loadCart() {
        // Only runs with a real store; a null store id or "-1" skips the request.
        if (ScreenInfo.getStoreId() != null && !ScreenInfo.getStoreId().equals("-1")) {
            if (cartRequest != null) {
                cartRequest.cancel();
            }

            MicroCartRequest.MicroCartInput cartInput = new MicroCartRequest.MicroCartInput();
            cartRequest = new MicroCartRequest(MainActivity.this, cartInput, MicroCartRequest.Response.class);
            showLoading("加载中...");
            startRequest(cartRequest, new RequestCallback<MicroCartRequest.Response>() {
                @Override
                public void onSuccess(BaseRequest request, MicroCartRequest.Response result) {

                    // Replaces the shared cart with the response's goods and activities; the
                    // goods_update broadcast then has this activity's receiver set the cart badge
                    // from the new count.
                    ScreenInfo.getCart().update(result.goodsList, result.activities);

                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent
                            ("com.elvonia.merchant.goods_update"));

                    hideLoading();
                }

                @Override
                public void onFailure(BaseRequest request, int errcode, String errmsg) {
                    hideLoading();

                    String msg;
                    if (TextUtils.isEmpty(errmsg)) {
                        msg = "请求数据出现错误";
                    } else {
                        msg = errmsg;
                    }
                    showLongToast(msg);
                }
            });
        }
    }

    private void checkAppUpdate() {
        Configuration configuration = ScreenInfo.getSettings().getConfiguration();
        // Without a configuration or its androidVersion entry, no prompt is shown.
        if (configuration != null && configuration.androidVersion != null) {
            final int versionCodeOnServer = configuration.androidVersion.versionCode;
            int versionCodeLocal = ScreenInfo.getAppInfo().getVersionCode();
            String updateTitle;
            if (TextUtils.isEmpty(configuration.androidVersion.updateTitle)) {
                updateTitle = "有新版本啦，前去下载";
            } else {
                updateTitle = configuration.androidVersion.updateTitle;
            }
            final String downloadUrl = configuration.androidVersion.downloadUrl;

            // A prompt appears only when the server's versionCode is greater than the installed
            // one.
            if (versionCodeOnServer > versionCodeLocal) {
                long ts = System.currentTimeMillis();
                long lastPopupTs = ScreenInfo.getSettings().getLastUpdatePromptTime();
                // The stored time is 0 before the first prompt, which is then shown at once; later
                // prompts wait at least 604800000 ms (7 × 24 × 3600 × 1000, one week): a prompt 3
                // days ago returns here, one 8 days ago shows again and resets the time.
                if (0 == lastPopupTs) {
                    ScreenInfo.getSettings().setLastUpdatePromptTime(ts);
                } else if ((ts - lastPopupTs) < 604800000L) {
                    // 一周内只提示一次
                    return;
                }
                ScreenInfo.getSettings().setLastUpdatePromptTime(ts);

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

                // 设置对话框的标题
                builder.setTitle(updateTitle);

                //判断是否强制升级
                if (configuration.androidVersion.forceUpdate == 1) {
                    // With forceUpdate equal to 1 the dialog cannot be cancelled and has no cancel
                    // button, leaving only the download button.
                    builder.setCancelable(false);
                } else {
                    builder.setNegativeButton("取消", null);
                }

                builder.setPositiveButton("下载更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Opens the download URL in a viewer and closes this activity; with an
                        // empty URL the button only closes the dialog.
                        if (!TextUtils.isEmpty(downloadUrl)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(downloadUrl));
                            startActivity(intent);
                            finish();
                        }
                    }
                });

                builder.show();
            }
        }
    }

    /**
     * 定位地址不属于当前门店时提示修改收货地址
     *
     * @param region 所选择的region信息
     */
    private void loadSiteByRegion(final RegionInfoPlusCityIdAndName region) {
        if (locationSiteRequest != null) {
            locationSiteRequest.cancel();
        }

        GetSiteMsgByCoordinateRequest.Input siteInput = new GetSiteMsgByCoordinateRequest.Input();
        // The city id comes from LocationHelper's current city, not from region.cityId.
        siteInput.cityId = ScreenInfo.getLocationHelper().getCityId();
        siteInput.latitude = region.latitude;
        siteInput.longitude = region.longitude;

        locationSiteRequest = new GetSiteMsgByCoordinateRequest(siteInput, this, StoreId.class);
        // Runs without a loading dialog, and a failure is ignored.
        startRequest(locationSiteRequest, new RequestCallback<StoreId>() {
            @Override
            public void onSuccess(BaseRequest request, StoreId result) {
                locationSiteRequest = null;

                // If the store for the located position differs from the current one, a dialog
                // says the current address is not near the user; "修改收货地址" (change delivery
                // address) broadcasts address_picker, "继续购物" (continue shopping) just closes it.
                if (!ScreenInfo.getStoreId().equals(result.storeId)) {
                    new AlertDialog.Builder(MainActivity.this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("确认").setMessage("当前地址不在您附近！")
                            .setPositiveButton("修改收货地址", new
                                    DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent
                                                    ("com.elvonia.address_picker"));
                                        }
                                    }).setNegativeButton("继续购物", null).show();
                }
            }

            @Override
            public void onFailure(BaseRequest request, int errcode, String errmsg) {
            }
        });
    }

    /**
     * 接收相关广播
     */
    private void registerReceivers() {
        final IntentFilter addItemFilter = new IntentFilter("com.elvonia.add_cart");
        final IntentFilter orderFilter = new IntentFilter("com.elvonia.order_created");
        final IntentFilter storeIdFilter = new IntentFilter("com.elvonia.storeid_change");
        final IntentFilter goodsUpdateFilter = new IntentFilter("com.elvonia.merchant.goods_update");
        final IntentFilter addressChangeFilter = new IntentFilter("com.elvonia.merchant.address_change");
        final IntentFilter chooseAddressFilter = new IntentFilter("com.elvonia.merchant.address_choose");
        final IntentFilter loginFilter = new IntentFilter("com.elvonia.usercenter.login");
        final IntentFilter logoutFilter = new IntentFilter("com.elvonia.usercenter.logout");
        final IntentFilter locationFilter = new IntentFilter("com.elvonia.address_location");
        final IntentFilter setDefaultAddressFilter = new IntentFilter("com.elvonia.address_default");
        final IntentFilter changeLocationFilter = new IntentFilter("com.elvonia.fakeaddresschange");


        // One receiver handles every action below, dispatching on the intent's action string.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The new address is passed to AccountCleaner before the store is looked up again.
                if ("com.elvonia.merchant.address_change".equals(intent.getAction())) {
                    if (ScreenInfo.getAddress() != null) {
                        AccountCleaner.getInstance().onAddressChanged(ScreenInfo.getAddress());
                    }
                    refreshLocation();
                } else if ("com.elvonia.merchant.address_choose".equals(intent.getAction())) {
                    refreshLocation();

                } else if ("com.elvonia.order_created".equals(intent.getAction())) {
                    // A new order changes the cart, so it is reloaded.
                    loadCart();
                } else if ("com.elvonia.usercenter.login".equals(intent.getAction())) {
                    if (ScreenInfo.getAddress() == null) {
                    }
                    loadCart();
                } else if ("com.elvonia.usercenter.logout".equals(intent.getAction())) {
                    refreshLocation();
                } else if ("com.elvonia.fakeaddresschange".equals(intent.getAction())) {
                    refreshLocation();
                } else if ("com.elvonia.add_cart".equals(intent.getAction())) {
                    // Animates towards the cart tab's image set in initViews.
                    CartAnimator.getInstance().startAnimation(MainActivity.this, cartIcon);
                } else if ("com.elvonia.merchant.goods_update".equals(intent.getAction())) {

                    // Sent by loadCart after the shared cart is updated.
                    updateBadge(2, ScreenInfo.getCart().getGoodsCount());

                } else if ("com.elvonia.storeid_change".equals(intent.getAction())) {

                    // 没有开通门店时清空购物车角标
                    if (ScreenInfo.getStoreId().equals("-1")) {
                        // A "-1" store (no open store) clears the cart badge; loadCart below then
                        // does nothing.
                        updateBadge(2, 0);
                    }

                    loadCart();

                    // On the first store change after start that gives a real store, the located
                    // position is checked against it; the flag is cleared either way, so later
                    // store changes skip this check.
                    if (needsSiteRefresh && !ScreenInfo.getStoreId().equals("-1")) {
                        needsSiteRefresh = false;
                        restoreLocationSite();
                    }
                    needsSiteRefresh = false;
                } else if ("com.elvonia.address_location".equals(intent.getAction())) {
                    // Asks for a fresh location fix and applies it as the new address.
                    showLoading("正在定位");
                    ScreenInfo.getLocationHelper().addCallback(new LocationHelper.LocationCallback() {
                        @Override
                        public void onLocationReceived(LocationInfo location) {
                            hideLoading();
                            applyLocation(location);
                        }
                    });

                } else if ("com.elvonia.address_default".equals(intent.getAction())) {

                    // 选择地址

                    if (findMatchingSite() != null) {
                        // Each findMatchingSite call recomputes the match from the current
                        // location and site list; the chosen site becomes the last picked address
                        // and its store is looked up.
                        AddressInfo lastAddress = new AddressInfo();
                        lastAddress.address = findMatchingSite().address;
                        lastAddress.cityId = String.valueOf(findMatchingSite().cityId);
                        lastAddress.latitude = String.valueOf(findMatchingSite().latitude);
                        lastAddress.longitude = String.valueOf(findMatchingSite().longitude);

                        ScreenInfo.setAddress(lastAddress);

                        loadSiteByCoordinate(findMatchingSite().latitude
                                        + "",
                                findMatchingSite().longitude + "",
                                findMatchingSite().cityId + "");

                        // address_choose comes back to this receiver, which calls refreshLocation.
                        LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent("com.elvonia.merchant.address_choose"));

                    } else {
                        showLongToast("未获取到定位信息");
                    }

                }
            }
        };

        // One receiver registered under many filters; the single unregisterReceiver call in
        // onDestroy removes it from all of them.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, addItemFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, orderFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, storeIdFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, goodsUpdateFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, chooseAddressFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, addressChangeFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, loginFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, logoutFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, changeLocationFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, locationFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, setDefaultAddressFilter);
    }

    @Override
    protected void onDestroy() {
        // Stops this activity from handling local broadcasts after it is destroyed.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    protected void showMessage(String msg) {
        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }
        // The builder keeps its earlier settings, so an empty msg leaves whatever message it last
        // held.
        dialogBuilder.setTitle("提示");
        if (!TextUtils.isEmpty(msg)) {
            dialogBuilder.setMessage(msg);
        }
        dialogBuilder.setPositiveButton("确认", null);
        messageDialog = dialogBuilder.create();
        messageDialog.show();
    }


    /**
     * 根据定位城市匹配站点
     *
     * @return 匹配的站点，没有匹配时为第一个站点，没有定位或站点列表时为 null
     */
    private Site findMatchingSite() {

        Site matchingSite = null;
        List<Site> siteList = AppConfigManager.getInstance(getApplication()).getConfig().siteList;
        if (ScreenInfo.getLocationHelper().getLocation() != null
                && !TextUtils.isEmpty(ScreenInfo.getLocationHelper().getLocation().cityName) && siteList != null) {

            for (int i = 0; i < siteList.size(); i++) {

                // The located city name has 市 replaced by 站, then must contain the site's
                // cityName: a located "X市" becomes "X站" and matches a site named "X站" or "X"; the
                // first match in list order wins, and with no match the first site is returned.
                String cityNameGeocoder = ScreenInfo.getLocationHelper().getLocation().cityName.replace("市", "站");

                if (cityNameGeocoder.contains(siteList.get(i).cityName)) {

                    matchingSite = siteList.get(i);
                    return matchingSite;
                }
            }

            // 定位没有合适的 返回第一个
            matchingSite = siteList.get(0);
        }

        return matchingSite;
    }

}
