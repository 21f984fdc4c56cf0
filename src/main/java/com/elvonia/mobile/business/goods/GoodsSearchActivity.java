/*
 * Runs a goods search screen. A keyword from the launching URI, or one typed into the title-bar
 * field, is trimmed, moved to the front of a cached history list and sent as a paged
 * GoodsListRequest whose results fill a grid. The screen switches among a history list, a result
 * grid and an empty view, and any edit in the field returns it to history. requestInput and
 * goodsList hold the state of the current search; resetRequest clears both so that the next
 * request starts at page 1. The grid adapter pulls later pages by rendering a trailing loading
 * cell, and each grid item either opens goods detail or adds one unit to the cart with an
 * animation toward the cart icon.
 */
package com.elvonia.mobile.business.goods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvonia.log.Logger;
import com.elvonia.net.RequestCallback;
import com.elvonia.network.BaseRequest;
import com.elvonia.hash.JsonParser;
import com.elvonia.mobile.application.LKApplication;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.common.AppConfig;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.common.CartAnimator;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.common.TransitionHelper;
import com.elvonia.mobile.data.AddressInfo;
import com.elvonia.mobile.data.Goods;
import com.elvonia.mobile.request.AddGoodsCartRequest;
import com.elvonia.mobile.request.GoodsListRequest;
import com.elvonia.mobile.widget.GoodsBriefShow;
import com.ellatra.mobile.taocz.R;
import org.afinal.simplecache.ACache;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsSearchActivity extends LKTitleBarActivity {

    private static final String KEYWORD_PARAM = "keyword";

    private EditText searchEdit;
    private Button clearButton;
    private Button cancelButton;

    private List<String> searchHistory;
    private ListView historyList;
    private GridView resultGrid;
    private View nullDataView;
    private View historyFooter;

    private ImageView cartImage;

    private ArrayAdapter<String> historyAdapter;
    private GoodsGridAdapter gridAdapter;

    /**
     * Keyword read from the launching URI. performSearch takes its own parameter of the same name,
     * so later searches do not update this field.
     */
    private String keyword;
    /**
     * Total hit count taken from the first page's first category; later pages leave it unchanged.
     * The grid compares the size of goodsList against it to decide whether more pages remain.
     */
    private int totalCount;
    /**
     * Items accumulated across pages. It is null before the first response and after resetRequest,
     * and the grid adapter then reports zero cells.
     */
    private List<Goods> goodsList;
    private GoodsListRequest listRequest;
    /**
     * Paging input reused across all pages of one search. Null means the next requestGoods call
     * starts a new search at page 1.
     */
    private GoodsListRequest.Input requestInput;
    private AddGoodsCartRequest addCartRequest;
    private LinearLayout nullDataCouponLayout;
    private View titleView;
    private AddressInfo addressInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        readKeyword();
        initSearchTitle();

        // initSearchTitle and initViews must both run before performSearch, because it writes to
        // searchEdit, the history list and the grid adapter.
        initViews();
        // With no data URI or no keyword parameter, the screen opens on the history list without
        // searching.
        if (!TextUtils.isEmpty(keyword)) {
            performSearch(keyword);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }


    private boolean readKeyword() {
        Uri uri = getIntent().getData();
        // Without a data URI, keyword stays null, so onCreate skips the initial search.
        if (uri == null) {
            showLongToast("请使用 Sheme 进行页面跳转,参考 LKIntentFactory");
            return false;
        }

        keyword = uri.getQueryParameter(KEYWORD_PARAM);
        return true;
    }

    private void initSearchTitle() {
        LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        titleView = li.inflate(R.layout.search_title_view, null);
        searchEdit = (EditText) titleView.findViewById(R.id.edit_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action runs the typed text, not only a search key. Returning false
                // leaves the default handling of that action in place.
                performSearch(v.getText().toString());
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text change, including the setText inside performSearch, flips back to the
                // history list. A successful response switches to results later.
                showHistory();
                // The watcher is attached before clearButton is assigned below, so this check
                // covers a change that arrives first.
                if (null != clearButton) {
                    clearButton.setVisibility(TextUtils.isEmpty(searchEdit.getText()) ? View.INVISIBLE : View.VISIBLE);
                }
            }

        });

        clearButton = (Button) titleView.findViewById(R.id.clear_txt_btn);
        clearButton.setVisibility(TextUtils.isEmpty(searchEdit.getText()) ? View.INVISIBLE : View.VISIBLE);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text also fires the watcher, which hides this button.
                searchEdit.setText("");
                searchEdit.requestFocus();
                showHistory();
            }
        });

        cancelButton = (Button) titleView.findViewById(R.id.btn_cancle);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getTitleBar().setCustomView(titleView);
    }

    private void initViews() {
        nullDataView = findViewById(R.id.null_data_view);
        nullDataCouponLayout = (LinearLayout) findViewById(R.id.null_data_coupon_input);
        nullDataCouponLayout.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.null_data_text_view)).setText("没有搜到您要的商品，搜下别的试试  ");
        ((ImageView) findViewById(R.id.null_data_img_view)).setImageResource(R.drawable.big_fdj);

        // The ArrayAdapter below wraps this same list, so edits made in addToHistory and
        // clearHistory appear after notifyDataSetChanged.
        searchHistory = loadHistory();

        historyList = (ListView) findViewById(R.id.list_goods_search_history);
        historyList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        View historyHeader = getLayoutInflater().inflate(R.layout.search_goods_history_header, null);
        historyFooter = getLayoutInflater().inflate(R.layout.search_goods_history_footer, null);
        historyList.addHeaderView(historyHeader);
        historyAdapter = new ArrayAdapter<String>(this, R.layout.item_search_history,
                searchHistory);
        historyList.setAdapter(historyAdapter);

        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // With a header added, parent's adapter is the header-wrapping one, so position
                // already counts the header. Tapping the header yields a null item, which
                // performSearch ignores.
                String text = (String) parent.getAdapter().getItem(position);
                performSearch(text);
            }
        });

        TextView clearHistoryBtn = (TextView) historyFooter.findViewById(R.id.search_history_clear_btn);
        // The clear-history footer is shown only while history exists; clearHistory removes it and
        // addToHistory adds it back.
        if (searchHistory.size() != 0) {
            historyList.addFooterView(historyFooter);
        }
        clearHistoryBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });

        resultGrid = (GridView) findViewById(R.id.grid_goods_search_result);
        resultGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        gridAdapter = new GoodsGridAdapter();
        resultGrid.setAdapter(gridAdapter);
        cartImage = (ImageView) findViewById(R.id.goods_operation_cart);
    }

    /**
     * After each of these three methods, exactly one of the history list, the grid and the empty
     * view is visible.
     */
    private void showHistory() {
        resultGrid.setVisibility(View.INVISIBLE);
        historyList.setVisibility(View.VISIBLE);
        nullDataView.setVisibility(View.INVISIBLE);
    }

    private void showResults() {
        resultGrid.setVisibility(View.VISIBLE);
        historyList.setVisibility(View.INVISIBLE);
        nullDataView.setVisibility(View.INVISIBLE);
        hideKeyboard();
    }

    private void showEmpty() {
        nullDataView.setVisibility(View.VISIBLE);
        resultGrid.setVisibility(View.INVISIBLE);
        historyList.setVisibility(View.INVISIBLE);
    }

    private void performSearch(String keyword) {
        // Null and whitespace-only input do nothing. For example, "  shoes " is searched as
        // "shoes".
        if (null != keyword) {
            keyword = keyword.trim();
        }
        if (!TextUtils.isEmpty(keyword)) {
            searchEdit.setText(keyword);
            searchEdit.setSelection(keyword.length());
            searchEdit.clearFocus();
            addToHistory(keyword);
            // resetRequest must come before requestGoods so that a fresh Input at page 1 is built
            // and old results are replaced rather than appended.
            resetRequest();
            requestGoods(keyword);
        }
    }

    private void addToHistory(String text) {
        // Removes the first equal entry so a repeated keyword moves to the front instead of
        // appearing twice. The break ends the loop right after the removal, before the iterator
        // sees the changed list.
        for (String str : searchHistory) {
            if (str.equals(text)) {
                searchHistory.remove(str);
                break;
            }
        }

        searchHistory.add(0, text);
        if (historyList.getFooterViewsCount() <= 0) {
            historyList.addFooterView(historyFooter);
        }

        // The whole list is written to the cache on every change.
        saveHistory(searchHistory);
        historyAdapter.notifyDataSetChanged();
    }

    private void clearHistory() {
        searchHistory.clear();
        historyList.removeFooterView(historyFooter);
        saveHistory(searchHistory);
        historyAdapter.notifyDataSetChanged();
    }

    private void resetRequest() {
        requestInput = null;
        goodsList = null;
    }

    private void loadNextPage() {
        requestGoods(null);
    }

    private void requestGoods(String text) {
        if (listRequest != null) {
            listRequest.cancel();
        }
        // A new Input starts at page 1 with 20 items per page. loadNextPage passes null text, so
        // the keywords set by the first call carry over to later pages.
        if (null == requestInput) {
            requestInput = new GoodsListRequest.Input();
            requestInput.pageNum = 1;
            requestInput.pageSize = 20;
        }
        if (!TextUtils.isEmpty(text)) {
            // The one-argument URLEncoder.encode uses the platform default charset.
            requestInput.keywords = URLEncoder.encode(text);
        }

        // Only the first page shows the blocking loading indicator; later pages rely on the grid's
        // loading cell.
        if (requestInput.pageNum == 1) {
            showLoading("加载中");
        }
        listRequest = new GoodsListRequest(this, requestInput,
                GoodsListRequest.Response.class);

        startRequest(listRequest, new RequestCallback<GoodsListRequest.Response>() {

            @Override
            public void onSuccess(BaseRequest request, GoodsListRequest.Response response) {
                hideLoading();
                // pageNum still holds the page just requested here, because it is increased only
                // after the list is updated.
                if (requestInput.pageNum == 1) {
                    if (response.cateList != null && response.cateList.size() > 0) {
                        // Only the first category of the response is used.
                        goodsList = response.cateList.get(0).goodsList;
                        totalCount = response.cateList.get(0).total;
                    } else {
                        goodsList = null;
                        totalCount = 0;
                    }
                } else {
                    // A later page that arrives with no current list or no categories is dropped
                    // without increasing pageNum.
                    if (goodsList == null || response.cateList == null || response.cateList.isEmpty()) {
                        Logger.e("Error: resulList is null when request the second page!");
                        return;
                    }
                    goodsList.addAll(response.cateList.get(0).goodsList);
                }
                gridAdapter.notifyDataSetChanged();
                // For example, after page 1 succeeds pageNum becomes 2, so the next loadNextPage
                // asks for page 2 with the same keywords.
                requestInput.pageNum++;
                // The choice depends on totalCount alone, so a first page whose category reports a
                // total of 0 shows the empty view.
                if (totalCount > 0) {
                    showResults();
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onFailure(BaseRequest request, int returnCode, String message) {
                // pageNum is left as it was, so the next load asks for the same page again.
                hideLoading();
                showLongToast("网络请求失败");
            }
        });
    }

    private List<String> loadHistory() {
        String jsonString = ACache.get(LKApplication.getInstance()).getAsString(SEARCH_HISTORY_KEY);

        String[] historyArray = JsonParser.fromJson(jsonString,
                String[].class);
        List<String> searchHistory = new ArrayList<String>();
        // When the parser yields no array, the history starts empty.
        if (historyArray != null) {
            Collections.addAll(searchHistory, historyArray);
        }

        return searchHistory;
    }

    private void saveHistory(List<String> searchHistory) {
        if (searchHistory != null) {
            String historyString = JsonParser.toJson(searchHistory);
            ACache.get(LKApplication.getInstance()).put(SEARCH_HISTORY_KEY, historyString);
        }
    }

    private void openGoodsDetail(String goodsId, String specId, ImageView transView) {
        // The tapped item's image is passed as the shared element under the trans string.
        Intent goodsDetal = IntentFactory.goodsDetail(goodsId, specId).toIntent();
        TransitionHelper.startWithTransition(GoodsSearchActivity.this, transView,
                getResources().getString(R.string.trans), goodsDetal);
    }

    private void addGoodsToCart(int position) {
        // Cancels any add-to-cart request still running, so a quick second tap replaces the first.
        if (addCartRequest != null) {
            addCartRequest.cancel();
        }

        // position indexes goodsList directly; it is the grid position bound in getView, which
        // matches the list index for item cells.
        Goods goods = goodsList.get(position);
        AddGoodsCartRequest.Input input = AddGoodsCartRequest.newInput();
        input.flag = goods.flag;
        input.num = 1;
        input.specId = goods.specId;

        addCartRequest = new AddGoodsCartRequest(input, this,
                AddGoodsCartRequest.Response.class);
        startRequest(addCartRequest, new RequestCallback<AddGoodsCartRequest.Response>() {

            @Override
            public void onSuccess(BaseRequest request, AddGoodsCartRequest.Response response) {
                // Stores the count the server returned for this spec, sends a local goods-update
                // broadcast for other listeners, then redraws the grid.
                ScreenInfo.getInstance().updateGoodsNum(response.specId, response.num);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("com.elvonia.merchant.goods_update"));
                if (!response.message.equals("")) {
                    showLongToast(response.message);
                }
                gridAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(BaseRequest request, int returnCode, String message) {
                // A redirect status opens the web login. The toast is still shown, using a generic
                // text when message is null.
                if (returnCode == AppConfig.STATUS_REDIRECT) {
                    Intent goLogin = IntentFactory.loginWeb().toIntent();
                    startActivity(goLogin);
                }
                showToast(message == null ? "请求错误" : message, Toast.LENGTH_SHORT);
            }
        });
    }

    class GoodsGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (goodsList == null) {
                return 0;
            } else {
                // one extra loading cell while more pages remain
                if (hasMoreItems()) {
                    return goodsList.size() + 1;
                } else {
                    return goodsList.size();
                }
            }
        }

        @Override
        public Object getItem(int position) {
            return "Item";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Drawing the loading cell at index size requests the next page. With 20 of 45 loaded,
            // cell 20 asks for page 2; at 40 loaded, cell 40 asks for page 3, which brings the
            // list to 45, and no loading cell is shown after that. A repeated draw of this cell
            // cancels the earlier request through requestGoods.
            if (position == goodsList.size()) {
                loadNextPage();
                view = createLoadingView(parent, "加载中");

            } else if (position > goodsList.size()) {
                return null;
            } else {
                GoodsBriefShow gridItemView;
                // Loading cells are tagged so that a recycled one is never cast to GoodsBriefShow;
                // a new item view is built in its place.
                if (convertView == null || "loadingCell".equals(convertView.getTag())) {
                    gridItemView = new GoodsBriefShow(GoodsSearchActivity.this);
                    view = gridItemView;

                } else {
                    gridItemView = (GoodsBriefShow) view;
                }

                final Goods goods = goodsList.get(position);
                final ImageView transView = gridItemView.getImageView();
                gridItemView.bindGoods(goods);
                gridItemView.setOnAddGoodsClickListener(new GoodsBriefShow.OnAddGoodsClickListener() {
                    @Override
                    public void onPlusClicked(View v) {
                        // Starts the add request, then animates from the item image's window
                        // position to the cart icon, which is made visible first.
                        addGoodsToCart(position);

                        int[] location = new int[2];
                        transView.getLocationInWindow(location);
                        CartAnimator.getInstance().animateFrom(GoodsSearchActivity.this, transView, location);

                        cartImage.setVisibility(View.VISIBLE);
                        CartAnimator.getInstance().animateTo(GoodsSearchActivity.this, cartImage);
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGoodsDetail(goods.goodsId, goods.specId, transView);
                    }
                });
            }
            return view;
        }

        /**
         * 判断是否有更多的数据
         */
        private boolean hasMoreItems() {
            // For example, 40 < 45 is true, so one more page is expected. It relies on goodsList
            // being non-null, which getCount checks before calling it.
            return goodsList.size() < totalCount;
        }

        /**
         * 创建 Footer View，on loading
         */
        protected View createLoadingView(ViewGroup parent, String text) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View nullView = inflater.inflate(R.layout.grid_item_loading, parent, false);
            // getView checks this tag to tell a recycled loading cell from an item view.
            nullView.setTag("loadingCell");
            if (!TextUtils.isEmpty(text)) {
                TextView tv = (TextView) nullView.findViewById(R.id.title);
                tv.setText(text);
            }
            return nullView;
        }
    }

    /**
     * Cache key shared by loadHistory and saveHistory.
     */
    private static final String SEARCH_HISTORY_KEY = "com.elvonia.mobile.business.goods.search_history";

}
