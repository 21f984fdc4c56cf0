/*
 * Shows one store's header and its goods list, loading the goods page by page as the user scrolls,
 * with filters for the store's categories and a configured sort. onCreate takes the store, or only
 * its id, from the intent and requests the store info. That reply fills the header and the
 * category tabs. The adapter drives paging: drawing its trailing loading row sends the goods
 * request for currentIndex, and onSuccess or onFailed then add goods, mark the end, or record an
 * error that turns that row into a retry row. Adding a single-spec item to the cart goes through
 * dataLoad, and disposeMessage handles the reply.
 */
package com.elvonia.bussiness.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.elvonia.common.CityManager;
import com.elvonia.common.ConfigHelper;
import com.elvonia.common.LKBaseActivity;
import com.elvonia.common.ListAdapter;
import com.elvonia.fragment.AbstractFilterFragment;
import com.elvonia.fragment.MultiFilterFragment;
import com.elvonia.intent.StoreDetailIntentBuilder;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.network.BaseRequest;
import com.elvonia.network.INetworkListener;
import com.elvonia.request.StoreGoodsListRequest;
import com.elvonia.request.StoreInfoRequest;
import com.elvonia.util.JsonUtil;
import com.elvonia.widget.ItemGoods;
import com.elvonia.widget.StoreInfoView;
import com.elvonia.widget.StoreItem;
import com.mdx.mobile.base.Retn;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_Map;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_Map_Category;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_Store;
import com.ellatra.mobile.taocz.jsonclass.Store_Data_Goods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class StoreDetailActivity extends LKBaseActivity implements
		AbstractFilterFragment.OnFilterItemClickListener, INetworkListener,
		AdapterView.OnItemClickListener {

	private StoreInfoRequest requestStoreInfo;
	private List<Common_Data_Map> listSort;
	/**
	 * Set once a goods page comes back short, empty or without a result; the adapter then drops
	 * the loading row, so no more pages are requested until reset clears it.
	 */
	private boolean isEnd;
	private ArrayList<Common_Data_Map> listCategory = new ArrayList<Common_Data_Map>();
	private StoreInfoView storeView;

	private ListView listView;
	private Common_Data_Map currentFilter;
	private Common_Data_Map currentSort;
	private MultiFilterFragment filter;
	private Adapter adapter;
	/**
	 * Non-null after a failed goods request; while it is set, the trailing row is a retry row
	 * instead of a loading row, which stops automatic requests.
	 */
	private String errorMsg = null;
	/**
	 * 1-based number of the next goods page to fetch; it only advances when a page returns at
	 * least one item.
	 */
	private int currentIndex = 1;

	private ArrayList<Store_Data_Goods> listGoods = new ArrayList<Store_Data_Goods>();

	private StoreGoodsListRequest requestGoods;
	private String storeId;
	/**
	 * Goods picked from a row's add-to-cart button; dataLoad reads its spec id and flag, so this
	 * must be set before dataLoad runs.
	 */
	private Store_Data_Goods buyingGoods;
	private Common_Data_Store store;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_storedetail_layout);
		StoreDetailIntentBuilder builder = new StoreDetailIntentBuilder(getIntent());
		storeView = (StoreInfoView) this.findViewById(R.id.store_info);
		store=builder.getStore();
		// A store passed in the intent fills the header at once; with only an id, the header waits
		// for the info reply.
		if (store != null) {
			setTitle(store.storename);
			storeView.setStore(store);
			storeId = store.storeid;
		} else {
			storeId = builder.getStoreId();
			// With neither a store nor an id there is nothing to request, so the screen closes
			// before any view is wired up.
			if (TextUtils.isEmpty(storeId)) {
				showToast("无法获取店铺信息");
				finish();
				return;
			}
		}

		cart=findViewById(R.id.cart);
		cart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 购物车：主页面的购物车标签
				Intent i = IntentFactory.mainTab(2).build();
		        i.putExtra("actfrom", "TczV3_GoodsListAct");
		        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		        startActivity(i);
			}
		});
		filter = (MultiFilterFragment) getFragmentManager().findFragmentById(
				R.id.fragment_filter);
		filter.setOnFilterItemClickListener(this);
		listView = (ListView) this.findViewById(R.id.list);
		adapter = new Adapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		listSort = ConfigHelper.goodsSorts();
		// Only the store info is requested here. The first goods page is requested when the list
		// first draws its loading row, so both load in parallel and that first page carries no
		// category or sort.
		requestStoreInfo(storeId);
	}

	@Override
	public void onFilterItemClick(Common_Data_Map f, Common_Data_Map s) {
		currentFilter = f;
		currentSort = s;
		updateFilterNav();
		// Clearing the goods and the end and error state leaves the adapter with one loading row,
		// which fetches page 1 again with the new choice.
		reset();
		adapter.notifyDataSetChanged();
	}

	private void reset() {
		currentIndex = 1;
		listGoods.clear();
		isEnd = false;
		errorMsg = null;
	}

	private void updateFilterNav() {
		filter.setNavs(listCategory, listSort);
		if (currentFilter == null && listCategory != null
				&& listCategory.size() > 0) {
			// Picks the first category and the first sort when nothing is chosen yet; this only
			// updates the highlighted tabs and does not reload the goods.
			currentFilter = listCategory.get(0);
		}
		if (currentSort == null && listSort != null && listSort.size() > 0) {
			currentSort = listSort.get(0);
		}
		filter.updateCurrentNavs(currentFilter, currentSort);
	}

	private void requestStoreInfo(String id) {
		// The field is replaced, so a reply that still arrives for the old request matches neither
		// field in onSuccess and is ignored.
		if (requestStoreInfo != null) {
			requestStoreInfo.cancel();
		}
		requestStoreInfo = new StoreInfoRequest(this);
		requestStoreInfo.setParam("storeid=" + id);
		sendJsonRequest(requestStoreInfo, this);
	}

	private void requestStoreGoods(int index) {
		// getView may call this each time the loading row is redrawn; each call replaces the
		// previous request. Page 2 builds "page=2&page_per=20&storeid=" followed by the id.
		if (requestGoods != null) {
			requestGoods.cancel();
		}
		requestGoods = new StoreGoodsListRequest(this);
		StringBuilder sb = new StringBuilder();
		sb.append("page=");
		sb.append(index);
		sb.append("&page_per=");
		sb.append(pageSize);
		sb.append("&storeid=");
		sb.append(storeId);
		// A category or sort id of 0 or less, such as a category whose id failed to parse, is left
		// out, so the server applies no filter.
		if (currentFilter != null && currentFilter.id > 0) {
			sb.append("&cateid=");
			sb.append(currentFilter.id);
		}
		if (currentSort != null && currentSort.id > 0) {
			sb.append("&sort=");
			sb.append(currentSort.id);
		}
		requestGoods.setParam(sb.toString());
		this.sendJsonRequest(requestGoods, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		 // Positions past the goods, meaning the loading, retry or empty row, open nothing.
		 if (position < 0 || position >= listGoods.size()) {
			 return;
		 }
		 Store_Data_Goods item=listGoods.get(position);
		 gotoGoodsDetail(item);
	}

	@Override
	public void dataLoad(int[] typs) {
		// Only code 1 is handled: it sends the add-cart call for buyingGoods with quantity 1 and
		// the current user, device and city.
		if (typs != null && typs[0] == 1) {
			loadData(new Updateone[] { new Updateone("V5_ADDCART",
					new String[][] { { "spec_id", buyingGoods.defaultSpecId },
							{ "user_id", F.USER_ID },
							{ "openid", F.deviceId },
							{ "flag", buyingGoods.flag },
							{ "cityid", CityManager.instance().cityId() },
							{ "num", "1" } }) });
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// Only replies to the add-cart call are handled; error code 0 means success, and any other
		// code shows the server's message.
		if (son.build != null && son.mgetmethod.equals("V5_ADDCART")) {
			Retn.Msg_Retn.Builder retn = (Retn.Msg_Retn.Builder) son.build;
			if (retn.getErrorCode() == 0) {
				Toast.makeText(this, "添加成功", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, retn.getErrorMsg(), Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	private View cart;

	@Override
	public void onSuccess(BaseRequest request, JSONObject inJson) {
		JSONObject result;
		if (request == requestStoreInfo) {
			requestStoreInfo = null;
			result = inJson.optJSONObject("result");
			// Without a result object, the header and tabs keep what they already show.
			if (result == null) {
				return;
			}
			store = JsonUtil.json2Java(result.optString("storeinfo"),
					Common_Data_Store.class);
			if (null != store) {
				storeView.setStore(store);
				setTitle(store.storename);
			}

			Common_Data_Map_Category[] arrCate = JsonUtil.json2Java(
					result.optString("catelist"),
					Common_Data_Map_Category[].class);
			if (arrCate != null) {
				listCategory.clear();
				for (Common_Data_Map_Category category : arrCate) {
					Common_Data_Map mac = new Common_Data_Map();
					mac.name = category.catename;
					try {
						// A non-numeric category id becomes 0, which requestStoreGoods treats as
						// no category.
						mac.id = Integer.valueOf(category.cateid);
					} catch (Exception e) {
						mac.id = 0;
					}
					listCategory.add(mac);
				}
				updateFilterNav();
			}
		} else if (request == requestGoods) {
			requestGoods = null;
			result = inJson.optJSONObject("result");
			if (result == null) {
				// A goods reply without a result ends paging instead of offering a retry.
				isEnd = true;
				adapter.notifyDataSetChanged();
			} else {
				Store_Data_Goods[] arr = JsonUtil.json2Java(
						result.optString("goodslist"),
						Store_Data_Goods[].class);
				if (arr != null && arr.length > 0) {
					List<Store_Data_Goods> list = Arrays.asList(arr);
					// A page shorter than pageSize is the last one. With pageSize 20, a reply of 7
					// goods adds them, advances currentIndex and sets isEnd, so the list shows 7
					// rows and no loading row.
					if (list.size() < pageSize) {
						isEnd = true;
					}
					currentIndex++;
					listGoods.addAll(list);
				} else {
					isEnd = true;
				}
				adapter.notifyDataSetChanged();
			}
		}

	}

	@Override
	public void onFailed(BaseRequest request, String msg) {
		if (request == requestStoreInfo) {
			requestStoreInfo = null;
			// A failed info request only shows the message; the goods list keeps loading on its
			// own.
			dismissDialog();
			showToast(msg);
			return;
		} else if (request == requestGoods) {
			this.errorMsg = msg;
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Sent as page_per and used in onSuccess as the threshold that detects the last page.
	 */
	private int pageSize = 20;

	private void gotoGoodsDetail(Store_Data_Goods goods){
		Intent i = IntentFactory.goodsDetail(goods.goodsid, goods.defaultSpecId).build();
		i.putExtra("itemid", goods.goodsid);
		i.putExtra("flag", goods.flag);
		i.putExtra("cvs_id", goods.cvs_id);
		i.putExtra("stockType", goods.stockType);
		startActivity(i);
	}
	class Adapter extends ListAdapter {

		@Override
		public int getCount() {
			// While more pages may come, this is the goods plus one trailing row. Once paging has
			// ended, it is just the goods, or a single empty row when there are none. With 20
			// goods and more to come this gives 21, and position 20 is the loading row.
			return isEnd ? listGoods.size() > 0 ? listGoods.size() : 1
					: listGoods.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			// Only position listGoods.size() is special: it is the empty row once ended, the
			// loading row with no error, and the retry row after a failure.
			return position == listGoods.size() ? isEnd ? EMPTY
					: TextUtils.isEmpty(errorMsg) ? LOADING : RETRY : DATA;
		}

		@Override
		public long getItemId(int id) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Object o = getItem(position);
			if (o == LOADING) {
				// Drawing this row is what fetches the next page.
				requestStoreGoods(currentIndex);
				return getLoadingItem(parent, "正在加载...");
			} else if (o == EMPTY) {
				return getEmptyItem(parent, "当前商品为空", 0, null);
			} else if (o == RETRY) {
				return getRetryItem(parent, errorMsg + ",点击重试", new ListAdapter.IRetry() {
					@Override
					public void retry() {
						// Clearing the error makes this row a loading row again on the next
						// redraw, which requests the same page again.
						errorMsg = null;
						adapter.notifyDataSetChanged();
					}
				});
			} else {
				ItemGoods item;
				if (convertView != null && convertView instanceof StoreItem) {
					item = (ItemGoods) convertView;
				} else {
					item = new ItemGoods(StoreDetailActivity.this);
					item.setLayoutParams(new AbsListView.LayoutParams(
							AbsListView.LayoutParams.MATCH_PARENT,
							AbsListView.LayoutParams.WRAP_CONTENT));
					item.setAddCartListener(new ItemGoods.AddCartListener() {
						@Override
						public void addCart(Store_Data_Goods goods) {
							// 多规格商品进入商品详情，否则直接加入购物车
								if("1".equals(goods.isMultiSpec)){
									gotoGoodsDetail(goods);
								}else{
									// Single-spec goods go straight to the cart through the same
									// dataLoad path with code 1.
									buyingGoods = goods;
									dataLoad(new int[] { 1 });
									
								}
								
						}
					});

				}
				item.update(listGoods.get(position));
				return item;
			}
		}
	}

}
