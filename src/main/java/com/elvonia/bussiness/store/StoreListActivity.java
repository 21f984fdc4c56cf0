/*
 * Lists stores near the user or near a typed address, page by page, with category and sort
 * filters; the category tabs come from the first page's reply. An optional category id and title
 * in the intent preselect a category. The adapter's trailing row drives paging: drawing it calls
 * requestStore for currentIndex, and onSuccess or onFailed then add stores, mark the end, or
 * record an error that shows a retry row. Submitting the search field or picking a filter clears
 * the list and starts again from page 1, and tapping a store opens its detail screen.
 */
package com.elvonia.bussiness.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.common.ConfigHelper;
import com.elvonia.common.LKBaseActivity;
import com.elvonia.common.ListAdapter;
import com.elvonia.fragment.AbstractFilterFragment;
import com.elvonia.fragment.MultiFilterFragment;
import com.elvonia.intent.LKIntentFactory;
import com.elvonia.location.Location;
import com.elvonia.location.LocationManager;
import com.elvonia.network.BaseRequest;
import com.elvonia.network.INetworkListener;
import com.elvonia.request.StoreListRequest;
import com.elvonia.util.JsonUtil;
import com.elvonia.widget.StoreItem;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_Map;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_Map_Category;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_Store;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StoreListActivity extends LKBaseActivity implements
		AbstractFilterFragment.OnFilterItemClickListener, INetworkListener,
		AdapterView.OnItemClickListener {
	private Location loc;
	private EditText inputSearch;
	/**
	 * Category id from the intent; it is sent only when the selected filter has no positive id.
	 */
	private String initCateIdStr;
	private List<Common_Data_Map> listSort;
	private boolean isEnd;
	private ArrayList<Common_Data_Map> listCategory = new ArrayList<Common_Data_Map>();
	private ListView listView;
	private StoreListRequest request;
	private Common_Data_Map currentFilter;
	private Common_Data_Map currentSort;
	private MultiFilterFragment filter;
	private Adapter adapter;

	private String errorMsg = null;

	private int currentIndex = 1;

	/**
	 * Sent as page_per and used in onSuccess as the threshold for the last page.
	 */
	private int pageSize = 15;

	private ArrayList<Common_Data_Store> listStore = new ArrayList<Common_Data_Store>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_storelist_layout);
		initTitleBar();

		filter = (MultiFilterFragment) getFragmentManager().findFragmentById(
				R.id.fragment_filter);
		filter.setOnFilterItemClickListener(this);
		if(getIntent().getStringExtra("cateid")!=null){
			// This placeholder carries only the intent's title. Unless its id is positive,
			// requests fall back to initCateIdStr, and because it is non-null, updateFilterNav
			// never replaces it with the first category.
			currentFilter = new Common_Data_Map();
			initCateIdStr= getIntent().getStringExtra("cateid");
			currentFilter.name=getIntent().getStringExtra("title");
		}else{
			initCateIdStr=null;
		}	
		
		listView = (ListView) this.findViewById(R.id.list);
		adapter = new Adapter();
		listView.setAdapter(adapter);
		// The location may not be ready yet; asking for it now gives geneRequestParam a chance to
		// find it when the first page is built.
		loc = LocationManager.instance().getLocation();
		if (loc == null) {
			LocationManager.instance().requestLocation();
		}
		listSort = ConfigHelper.storeSorts();

		listView.setOnItemClickListener(this);
	}

	private void updateFilterNav() {
		filter.setNavs(listCategory, listSort);
		if (currentFilter == null && listCategory != null
				&& listCategory.size() > 0) {
			currentFilter = listCategory.get(0);
		}
		if (currentSort == null && listSort != null && listSort.size() > 0) {
			currentSort = listSort.get(0);
		}
		filter.updateCurrentNavs(currentFilter, currentSort);
	}

	private void requestStore(int index) {
		if (request != null) {
			// Each call replaces any pending request, so repeated redraws of the loading row or a
			// new search take over from the earlier fetch.
			request.cancel();
		}
		String param = geneRequestParam(index);
		request = new StoreListRequest(this);
		request.setParam(param);
		sendJsonRequest(request, this);
	}

	private String geneRequestParam(int index) {
		StringBuilder sb = new StringBuilder();
		sb.append("page=");
		sb.append(index);
		sb.append("&page_per=");
		sb.append(pageSize);
		// Typed text takes priority over the device location. With no text and no located city yet,
		// a location is requested and this page goes out without lat and lng.
		String address = inputSearch.getText().toString().trim();
		if (!TextUtils.isEmpty(address)) {
			sb.append("&address=");
			// The address is free text placed in a query string, so it is URI-encoded.
			sb.append(Uri.encode(address));
		} else {
			if (loc == null) {
				loc = LocationManager.instance().getLocation();
				if (loc == null) {
					LocationManager.instance().requestLocation();
				}
			}
			if (loc != null && !TextUtils.isEmpty(loc.cityName)) {
				sb.append("&lat=");
				sb.append(loc.latitude);
				sb.append("&lng=");
				sb.append(loc.longitude);
			}
		}

		// A selected category id of 12 gives "&cateid=12"; an id of 0, such as one from an
		// unparsable cateid, falls back to the intent's id if there is one.
		if (currentFilter != null && currentFilter.id > 0) {
			sb.append("&cateid=");
			sb.append(currentFilter.id);
		} else if (!TextUtils.isEmpty(initCateIdStr)) {
			sb.append("&cateid=");
			sb.append(initCateIdStr);
		}
		if (currentSort != null && currentSort.id > 0) {
			sb.append("&sort=");
			sb.append(currentSort.id);

		}

		return sb.toString();
	}

	@Override
	public void onFilterItemClick(Common_Data_Map f, Common_Data_Map s) {
		currentFilter = f;
		currentSort = s;
		updateFilterNav();
		// Clearing the stores and the end and error state leaves the adapter with one loading row,
		// which fetches page 1 again with the new filter.
		reset();
		adapter.notifyDataSetChanged();
	}

	private void reset() {
		currentIndex = 1;
		listStore.clear();
		isEnd = false;
		errorMsg = null;
	}

	@Override
	public void onSuccess(BaseRequest request, JSONObject inJson) {
		this.request = null;
		JSONObject result = inJson.optJSONObject("result");
		// A missing result is replaced by an empty object after a toast, so the parsing below
		// still runs.
		if (result == null) {
			result = new JSONObject();
			showToast("暂无数据");
		}
		Common_Data_Store[] arrStore = JsonUtil.json2Java(
				result.optString("storelist"), Common_Data_Store[].class);
		Common_Data_Map_Category[] arrCate = JsonUtil.json2Java(
				result.optString("catelist"), Common_Data_Map_Category[].class);

		// Categories are rebuilt only from the first page's reply, so later pages leave the tabs
		// and the current selection alone.
		if (arrCate != null && currentIndex == 1) {
			listCategory.clear();
			for (Common_Data_Map_Category category : arrCate) {
				Common_Data_Map mac = new Common_Data_Map();
				mac.name = category.catename;
				try {
					mac.id = Integer.valueOf(category.cateid);
				} catch (Exception e) {
					mac.id = 0;
				}
				listCategory.add(mac);
			}
			updateFilterNav();
		}

		if (arrStore != null) {
			for (Common_Data_Store c : arrStore) {
				listStore.add(c);
			}
		}

		// A null or short page ends paging: with pageSize 15, a reply of 6 stores adds them, sets
		// isEnd, and no loading row follows. currentIndex advances in every case.
		if (arrStore == null || arrStore.length < pageSize) {
			isEnd = true;
		}

		currentIndex++;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailed(BaseRequest request, String msg) {
		this.request = null;
		// Any failure becomes the retry row on the next redraw; currentIndex is unchanged, so a
		// retry fetches the same page.
		this.errorMsg = msg;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The trailing loading, retry or empty row opens nothing.
		if (position >= listStore.size()) {
			return;
		}
		Intent i =
				LKIntentFactory.geneStoreDetailBuilder().setStore(listStore.get(position)).build();
		startActivity(i);
	}

	class Adapter extends ListAdapter {

		@Override
		public int getCount() {
			// While more may come, this is the stores plus one trailing row; once ended, it is
			// just the stores, or one empty row if there are none. With 15 stores and more to come
			// this gives 16 rows, and position 15 is the loading row.
			return isEnd ? listStore.size() > 0 ? listStore.size() : 1
					: listStore.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return position == listStore.size() ? isEnd ? EMPTY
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
				// Drawing the loading row is what requests the next page.
				requestStore(currentIndex);
				return getLoadingItem(parent, "正在加载...");
			} else if (o == EMPTY) {
				return getEmptyItem(parent, "附近没有搜索到店铺", 0, null);
			} else if (o == RETRY) {
				return getRetryItem(parent, errorMsg + ",点击重试", new ListAdapter.IRetry() {
					@Override
					public void retry() {
						// Clearing the error makes this row a loading row again on redraw, which
						// requests the same page again.
						errorMsg = null;
						adapter.notifyDataSetChanged();
					}
				});
			} else {
				StoreItem item = null;
				if (convertView != null && convertView instanceof StoreItem) {
					item = (StoreItem) convertView;
				} else {
					item = new StoreItem(StoreListActivity.this);
					item.setLayoutParams(new AbsListView.LayoutParams(
							AbsListView.LayoutParams.MATCH_PARENT,
							AbsListView.LayoutParams.WRAP_CONTENT));
				}
				item.update(listStore.get(position));
				return item;
			}
		}
	}

	private void initTitleBar() {
		ViewGroup vg = this.getTitleBar().getCustomContentView();
		View customContentView = LayoutInflater.from(this).inflate(
				R.layout.store_search_title, vg, false);
		inputSearch = (EditText) customContentView.findViewById(R.id.input);

		// The search layout replaces whatever the title bar held; inputSearch must be set here
		// because geneRequestParam reads it for every page.
		vg.removeAllViews();
		vg.addView(customContentView);

		String name = "";

		// The hint shows the current address when it is known; this local shadows the field loc.
		Location loc = LocationManager.instance().getLocation();
		if (loc == null) {
			name = "";
		} else {
			name = loc.address;
		}
		if (!TextUtils.isEmpty(name)) {
			inputSearch.setHint(name);
		}
		inputSearch
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent keyEvent) {
						// Done, search and IME_NULL (which a hardware Enter key sends) all start a
						// fresh search from page 1, and every action is reported as handled.
						if (actionId == EditorInfo.IME_ACTION_DONE
								|| actionId == EditorInfo.IME_ACTION_SEARCH
								|| actionId == EditorInfo.IME_NULL) {
							reset();
							adapter.notifyDataSetChanged();
							requestStore(currentIndex);
							hideKeyboard();
						}
						return true;
					}
				});
	}

}
