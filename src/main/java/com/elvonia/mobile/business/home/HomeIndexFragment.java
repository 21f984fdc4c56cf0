/*
 * Loads the current store's home index with HomeIndexRequest and binds it to HomeAdapter in a
 * four-column grid whose rows take the span the adapter returns. Subclasses pick the feed by
 * overriding getActivityId; a non-null id also drops the banner list. A receiver reloads on store
 * changes and redraws on cart updates. The goods' plus button sends an add-to-cart request for one
 * item, and its answer updates the shared cart and broadcasts goods_update.
 */
package com.elvonia.mobile.business.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvonia.mobile.common.LKBaseFragment;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.data.Goods;
import com.elvonia.mobile.data.HomeIndex;
import com.elvonia.mobile.request.AddGoodsCartRequest;
import com.elvonia.mobile.request.HomeIndexRequest;
import com.elvonia.network.RequestCallback;
import com.elvonia.network.BaseRequest;
import com.ellatra.mobile.taocz.R;

/**
 * 首页楼层：banner, quick entries, categories and goods floors of the current store, in a grid of
 * four columns. Reloads when the store changes; the plus of a goods adds one to the cart.
 */
public class HomeIndexFragment extends LKBaseFragment {

    protected RecyclerView recyclerView;
    protected HomeAdapter adapter;
    /**
     * The pending index request, or null once it has answered; kept so a reload cancels it.
     */
    private HomeIndexRequest indexRequest;
    private AddGoodsCartRequest addCartRequest;
    private BroadcastReceiver receiver;

    /** The activity whose feed this page shows; empty for the home feed. */
    protected String getActivityId() {
        // null selects the home feed and keeps the banner; subclasses return an id.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_index, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.home_recycler);
        adapter = new HomeAdapter(getActivity());
        // Four spans per row: a row of span 4 fills the width, span 2 takes half, span 1 a
        // quarter.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnGoodsAddListener(new HomeAdapter.OnGoodsAddListener() {
            @Override
            public void onGoodsAdd(Goods goods) {
                addToCart(goods);
            }
        });
        // Registered before the first load, so a store change during that load already triggers a
        // reload.
        registerReceiver();
        loadIndex();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView; each new view registers a new receiver.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    private void registerReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.elvonia.storeid_change".equals(intent.getAction())) {
                    loadIndex();
                } else {
                    // goods_update: the cart counts on the goods changed
                    adapter.notifyDataSetChanged();
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.elvonia.storeid_change");
        filter.addAction("com.elvonia.merchant.goods_update");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
    }

    protected void loadIndex() {
        // Cancelling the older request keeps a previous store's answer from being bound after a
        // newer one.
        if (indexRequest != null) {
            indexRequest.cancel();
        }
        HomeIndexRequest.Input input = new HomeIndexRequest.Input();
        input.activityId = getActivityId();
        indexRequest = new HomeIndexRequest(input, getActivity(), HomeIndex.class);
        showLoading("加载中...");
        sendRequest(indexRequest, new RequestCallback<HomeIndex>() {
            @Override
            public void onSuccess(BaseRequest request, HomeIndex homeIndex) {
                indexRequest = null;
                dismissLoading();
                // The banner is the home feed's: HomeAdapter turns the one pager bound last, so an
                // activity page binds no banner row.
                if (getActivityId() != null) {
                    homeIndex.adList = null;
                }
                // bindData replaces the adapter's data, and the whole grid is redrawn after it.
                adapter.bindData(homeIndex);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(BaseRequest request, int code, String message) {
                indexRequest = null;
                dismissLoading();
                showToast(TextUtils.isEmpty(message) ? "请求数据出现错误" : message);
            }
        });
    }

    private void addToCart(Goods goods) {
        // A new tap cancels the add still pending, so one add request is in flight at a time.
        if (addCartRequest != null) {
            addCartRequest.cancel();
        }
        AddGoodsCartRequest.Input input = AddGoodsCartRequest.createInput();
        input.specId = goods.specId;
        input.flag = goods.flag;
        // Each tap adds exactly one unit of the goods' spec.
        input.num = 1;
        addCartRequest = new AddGoodsCartRequest(input, getActivity(), AddGoodsCartRequest.Response.class);
        sendRequest(addCartRequest, new RequestCallback<AddGoodsCartRequest.Response>() {
            @Override
            public void onSuccess(BaseRequest request, AddGoodsCartRequest.Response response) {
                addCartRequest = null;
                // The server's count for the spec overwrites the local one rather than adding to
                // it: an answer of 3 sets the cart to 3 even if the local count was 2.
                ScreenInfo.getCart().setCount(response.specId, response.num);
                // goods_update also reaches this fragment's own receiver, which redraws the grid
                // with the new count.
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
                        new Intent("com.elvonia.merchant.goods_update"));
                if (!TextUtils.isEmpty(response.message)) {
                    showToast(response.message);
                }
            }

            @Override
            public void onFailure(BaseRequest request, int code, String message) {
                addCartRequest = null;
                // A failed add leaves the cart count unchanged.
                showToast(TextUtils.isEmpty(message) ? "请求失败" : message);
            }
        });
    }
}
