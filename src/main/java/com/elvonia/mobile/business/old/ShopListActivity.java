/*
 * Shows a list of stores fetched from the server, narrowed by a distance dropdown, a category
 * dropdown and a multi-field filter panel. onCreate resets the filter values, binds the views,
 * reads cateId and the title from the launch Uri, and then waits for a location; each location
 * delivered triggers loadShops. loadShops builds a request from the current filter fields and
 * coordinates and stores the response in shopData, which StoreListAdapter reads directly. The two
 * dropdowns get their options from shopData, so they open only after a response has arrived.
 * Choosing an option, or changing the panel, updates a filter field and reloads the list.
 */
package com.elvonia.mobile.business.old;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvonia.mobile.business.location.LocationHelper;
import com.elvonia.mobile.business.location.LocationInfo;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.data.ShopListData;
import com.elvonia.mobile.request.GetShopListRequest;
import com.elvonia.mobile.router.PageRouter;
import com.elvonia.mobile.widget.FilterWidget;
import com.elvonia.mobile.widget.OptionListAdapter;
import com.elvonia.mobile.widget.TczNetworkImageView;
import com.elvonia.net.RequestCallback;
import com.elvonia.network.BaseRequest;
import com.ellatra.mobile.taocz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter fields hold the values sent with every request; they change only through the tab
 * handlers below.
 */
public class ShopListActivity extends LKTitleBarActivity implements View.OnClickListener,PopupWindow.OnDismissListener {
    private OptionListAdapter popupAdapter;
    private String operationTitle;
    /**
     * Holds the request in flight, or null; both callbacks clear it so the next load knows nothing
     * is pending.
     */
    private GetShopListRequest pendingRequest;
    /**
     * Stays null until the first successful response, so until then the first two tabs ignore
     * clicks and the list shows zero rows.
     */
    private ShopListData shopData;
    private StoreListAdapter storeAdapter;

    //tab切换的条目
    private ImageView areaIcon,iconPrice,houseIcon;
    private LinearLayout areaLayout,priceLayout,houseLayout,popupListLayout;
    private FilterAdapter filterAdapter;
    private FilterWidget filterWidget;

    private TextView areaText,priceText,houseText;
    private ListView popupListView,shopListView,popupListViewSpare;
    private TextView emptyText;
    private SwipeRefreshLayout refreshLayout;
    private List<String> names;
    /**
     * The fields cateId through nursing are copied into every request by loadShops.
     */
    private String cateId,distance,subCateId,price,storeNature, hasRecure,hasMedical, nursing;;
    /**
     * filterTab records the last tab pressed: 1 is distance, 2 is category, 3 is the filter panel.
     * The popup item click and onDismiss read it to decide which label to change or color.
     */
    private int screenWidth,screenHeight,filterTab;
    private String[][] filterSelections;
    /**
     * Holds the filter panel groups and their check flags. It is seeded from the first response
     * only, then replaced by what the panel returns, so selections persist across reloads.
     */
    private List<ShopListData.FilertTempData> filterList;
    /**
     * Holds the last location received, which is reused for every reload after a filter change.
     */
    private LocationInfo location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every filter starts at "0", the same value the panel falls back to when nothing is
        // checked.
        distance = "0";
        subCateId = "0";
        price ="0";
        storeNature="0";
        hasRecure="0";
        hasMedical="0";
        nursing = "0";

        setContentView(R.layout.activity_shoplist);

        // Views must be bound before the title and location steps below. The adapter is attached
        // while shopData is still null, so the list starts empty.
        bindViews();

        readScreenSize();

