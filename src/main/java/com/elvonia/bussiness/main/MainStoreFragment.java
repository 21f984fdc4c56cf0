/*
 * Shows a list of nearby stores fetched by IndexStoreRequest for the current city and, when it is
 * known, the device location. The fragment's root view stays GONE until a request returns at least
 * one store. The header opens the full store list, and each row opens that store's detail. refresh
 * sends the request again, with the query rebuilt from CityManager and LocationManager.
 */
package com.elvonia.bussiness.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.elvonia.common.CityManager;
import com.elvonia.common.LKBaseFragment;
import com.elvonia.intent.LKIntentFactory;
import com.elvonia.location.Location;
import com.elvonia.location.LocationManager;
import com.elvonia.network.BaseRequest;
import com.elvonia.network.INetworkListener;
import com.elvonia.request.IndexStoreRequest;
import com.elvonia.util.JsonUtil;
import com.elvonia.widget.ScrollListView;
import com.elvonia.widget.StoreItem;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_City;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_Store;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class MainStoreFragment extends LKBaseFragment {

	private View header;
	private ScrollListView listView;
	private Adapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mainstore_layout, container, false);
		header = view.findViewById(R.id.item_header);
		header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = LKIntentFactory.geneStoreListBuilder().build();
				startActivity(i);
			}
		});
		listView = (ScrollListView) view.findViewById(R.id.list);
		adapter = new Adapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = LKIntentFactory.geneStoreDetailBuilder()
										  .setStore(list.get(position))
										  .build();
				startActivity(i);
			}
		});
		// The view stays hidden until data arrives, so nothing shows if the city has no stores or
		// the first request fails.
		view.setVisibility(View.GONE);
		requestStores();
		return view;
	}

	public void refresh() {
		requestStores();
	}

	private IndexStoreRequest request;
	private List<Common_Data_Store> list;

	private void requestStores() {
		// A new request object is built on every call, including each refresh.
		request = new IndexStoreRequest(getActivity());
		StringBuilder sb = new StringBuilder();
		// The parameter takes the form cityid=…&lat=…&lng=…&locateCityId=…. Every part except
		// cityid is added only when the location carries a city name.
		sb.append("cityid=").append(CityManager.instance().cityId());
		Location loc = LocationManager.instance().getLocation();
		if (loc != null && !TextUtils.isEmpty(loc.cityName)) {
			sb.append("&lat=").append(loc.latitude);
			sb.append("&lng=").append(loc.longitude);
			String locCity = loc.cityName;
			Common_Data_City city = CityManager.instance().currentCity();
			String curCity = city == null ? "" : city.name;
			// Chooses locateCityId. If the location's city name contains the selected city's name,
			// for example "Westford City" and "Westford", the selected city id is used. Otherwise
			// the first entry in cityList whose name appears in the location name is used. Nothing
			// is added if no city matches or cityList is null.
			if (TextUtils.isEmpty(curCity) || !locCity.contains(curCity)) {
				// This local list holds cities and hides the store list field of the same name
				// inside this block.
				List<Common_Data_City> list = CityManager.instance().cityList();
				if (list != null) {
					for (Common_Data_City c : list) {
						if (locCity.contains(c.name)) {
							sb.append("&locateCityId=").append(c.id);
							break;
						}
					}
				}
			} else {
				sb.append("&locateCityId=").append(CityManager.instance().cityId());
			}
		}
		request.setParam(sb.toString());
		sendJsonRequest(request, new INetworkListener() {
			@Override
			public void onSuccess(BaseRequest request, JSONObject response) {
				// The "result" field is parsed as a JSON array of stores.
				Common_Data_Store[] datas = JsonUtil.json2Java(response.optString("result"),
															   Common_Data_Store[].class);
				if (datas != null && datas.length > 0) {
					// Arrays.asList wraps the parsed array, so list has a fixed size.
					list = Arrays.asList(datas);
					getView().setVisibility(View.VISIBLE);
					adapter.notifyDataSetChanged();
				} else {
					// An empty or unparsable result hides the whole fragment view again.
					getView().setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailed(BaseRequest request, String errorMsg) {
				// On failure only a toast is shown; the view keeps its earlier visibility and
				// data.
				Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
			}
		});
	}

	class Adapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StoreItem item;
			if (convertView == null) {
				item = new StoreItem(getActivity());
				// New rows get list layout params so each store item fills the width and wraps its
				// height.
				item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
																  AbsListView.LayoutParams.WRAP_CONTENT));
			} else {
				// A recycled row is always a StoreItem, because this adapter creates no other kind
				// of view.
				item = (StoreItem) convertView;
			}
			item.update(list.get(position));
			return item;
		}
	}
}
