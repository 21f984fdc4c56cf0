/*
 * Shows goods search results for the keyword and category passed in the intent extras, with sort
 * and filter popups above the list. The paged list asks for each page through its PageRun
 * callback, and the list request in dataLoad(null) sends the shared filter fields (attrString,
 * brand, longprice, sortType, isjsd, cateid, mPage). disposeMessage adds each returned page to the
 * list and ends paging on a short page. The sort popup, the filter popup and the type codes
 * handled in disposeMsg change those fields and then reload the list. disposeMsg also starts an
 * add-to-cart request. The filter popup depends on builder from the first list response, so it
 * does nothing until a page has arrived.
 */
package com.ellatra.mobile.taocz.act;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.elvonia.common.CityManager;
import com.elvonia.common.ConfigHelper;
import com.elvonia.location.Location;
import com.elvonia.location.LocationManager;
import com.elvonia.mobile.intent.IntentFactory;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.base.Retn;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.mcommons.ToastShow;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PageListView.PageRun;
import com.mdx.mobile.widget.PullReloadView;
import com.mdx.mobile.widget.PullReloadView.OnRefreshListener;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.adapter.SearchTopListAdapter;
import com.ellatra.mobile.taocz.adapter.TczV5_GoodsListAdapter;
import com.ellatra.mobile.taocz.adapter.TingAdapter;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_Map;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_Goodslist;
import com.ellatra.mobile.taocz.untils.Arith;
import com.ellatra.mobile.taocz.untils.cushttp.Updateone2jsonc;
import com.ellatra.mobile.taocz.widget.FootLoadingShow;
import com.ellatra.mobile.taocz.widget.ItemTaocanAttribute;
import com.ellatra.mobile.taocz.widget.TczV3_HeadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 搜索结果列表页面
 */