        // With no Uri a toast is shown, and cateId and operationTitle stay null, so the fixed
        // default title below is used.
        readIntentParams();
        if(TextUtils.isEmpty(operationTitle)){
            setTitleText("\u4e3a\u8001\u673a\u6784");
        }else{
            setTitleText(operationTitle);
        }
        // No request is sent until a location arrives. Each non-null result reloads with the
        // current filters, so repeated location updates reload the list again.
        ScreenInfo.getLocationHelper().addCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationReceived(LocationInfo result) {
                location = result;
                if (location != null) {
                    loadShops(location);
                }
            }
        });
    }
    //获取手机的实际屏幕宽度
    private void readScreenSize() {
        // Reads pixel sizes from the resources' display metrics. screenWidth later sets the popup
        // width.
        DisplayMetrics dm=new DisplayMetrics();
        Context con=this;
        Resources resources=con.getResources();
        DisplayMetrics dm2=resources.getDisplayMetrics();
        int height=dm2.heightPixels; //屏幕高度(px)
        int width=dm2.widthPixels;
        screenHeight =height;
        screenWidth =width;
        Log.v("\u5c4f\u5e55\u5bbd\u9ad8","\u5bbd\u5ea6"+width+"\u9ad8\u5ea6"+height);

    }

    private void bindViews() {
        filterSelections = new String[][]{null, null, null, null};

        areaLayout = (LinearLayout) findViewById(R.id.ll_quyu);
        priceLayout = (LinearLayout) findViewById(R.id.ll_jiage);
        houseLayout = (LinearLayout) findViewById(R.id.ll_huxing);

        areaText = (TextView) findViewById(R.id.quyu);
        houseText = (TextView) findViewById(R.id.huxing);
        priceText = (TextView) findViewById(R.id.jiage);
        areaIcon = (ImageView) findViewById(R.id.icon1);
        iconPrice = (ImageView) findViewById(R.id.icon2);
        shopListView = (ListView) findViewById(R.id.getorder_list);
        // The adapter reads the activity's shopData, so replacing that field and calling
        // notifyDataSetChanged is enough to refresh rows.
        storeAdapter = new StoreListAdapter(this);
        shopListView.setAdapter(storeAdapter);

        areaLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        houseLayout.setOnClickListener(this);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly1);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新逻辑
                refreshLayout.setRefreshing(false);
            }
        });

        shopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }

    //检查外部传入的参数
    private boolean readIntentParams() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            showToast("\u8bf7\u4f7f\u7528 Sheme \u8fdb\u884c\u9875\u9762\u8df3\u8f6c,\u53c2\u8003 LKIntentFactory");
            return false;
        } else {
            // cateId is passed unchanged in every request. A missing parameter leaves it null.
            cateId = uri.getQueryParameter("cateId");
            operationTitle = uri.getQueryParameter("operationTitle");
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        // Tabs 1 and 2 need shopData because their option lists come from the response. Tab 3
        // works from filterList instead.
        switch (view.getId()) {
            case R.id.ll_quyu:
                if (shopData == null) break;
                filterTab = 1;
                areaIcon.setImageResource(R.drawable.icon_43343434);
                areaText.setTextColor(getResources().getColor(R.color.K1));
                houseText.setTextColor(getResources().getColor(R.color.black));
                priceText.setTextColor(getResources().getColor(R.color.black));
                // While the tab still shows its fixed default label, the popup is opened with the
                // fixed label entry as the current value. Otherwise the label last picked is
                // passed so that option appears selected.
                if ("\u9644\u8fd1".equals(areaText.getText().toString())) {
                    showFilterPopup(findViewById(R.id.ll_layout), 1, "\u5168\u90e8");
                } else {
                    showFilterPopup(findViewById(R.id.ll_layout), 1, areaText.getText().toString());
                }
                break;
            case R.id.ll_jiage:
                if (shopData == null) break;
                filterTab = 2;
                iconPrice.setImageResource(R.drawable.icon_43343434);
                areaText.setTextColor(getResources().getColor(R.color.black));
                houseText.setTextColor(getResources().getColor(R.color.black));
                priceText.setTextColor(getResources().getColor(R.color.K1));
                if ("\u7c7b\u522b".equals(priceText.getText().toString())) {
                    showFilterPopup(findViewById(R.id.ll_layout), 2, "\u5168\u90e8");
                } else {
                    showFilterPopup(findViewById(R.id.ll_layout), 2, priceText.getText().toString());
                }
                break;
            case R.id.ll_huxing:
                filterTab = 3;

                houseText.setTextColor(getResources().getColor(R.color.K1));
                areaText.setTextColor(getResources().getColor(R.color.black));
                priceText.setTextColor(getResources().getColor(R.color.black));
                // A new panel is built on each press from filterList, so the check flags chosen
                // last time appear again. It is anchored to the title bar view.
                filterAdapter= new FilterAdapter(this,filterList);
                filterAdapter.show(getTitleBar().getView());
                filterAdapter.setFilterListener(new FilterAdapter.FilterListener() {
                    @Override
                    public void onFilterChanged(List<ShopListData.FilertTempData> selectedData) {
                        // Keeps the returned groups, so the next panel and the reset below work on
                        // these same objects.
                        filterList = selectedData;
                        //获取选中的数据
                        for (int i = 0; i < selectedData.size(); i++) {
                            if("store_nature".equals(selectedData.get(i).field)){
                                for(int j=0;j<selectedData.get(i).list.size();j++){
                                    if(selectedData.get(i).list.get(j).isChecked){
                                        storeNature = selectedData.get(i).list.get(j).value;
                                    }
                                }
                            }else if("has_medical".equals(selectedData.get(i).field)){
                                for(int j=0;j<selectedData.get(i).list.size();j++){
                                    if(selectedData.get(i).list.get(j).isChecked){
                                        hasMedical = selectedData.get(i).list.get(j).value;
                                    }
                                }
                            }else if("nursing".equals(selectedData.get(i).field)){
                                for(int j=0;j<selectedData.get(i).list.size();j++){
                                    if(selectedData.get(i).list.get(j).isChecked){
                                        nursing = selectedData.get(i).list.get(j).value;
                                    }
                                }
                            }else if("has_recure".equals(selectedData.get(i).field)){
                                for(int j=0;j<selectedData.get(i).list.size();j++){
                                    if(selectedData.get(i).list.get(j).isChecked){
                                        hasRecure = selectedData.get(i).list.get(j).value;
                                    }
                                }
                            }else if("price".equals(selectedData.get(i).field)){
                                for(int j=0;j<selectedData.get(i).list.size();j++){
                                    if(selectedData.get(i).list.get(j).isChecked){
                                        price = selectedData.get(i).list.get(j).value;
                                    }
                                }
                            }
                        }
                        //检查是否有选中的项，没有则选中“全部”
                        boolean isALLChecked = false;
                        // isALLChecked ends true if any option in any group is checked, whatever
                        // its name suggests.
                        for(int i = 0; i<selectedData.size(); i++){
                            for(int j=0; j<selectedData.get(i).list.size();j++){
                                if(selectedData.get(i).list.get(j).isChecked){
                                    isALLChecked = true;
                                }
                            }
                        }
                        // When nothing is checked, the check flags are reset to the fixed label
                        // entry and storeNature and the other values return to "0".
                        if(!isALLChecked){
                            storeNature = "0";
                            hasRecure = "0";
                            hasMedical = "0";
                            nursing = "0";
                            price = "0";
                            for(int i = 0; i<filterList.size(); i++){
                                for(int j=0; j<filterList.get(i).list.size();j++){
                                    if("\u5168\u90e8".equals(filterList.get(i).list.get(j).name)){
                                        filterList.get(i).list.get(j).isChecked = true;
                                    }
                                }
                            }
                        }
                        // Reloads with the last received location after every panel change.
                        loadShops(location);
                    }
                });
                break;
            default:
                break;
        }
    }

    //加载为老机构数据
    private void loadShops(LocationInfo location) {
        // Cancelling the older request keeps a slow earlier response from overwriting results for
        // the newer filters.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        GetShopListRequest.Input shopParam = new GetShopListRequest.Input();
        shopParam.cateId = cateId;
        shopParam.distance = distance;
        shopParam.subCateId = subCateId;
        shopParam.gt = "service";
        shopParam.store_nature = storeNature;
        shopParam.has_recure = hasRecure;
        shopParam.has_medical = hasMedical;
        shopParam.nursing = nursing;
        shopParam.price = price;
        // Coordinates are sent as strings. The location must be non-null here.
        shopParam.lat = location.latitude + "";
        shopParam.lng = location.longitude + "";
        pendingRequest = new GetShopListRequest(shopParam, this, ShopListData.class);
        showLoading("");
        sendRequest(pendingRequest, new RequestCallback<ShopListData>() {
            @Override
            public void onSuccess(BaseRequest request, ShopListData data) {
                if (data != null){
                    // filterList is seeded only from the first response, and in every group the
                    // entry with the fixed label is pre-checked. Later responses leave the panel
                    // state untouched.
                    if(filterList==null){
                        filterList= data.filterList;

                        for (int i = 0; i < filterList.size(); i++) {
                            for(int j=0;j<filterList.get(i).list.size();j++){
                                if("\u5168\u90e8".equals(filterList.get(i).list.get(j).name)){
                                    filterList.get(i).list.get(j).isChecked = true;
                                }
                            }
                        }

                    }
                    // A null body leaves the previous list on screen. Otherwise the new data is
                    // stored before the adapter is notified, so getCount and getView see it.
                    shopData = data;
                    storeAdapter.notifyDataSetChanged();
                }
                pendingRequest = null;
                hideLoading();
            }

            @Override
            public void onFailure(BaseRequest request, int code, String rawData) {
                // On failure the previous data stays displayed, and only the loading state is
                // cleared.
                pendingRequest = null;
                hideLoading();
            }
        });
    }

    /**
     * Builds a fresh dropdown each time from shopData's distance or category list, with currValue
     * marking the selected entry. Picking an option writes its label to the tab, maps that label
     * back to a request value, closes the popup and reloads.
     */
    public void showFilterPopup(View caller, int filterTab, String currValue) {
        final PopupWindow popupWindow = new PopupWindow(getApplicationContext());
        View parentView = LayoutInflater.from(this).inflate(R.layout.item_receivepop, null);
        popupListView = (ListView) parentView.findViewById(R.id.lv1);
        popupListLayout = (LinearLayout) parentView.findViewById(R.id.lv_layout);

        switch (filterTab) {
            case 1:
                popupAdapter = new OptionListAdapter(this, distanceNames(shopData), currValue);
                areaText.setTextColor(getResources().getColor(R.color.K1));
                break;
            case 2:
                popupAdapter = new OptionListAdapter(this, cateNames(shopData), currValue);
                priceText.setTextColor(getResources().getColor(R.color.K1));
                break;
            default:
                break;
        }
        // For a tab number other than 1 or 2, the adapter from the previous popup is reused.
        popupListView.setAdapter(popupAdapter);
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (adapterView.getAdapter() instanceof OptionListAdapter) {
                    popupAdapter.setSelected(position);
                    popupAdapter.notifyDataSetChanged();
                    // Reads the activity's filterTab rather than the parameter; both hold the same
                    // number because onClick sets the field just before calling.
                    switch (ShopListActivity.this.filterTab) {
                        case 1:
                            //距离：附近、多少公里
                            popupListLayout.getLayoutParams().width = -1;
                            String labelArea = (String) adapterView.getAdapter().getItem(position);
                            setTabText(ShopListActivity.this.filterTab, labelArea);
                            // The value is looked up by the label just written to the tab. For
                            // example, picking the second distance entry sets areaText to its name
                            // and distance to that entry's value. If no name matches, distance
                            // becomes null.
                            distance = distanceValue(shopData, areaText.getText().toString());
                            break;
                        case 2:
                            //分类
                            popupListLayout.getLayoutParams().width = -1;
                            String labelYear = (String) adapterView.getAdapter().getItem(position);
                            setTabText(ShopListActivity.this.filterTab, labelYear);
                            subCateId = cateValue(shopData, priceText.getText().toString());
                            break;
                        default:
                            break;
                    }
                    // Dismissing runs onDismiss, which resets the tab icons before the reload
                    // starts.
                    popupWindow.dismiss();
                    loadShops(location);
                }
            }
        });

        popupWindow.setOnDismissListener(this);
        // Spans the full screen width, with height following the content.
        popupWindow.setWidth(screenWidth * 1);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(parentView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background together with outside touchability lets a tap outside the popup close it.
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        popupWindow.showAsDropDown(caller);
    }

    /**
     * Returns the option labels in server order. A chosen label maps back to its value only by
     * name, through distanceValue.
     */
    private List<String> distanceNames(ShopListData data) {
        List<String> alarmTypelist = new ArrayList<String>();
        for (int i = 0; i < data.distanceList.size(); i++) {
            alarmTypelist.add(data.distanceList.get(i).name);
        }
        return alarmTypelist;
    }

    private List<String> cateNames(ShopListData data) {
        List<String> alarmTypelist = new ArrayList<String>();
        for (int i = 0; i < data.cateList.size(); i++) {
            alarmTypelist.add(data.cateList.get(i).name);
        }
        return alarmTypelist;
    }

    /**
     * Does a linear search by display name and returns the first match's value, so duplicate names
     * resolve to the first entry. Returns null when nothing matches.
     */
    private String distanceValue(ShopListData data, String name) {
        for (int i = 0; i < data.distanceList.size(); i++) {
            if (name.equals(data.distanceList.get(i).name)) {
                return data.distanceList.get(i).value;
            }
        }
        return null;
    }

    /**
     * Does the same lookup as distanceValue, over cateList.
     */
    private String cateValue(ShopListData data, String name) {
        for (int i = 0; i < data.cateList.size(); i++) {
            if (name.equals(data.cateList.get(i).name)) {
                return data.cateList.get(i).value;
            }
        }
        return null;
    }

    /**
     * Only tabs 1 and 2 have a text label to update; other numbers are ignored.
     */
    private void setTabText(int filterTab, String content) {
        switch (filterTab) {
            case 1:
                areaText.setText(content);
                break;
            case 2:
                priceText.setText(content);
                break;
            default:
                break;
        }
    }

    /**
     * Rows come straight from the activity's shopData, so the adapter keeps no list of its own.
     */
    public class StoreListAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public StoreListAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Returns zero rows while there is no response, or when storeList is missing or empty.
            if(shopData != null && shopData.storeList != null && shopData.storeList.size() != 0)
                return shopData.storeList.size();
            else
                return 0;
        }

        @Override
        public Object getItem(int position) {
            return shopData.storeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A new row inflates item_shop and caches its children in a
            // ViewHolder tag, while a recycled row reuses the tag, so every field must be rebound
            // below.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_shop, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.shop_name);
                holder.distanceView = (TextView) convertView.findViewById(R.id.shop_distance);
                holder.addressView = (TextView) convertView.findViewById(R.id.shop_address);
                holder.tipView = (TextView) convertView.findViewById(R.id.shop_tip);
                holder.ratingView = (TextView) convertView.findViewById(R.id.ratingbar);
                holder.imageView = (TczNetworkImageView) convertView.findViewById(R.id.shop_img);
                holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.shop_linear);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //评分，标签，店名，地址，距离，图片
            holder.ratingView.setText(shopData.storeList.get(position).msg);
            holder.tipView.setText(shopData.storeList.get(position).cateName);
            holder.nameView.setText(shopData.storeList.get(position).store_name);
            holder.addressView.setText(shopData.storeList.get(position).address);
            holder.distanceView.setText(shopData.storeList.get(position).distance);
            holder.imageView.setUrl(shopData.storeList.get(position).store_logo);

            // A new listener is set on each bind so a recycled row opens the store at its current
            // position. The id and name are read from shopData when the row is tapped.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到相应店铺产品列表
                    String storeId = shopData.storeList.get(position).store_id;
                    String storeName = shopData.storeList.get(position).store_name;

                    // Builds the intent for the tapped store's product list from its id and name.
                    Intent urlIntent = PageRouter.storeProducts(storeId, storeName).build();
                    startActivity(urlIntent);
                }
            });


            return convertView;
        }

        class ViewHolder {

            TextView nameView, distanceView, addressView, tipView, ratingView;
            TczNetworkImageView imageView;
            LinearLayout linearLayout;
        }

    }

    /**
     * Runs whenever a dropdown closes, by selection or by an outside touch. It keeps the last
     * pressed dropdown tab colored and puts both tab icons back to the image they show while
     * closed.
     */
    @Override
    public void onDismiss() {
        if(1==filterTab){
            areaText.setTextColor(getResources().getColor(R.color.K1));
            priceText.setTextColor(getResources().getColor(R.color.black));
            houseText.setTextColor(getResources().getColor(R.color.black));
        }else if(2==filterTab){
            priceText.setTextColor(getResources().getColor(R.color.K1));
            areaText.setTextColor(getResources().getColor(R.color.black));
            houseText.setTextColor(getResources().getColor(R.color.black));
        }
        areaIcon.setImageResource(R.drawable.icon_435);
        iconPrice.setImageResource(R.drawable.icon_435);
    }
}