public class TczV5_SearchList extends MActivity {
	TczV5_GoodsListAdapter adp;
	SearchTopListAdapter adp4;
	TczV5_Data_Goodslist builder;
	PopupWindow pp;
	View viewpp;
	ListView pp_listview;
	RadioButton radio_paixu, radio_shaixuan;
	RadioGroup lay_searchbar;
	RelativeLayout chart;
	LayoutInflater flater;
	String cateid;
	EditText lowprice, highprice, edit_keyword;
	ListView sxlistview;
	Button sxsubmit, btn_close;
	CheckBox check_isjsd;
	String str_lowprice, str_highprice;
	ItemTaocanAttribute item_attr;
	// 保存筛选属性
	Map<String, Map<String, String>> attrMapList = new HashMap<String, Map<String, String>>();
	private List<Common_Data_Map> cmList;
	private ArrayList<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
	private ArrayList<Map<String, String>> mbrandData = new ArrayList<Map<String, String>>();
	/**
	 * Stays true only until the first page request, so only page one goes through dataLoadByDelay.
	 */
	protected boolean loaddelay = true;
	/**
	 * Both are replaced each time a popup opens; rb re-posts itself every 10 ms, so onDestroy must
	 * remove it.
	 */
	Handler hd;
	Runnable rb;
	/**
	 * Set by a type 4 message and sent with the V5_ADDCART request.
	 */
	String flag = "", specid = "";
	TczV3_HeadLayout headlayout;
	boolean isedit;
	/**
	 * longprice is either empty or "low,high"; an empty sortType asks for the default order.
	 */
	String longprice = "", brand = "", sortType = "", attrString = "",
			keywords = "";
	String isjsd = "";
	private PageListView listview;
	private PullReloadView prv;// 下拉刷新控件
	protected int mPage = 1;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.tczv5_searchlist);
		setId(TczV5_SearchList.class.getSimpleName());
		edit_keyword = (EditText) findViewById(R.id.edit_keyword);
		headlayout = (TczV3_HeadLayout) findViewById(R.id.header);
		headlayout.setLeftClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_close = (Button) findViewById(R.id.btn_close);
		listview = (PageListView) findViewById(R.id.result_listview);
		radio_paixu = (RadioButton) findViewById(R.id.radio_paixu);
		radio_shaixuan = (RadioButton) findViewById(R.id.radio_shaixuan);
		lay_searchbar = (RadioGroup) findViewById(R.id.lay_searchbar);
		chart = (RelativeLayout) findViewById(R.id.chart);
		prv = (PullReloadView) findViewById(R.id.pullReloadView);
		prv.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				dataLoad(null);
			}
		});

		btn_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		chart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 购物车：主页面的购物车标签
				Intent intent = IntentFactory.mainTab(2).build();
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		});
		// A missing extra becomes an empty string, so the request sends empty cateid or keywords
		// rather than "null".
		cateid = getIntent().getExtras().get("categoryid") == null ? ""
				: getIntent().getExtras().get("categoryid").toString();
		keywords = getIntent().getExtras().get("keywords") == null ? "" : getIntent().getExtras()
				.get("keywords").toString();
		edit_keyword.setText(keywords);

		edit_keyword.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Reacts to the keyboard's search action or a hardware Enter key-down; returning
				// false leaves the event to the editor's default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
								&& event.getAction() == KeyEvent.ACTION_DOWN)) {
					F.searchTo(TczV5_SearchList.this,
							edit_keyword.getText().toString(), "gouwu");
				}
				return false;
			}
		});

		radio_paixu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// flater and viewpp are assigned later in create, but before any click can reach
				// this handler.
				View view = flater.inflate(R.layout.pp_search_paixu, null);
				pp = new PopupWindow(view, LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, true);
				pp_listview = (ListView) view.findViewById(R.id.listview);
				// isedit is not set in the shown code, so each opening clears mData and rebuilds
				// it; otherwise goodsSort would append duplicate options.
				if (!isedit) {
					mData.clear();
					goodsSort();
				}
				adp4 = new SearchTopListAdapter(TczV5_SearchList.this, mData, "TczV5_SearchList");
				pp_listview.setAdapter(adp4);
				// A non-null background lets the popup close on an outside touch or the back key.
				pp.setBackgroundDrawable(new BitmapDrawable(getResources()));
				hd = new Handler();
				rb = new Runnable() {

					@Override
					public void run() {

						// Polls every 10 ms and hides the grey overlay once the popup has been
						// closed by any means.
						if (!pp.isShowing()) {
							viewpp.setVisibility(View.GONE);
						}
						hd.postDelayed(rb, 10);
					}
				};
				hd.postDelayed(rb, 10);
				viewpp.setVisibility(View.VISIBLE);
				pp.showAsDropDown(radio_paixu, 0, 0);

			}
		});

		// 筛选
		radio_shaixuan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// builder holds the attribute and brand lists from the last goodslist response;
				// before one arrives there is nothing to filter on.
				if (builder == null) {
					return;
				}
				// Each opening throws away earlier attribute picks and rebuilds the brand list, so
				// choices do not carry over between openings.
				attrString = "";
				attrMapList.clear();
				mbrandData.clear();
				View view = flater
						.inflate(R.layout.pp_search_shaixuan, null);
				sxlistview = (ListView) view.findViewById(R.id.sxlistview);
				pp = new PopupWindow(view, LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, true);
				sxsubmit = (Button) view.findViewById(R.id.sxsubmit);
				check_isjsd = (CheckBox) view.findViewById(R.id.isjsd);
				lowprice = (EditText) view.findViewById(R.id.lowprice);
				highprice = (EditText) view.findViewById(R.id.highprice);
				getOnClickListener();
				pp.setBackgroundDrawable(new BitmapDrawable(getResources()));
				hd = new Handler();
				rb = new Runnable() {

					@Override
					public void run() {

						if (!pp.isShowing()) {
							viewpp.setVisibility(View.GONE);
						}
						hd.postDelayed(rb, 10);
					}
				};
				hd.postDelayed(rb, 10);
				viewpp.setVisibility(View.VISIBLE);
				// 属性
				View search_attr = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.search_attr, null);
				LinearLayout attrlinear = (LinearLayout) search_attr
						.findViewById(R.id.attrlinear);
				attrlinear.removeAllViews();
				for (int k = 0; k < builder.attrlist.size(); k++) {
					item_attr = new ItemTaocanAttribute(TczV5_SearchList.this);
					item_attr.init();
					item_attr.setData(builder.attrlist.get(k));
					// Gives the row its index and the shared map, so its selections end up in
					// attrMapList.
					item_attr.setonClickChangeLintener(k, attrMapList);
					attrlinear.addView(item_attr);
				}
				sxlistview.addHeaderView(search_attr);
				// 品牌
				sxlistview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				for (int k = 0; k < builder.bigbrandlist.size(); k++) {
					Map<String, String> map = new HashMap<String, String>();
					// Only the first brand of each brand group appears in the list.
					map.put("brandid",
							builder.bigbrandlist.get(k).brandlist.get(0).brandid);
					map.put("brandname",
							builder.bigbrandlist.get(k).brandlist.get(0).brandname);
					mbrandData.add(map);
				}
				sxlistview.setAdapter(new TingAdapter(TczV5_SearchList.this,
						mbrandData));
				pp.showAsDropDown(radio_shaixuan, 0, 0);
			}
		});

		lay_searchbar.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.radio_paixu) {
					if (radio_paixu.isChecked()) {
					}
				}

				if (checkedId == R.id.radio_shaixuan) {
					if (radio_shaixuan.isChecked()) {
					}
				}
			}
		});

		flater = LayoutInflater.from(getApplication());
		viewpp = findViewById(R.id.grayview);
		prv = (PullReloadView) findViewById(R.id.pullReloadView);
		// The paged list calls this with the page number it wants next.
		listview.setLoadData(new PageRun() {

			@Override
			public void run(int page) {
				// Stored so that the list request sends this page number.
				mPage = page;
				if (loaddelay) {
					dataLoadByDelay(null);
					loaddelay = false;
				} else {
					dataLoad();
				}
			}
		});
		listview.setLoadView(new FootLoadingShow(this));
		listview.start(1);
		// Replaces the earlier refresh listener, so pull-to-refresh reloads the paged list through
		// the PageRun callback.
		prv.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				listview.reload();
			}
		});

	}

	@Override
	protected void onDestroy() {
		// hd stays null until a popup has been opened.
		if (hd != null) {
			hd.removeCallbacks(rb);
		}
		super.onDestroy();
	}

	@Override
	public void disposeMsg(int type, Object obj) {

		// For type 1, obj is a String[] of {sort id, title}; an id of "0" clears sortType, so
		// {"0", title} asks for the default order.
		if (type == 1) {
			// 产品的排序
			if (!((String[]) obj)[0].equals("0")) {
				sortType = ((String[]) obj)[0];
			} else {
				sortType = "";
			}
			adp4.notifyDataSetChanged();
			pp.dismiss();
			// The polling runnable hides the overlay again on its next tick, because the popup is
			// no longer showing.
			viewpp.setVisibility(View.VISIBLE);
			radio_paixu.setText(((String[]) obj)[1]);
			listview.reload();
		} // 购物车需要选择规格
		// obj is the goods id; the detail page is where the user picks a spec.
		if (type == 6) {
			Toast.makeText(this, "该商品有多种规格需要选择！", Toast.LENGTH_SHORT).show();
			// 商品详情，规格在详情里选
			startActivity(IntentFactory.goodsDetail((String) obj, "").build());
		} else if (type == 5) {// 商品已售完
			Toast.makeText(this, "该商品已售完！", Toast.LENGTH_SHORT).show();
		} else if (type == 4) {
			// obj is a String[] of {spec id, flag}, and dataLoad({1}) sends them in the V5_ADDCART
			// request.
			String[] str = (String[]) obj;
			specid = str[0];
			flag = str[1];
			dataLoad(new int[] { 1 });
		} else if (type == 2) {
			// Stored only; the brand takes effect with the next list request.
			brand = obj.toString();
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// 列表
		if (son.build == null && son.mgetmethod.equals("goodslist")) {
			listview.setAdapter(null);
			prv.refreshComplete();
		}
		if (son.build != null && son.mgetmethod.equals("goodslist")) {
			builder = (TczV5_Data_Goodslist) son.build;
			// Each page gets its own adapter, which addData adds to the list.
			adp = new TczV5_GoodsListAdapter(this, builder.list);
			listview.addData(adp);
			// 加载提示信息
			if (builder.list.size() < F.Per_Page) {
			    if(builder.list.size() == 0) Toast.makeText(this, "没有商品信息~", Toast.LENGTH_LONG).show();
				listview.endPage();
			}
			prv.refreshComplete();
		}
		// 购物车
		if (son.build != null && son.mgetmethod.equals("V5_ADDCART")) {
			Retn.Msg_Retn.Builder retn = (Retn.Msg_Retn.Builder) son.build;
			// An error code of 0 means success; any other code shows the server's message.
			if (retn.getErrorCode() == 0) {
				Toast.makeText(this, "添加成功~", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, retn.getErrorMsg(), Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	@Override
	public void dataLoad(int[] typs) {
		// A null argument sends the goods list request, and {1} sends add-to-cart; any other value
		// sends nothing.
		if (typs == null) {
			// check_isjsd is null until the filter popup has been opened, so isjsd stays empty
			// until then.
			if (check_isjsd != null && check_isjsd.isChecked()) {
				isjsd = "1";
			} else {
				isjsd = "";
			}
			String locId = "";
			// Without a location, lat and lng are sent as empty strings; without a city,
			// locatecityid is empty.
			Location location = LocationManager.instance().getLocation();
			if (location != null && location.city != null) 
				locId = location.city.id;
			loadData(new Updateone2jsonc[] { new Updateone2jsonc(
					"goodslist",
					Arith.filterArray(new String[][] {
							{ "attr", attrString },
							{ "brand", brand },
							{ "price", longprice },
							{"lat",location == null ? "" : ""+location.latitude},
							{"lng",location == null ? "" : ""+location.longitude},
							{"address",F.address},
							{ "keywords", keywords },
							{ "sort", sortType },
							{ "isjsd", isjsd },
							{ "cateid", cateid == null ? "" : cateid },
							{ "page", mPage + "" },
							{"locatecityid",locId},
							{ "page_per", F.Per_Page + "" }}) ) });
		}
		if (typs != null) {
			if (typs[0] == 1) { // 购物车
				loadData(new Updateone[] {new Updateone(
						"V5_ADDCART",
						new String[][] {
								{ "spec_id", specid },
								{ "user_id", F.USER_ID },
								{ "openid", F.deviceId },
								{ "flag", flag },
								{ "cityid", CityManager.instance().cityId() },
								{ "num", "1" }}) });
			}
		}
	}

	// 排序
	private void goodsSort() {
		// Appends to mData, so the caller clears it first; every option starts unselected.
		cmList = ConfigHelper.goodsSorts();
		for (int i = 0; i < cmList.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", cmList.get(i).name);
			map.put("itemid", cmList.get(i).id);
			// 0、不是选中；1、选中
			map.put("selected", "0");
			mData.add(map);
		}
	}

	/**
	 * Sets the submit handler for the filter popup now showing; sxsubmit, lowprice and highprice
	 * must already point to that popup's views.
	 */
	public void getOnClickListener() {
		sxsubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds attrString before any reload below uses it.
				SetAttr();// 把最终的属性值字符串设为全局变量
				pp.dismiss();
				str_lowprice = lowprice.getText().toString();
				str_highprice = highprice.getText().toString();
				sxlistview.getSelectedItemId();
				// Exactly one filled price end only shows a toast, and the list is not reloaded.
				if (str_lowprice.equals("") && !str_highprice.equals("")
						|| !str_lowprice.equals("") && str_highprice.equals("")) {
					ToastShow.Toast(TczV5_SearchList.this, "请输入完整价格区间");
				} else if (str_lowprice.equals("") && str_highprice.equals("")) {
					// With both ends empty, the price filter is cleared.
					longprice = "";
					listview.reload();
				} else {
					// For example, "10" and "50" give longprice "10,50" and a reload; "50" and
					// "10" are rejected because 50 > 10.
					int lp = Integer.parseInt(str_lowprice);
					int hp = Integer.parseInt(str_highprice);
					if (hp < lp) {
						ToastShow.Toast(TczV5_SearchList.this, "请输入正确的价格区间");
					} else {
						longprice = str_lowprice + "," + str_highprice;
						listview.reload();
					}
				}
			}
		});
	}

	/**
	 * For each attribute group it appends every key and trimmed value, then a comma; for example
	 * {g1:{"a":"1"}, g2:{"b":" 2"}} gives "a1,b2," and the final comma is then cut to leave
	 * "a1,b2". Group order follows HashMap iteration. A result of two characters or fewer, such as
	 * "x,", keeps its comma.
	 */
	public void SetAttr() {
		Iterator<Entry<String, Map<String, String>>> iterator = attrMapList
				.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, Map<String, String>> entry = iterator.next();
			Map<String, String> aMap = entry.getValue();
			Iterator<Entry<String, String>> iter = aMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, String> attrEntry = iter.next();
				String keyString = attrEntry.getKey();
				String valueString = attrEntry.getValue().trim();
				attrString = attrString + keyString + valueString;
			}
			attrString = attrString + ",";
		}
		if (attrString.length() > 2) {
			if (attrString.indexOf(",") != -1) {
				attrString = attrString.substring(0,
						attrString.length() - 1);
			}
		}
	}

}
