/*
 * Shows a paged two-column grid of a store's goods under a header with the delivery address, store
 * name and a row of goods-type tabs. updateShop, called by the host activity or after this
 * fragment's own CVS_STORE reply, fills in the header and tabs and resets paging. Paging is driven
 * by the adapter: while isEnd is false a trailing loading cell exists, and drawing it calls
 * nextPage. That requests the current type's store goods, or promo goods when there is no shop,
 * and disposeMessage appends each page. isLoading allows one request at a time, and isStale drops
 * a reply that was still pending when the tab changed.
 */
package com.elvonia.bussiness.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvonia.common.LKItemFactory;
import com.elvonia.common.LKUtils;
import com.elvonia.intent.LKGoodsDetailIntentBuilder;
import com.elvonia.intent.LKIntentFactory;
import com.elvonia.mobile.data.RegionInfoPlusCityIdAndName;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.widget.HeaderGridView;
import com.elvonia.widget.HorizonScrollTabView;
import com.elvonia.widget.ShopGoodsItem;
import com.mdx.mobile.activity.MFragment;
import com.mdx.mobile.base.Retn;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_RGCShop;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_ShopGoodsList;
import com.ellatra.mobile.taocz.untils.Arith;
import com.ellatra.mobile.taocz.untils.cushttp.Updateone2jsonc;

import java.util.ArrayList;

/**
 * 即刻送达
 */
public class ShopMainSwiftSendFragment extends MFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	private static int REQUEST_CODE = 2;
	private HeaderGridView gridView;
	private ViewGroup headerView;
	private ImageButton btnCart;

	private BaseAdapter adapter;
	private String address;
	private TczV5_Data_RGCShop.Shop shop;
	private HorizonScrollTabView tabView;
	private View shopView;

	private View shopView_Item;
	private TextView shopView_TextName;
	private TextView shopView_TextAddr;
	private TextView shopView_TextTip;
	private View contShopName;
	private View textAll;

	private String urlAllSpecial;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup activityLayout = (ViewGroup) inflater.inflate(R.layout.fragment_swiftsend_layout, container, false);
		gridView = (HeaderGridView) activityLayout.findViewById(R.id.gridview);
		headerView = initHeaderView(inflater, activityLayout);
		gridView.addHeaderView(headerView);

		adapter = new ShopAdapter();
		gridView.setAdapter(adapter);
		btnCart = (ImageButton) activityLayout.findViewById(R.id.cart);
		btnCart.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
		return activityLayout;
	}

	private ViewGroup initHeaderView(LayoutInflater inflater, ViewGroup parent) {
		ViewGroup header = (ViewGroup) inflater.inflate(R.layout.mainshop_header, parent, false);
		shopView = inflater.inflate(R.layout.shopmain_gridview_header, headerView, false);

		header.addView(shopView);

		shopView_Item = shopView.findViewById(R.id.cont_item);
		shopView_TextTip = (TextView) shopView.findViewById(R.id.text_tip);
		shopView_TextAddr = (TextView) shopView.findViewById(R.id.text_addr);
		shopView_TextName = (TextView) shopView.findViewById(R.id.text_name);
		contShopName = shopView.findViewById(R.id.cont_shop_name);
		textAll = shopView.findViewById(R.id.text_all);
		textAll.setOnClickListener(this);
		shopView_Item.setOnClickListener(this);

		tabView = (HorizonScrollTabView) inflater.inflate(R.layout.widget_horizonscrolltab, headerView, false);
		tabView.setTabListener(new HorizonScrollTabView.HorizonTabListener() {

			@Override
			public void tabChanged(int from, int to) {
				// Tabs were added in listType order in updateShop, so the tab index picks the
				// matching goods type.
				type = shop.listType.get(to);
				// A request still pending belongs to the previous tab, so its reply is marked for
				// dropping. Clearing the list with isEnd false leaves only the loading cell, which
				// requests page 1 of the new type once it is drawn and isLoading is clear.
				isStale = isLoading;
				listGoods.clear();
				pageNumber = 0;
				isEnd = false;
				adapter.notifyDataSetChanged();
			}

		});
		header.addView(tabView);
		return header;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == FragmentActivity.RESULT_OK) {
			// The chooser returns the address under "DetailAddress". Keeping it here stops
			// updateShop from replacing it with the shop's own address. A new store lookup then
			// follows.
			address = ((RegionInfoPlusCityIdAndName) data.getSerializableExtra("DetailAddress")).address;
			requestStore(address);
		}
	}

	public void updateShop(TczV5_Data_RGCShop.Shop shop) {
		this.shop = shop;
		if (shop != null) {
			// The address is kept once set. Otherwise it comes from shop.myaddr, then from
			// F.address, and if it is still empty a red HTML prompt is shown instead.
			if (address == null || address.length() == 0) {
				if (!TextUtils.isEmpty(shop.myaddr)) {
					address = shop.myaddr;
				} else {
					address = F.address;
				}
			}
			if (address != null && address.length() > 0) {
				shopView_TextTip.setText("送 至:" + address);
			} else {
				String s = "送至：<font color='red'>无法获取您的地址，请选择一个地址</font>";
				shopView_TextTip.setText(Html.fromHtml(s));
			}

			contShopName.setVisibility(View.VISIBLE);
			shopView_TextAddr.setText("便利店" + shop.address);
			shopView_TextName.setText(shop.name);
			tabView.setVisibility(View.VISIBLE);
			// Old tabs are cleared before the new store's types are added.
			tabView.reset();
			for (TczV5_Data_RGCShop.GoodsType type : shop.listType) {
				tabView.addTab(type.name);
			}
			if (shop.listType.isEmpty()) {
				// no goods types: no tab to select, no goods to show
				listGoods.clear();
				isEnd = true;
				adapter.notifyDataSetChanged();
			} else {
				tabView.setSelect(0);
			}
		} else {
			// With no store, tabs are hidden and paging restarts with isEnd false. The loading
			// cell then makes nextPage request promo goods, because shop is null.
			tabView.setVisibility(View.GONE);
			if (address == null || address.length() == 0) {
				address = F.address;
			}

			if (address != null && address.length() > 0) {
				shopView_TextTip.setText("送 至:" + address);
				shopView_TextAddr.setText("区域内无便利店，无法2小时内到达");
			} else {
				String s = "送至：<font color='red'>无法获取您的地址，请选择一个地址</font>";
				shopView_TextTip.setText(Html.fromHtml(s));
				shopView_TextAddr.setText("便利店:");
			}
			contShopName.setVisibility(View.GONE);
			listGoods.clear();
			pageNumber = 0;
			isEnd = false;
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * pageNumber counts pages received, and the next request asks for pageNumber + 1. isEnd starts
	 * true, so the grid is empty and requests nothing until updateShop runs.
	 */
	int pageNumber;
	private boolean isEnd = true;
	private boolean isLoading;
	private boolean isStale;
	ArrayList<TczV5_Data_ShopGoodsList.ShopGoods> listGoods = new ArrayList<TczV5_Data_ShopGoodsList.ShopGoods>();

	class ShopAdapter extends BaseAdapter {

		@Override
		public boolean isEnabled(int position) {

			// The position after the last goods item is the loading cell, which is not clickable.
			return position != listGoods.size();
		}

		@Override
		public int getCount() {
			// One extra cell, the loading cell, is present while more pages may exist.
			return listGoods.size() + (isEnd ? 0 : 1);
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
		public View getView(int position, View contentView, ViewGroup parent) {
			View view;
			if (position == listGoods.size() && !isEnd) {
				// Drawing the loading cell starts the next page; repeated draws send nothing while
				// isLoading is set.
				nextPage();
				view = LKItemFactory.geneGridLoadingView(getActivity(), parent);

			} else {
				if (contentView != null && (contentView instanceof ShopGoodsItem)) {
					view = contentView;
				} else {
					view = LKItemFactory.geneShopGoodsItem(getActivity(), parent);
				}
				int lw = LKUtils.getScreenWidthPixels(getActivity());
				// Each cell is square and half of the screen width minus 30dp. On a 1080px screen
				// where 30dp is 90px, that gives (1080 - 90) / 2 = 495px.
				int w = (int) ((lw - LKUtils.dip2px(getActivity(), 30)) / 2);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(w, w);
				((ShopGoodsItem) view).updateImageLayout(param);
				((ShopGoodsItem) view).updateView(listGoods.get(position));
				// Even positions get left padding and odd positions right padding, so only the
				// outer edges of the pair are inset.
				if (position % 2 == 0) {
					view.setPadding(LKUtils.dip2px(getActivity(), 10), view.getPaddingTop(), 0, view.getPaddingBottom());
				} else {
					view.setPadding(0, view.getPaddingTop(), LKUtils.dip2px(getActivity(), 10), view.getPaddingBottom());
				}
				((ShopGoodsItem) view).setCartListener(new ShopGoodsItem.CartListener() {

					@Override
					public void cartClicked(TczV5_Data_ShopGoodsList.ShopGoods goods) {
						// Adds one unit of this goods item to the cart; cvs_id is empty when there
						// is no store. The reply is shown as a toast in the V5_ADDCART branch.
						loadData(new Updateone[] { new Updateone("V5_ADDCART",
								Arith.filterArray(new String[][] { { "spec_id", goods.spec_id }, { "openid", F.deviceId },
										{ "user_id", F.USER_ID }, { "type", "1" },
										{ "cvs_id", shop == null ? "" : shop.id }, { "flag", goods.flag }, { "num", "1" } })) });
						closeLoad();
					}
				});
			}
			return view;
		}
	}

	@Override
	public void disposeMsg(int what, Object msg) {
		// Message code 86 opens the address chooser.
		if (what == 86) {
			gotoChooseAddr();
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son != null && (son.metod.equals("CVS_STORE_GOODS_LIST") || son.metod.equals("CVS_SPECIAL_GOODS_LIST"))) {
			// The flag is cleared first, even for a dropped reply, so the redrawn loading cell can
			// send the next request.
			isLoading = false;
			if (isStale) {
				// Reply for the list shown before the last tab change; the loading cell requests the
				// current one.
				isStale = false;
				adapter.notifyDataSetChanged();
				return;
			}
			// Promo goods come as a single page: paging ends at once and the header shows a fixed
			// promo title.
			if (son.metod.equals("CVS_SPECIAL_GOODS_LIST")) {
				contShopName.setVisibility(View.VISIBLE);
				shopView_TextName.setText("线上特卖商品");
				isEnd = true;
			}
			TczV5_Data_ShopGoodsList goods = (TczV5_Data_ShopGoodsList) son.build;

			// The reply's specialUrl decides whether the "all" link shows and where it opens.
			if (!TextUtils.isEmpty(goods.specialUrl)) {
				textAll.setVisibility(View.VISIBLE);
				urlAllSpecial = goods.specialUrl;
			} else {
				textAll.setVisibility(View.GONE);
				urlAllSpecial = null;
			}
			listGoods.addAll(goods.listGoods);
			// An empty page ends paging. Otherwise the loading cell stays and fetches the next
			// page when drawn.
			if (goods.listGoods.size() == 0) {
				isEnd = true;
			}
			pageNumber++;
			adapter.notifyDataSetChanged();
		} else if (son != null && son.build != null && son.mgetmethod.equals("CVS_STORE")) {
			TczV5_Data_RGCShop shop = (TczV5_Data_RGCShop) son.build;
			updateShop(shop.shop);
		} else if (son != null && son.build != null && son.mgetmethod.equals("V5_ADDCART")) {
			Retn.Msg_Retn.Builder builder = (Retn.Msg_Retn.Builder) son.build;

			int code = builder.getErrorCode();
			if (code == 0) {
				Toast.makeText(getActivity(), "添加购物车成功", Toast.LENGTH_SHORT).show();
			} else {
				String msg = builder.getErrorMsg();
				Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
			}

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The code treats the grid header as taking c positions, so those are subtracted. With 2
		// columns, position 3 maps to listGoods index 1.
		int c = gridView.getNumColumnsCompatible();
		handleItemClick(position - c);
	}

	@Override
	public void onClick(View v) {
		if (v == textAll) {
			if (!TextUtils.isEmpty(urlAllSpecial)) {
				Intent in = LKIntentFactory.geneWebViewIntentBuilder().setUrl(urlAllSpecial).build();
				startActivity(in);
			}
		} else if (v == btnCart) {
			// 购物车：主页面的购物车标签
			Intent intent = IntentFactory.mainTab(2).build();
			intent.putExtra("actfrom", "TczV3_GoodsListAct");
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("carttype", "1");
			startActivity(intent);
		} else if (v == shopView_Item) {
			// Without a user id the login flow is started instead, given this class and the name
			// gotoChooseAddr.
			if (TextUtils.isEmpty(F.USER_ID)) {
				F.toLogin(getActivity(), getClass().getName(), "gotoChooseAddr", 0);
			} else {
				gotoChooseAddr();
			}

		}
	}

	private void gotoChooseAddr() {
		// Opens the chooser only for a logged-in user, with the fetch option hidden; the pick
		// returns to onActivityResult.
		if (!TextUtils.isEmpty(F.USER_ID)) {
			Intent intent = LKIntentFactory.geneCommonBuilder("elvonia://chooseaddress").build();
			intent.putExtra("show_fetch", false);
			startActivityForResult(intent, REQUEST_CODE);
		}
	}

	private void handleItemClick(int index) {
		TczV5_Data_ShopGoodsList.ShopGoods goods = listGoods.get(index);
		String cvsId = null;
		if (shop != null) {
			cvsId = shop.id;
		}
		String goodsId = goods.goods_id;
		LKGoodsDetailIntentBuilder builder = LKIntentFactory.geneGoodsDetailBuilder();
		builder = builder.setItemId(goodsId).setType("1");
		if (!TextUtils.isEmpty(cvsId)) {
			builder = builder.setCVSId(cvsId);
		}
		startActivity(builder.build());
	}

	private void requestPromoGoods(int page) {
		// Promo goods are requested 20 per page.
		loadData(new Updateone[] { new Updateone2jsonc("CVS_SPECIAL_GOODS_LIST",
				new String[][] { { "page", page + "" }, { "page_per", "20" } }) });
	}

	private void requestGoods(int page) {
		// Needs a non-null shop and a selected type; type is set by the tab listener.
		loadData(new Updateone[] { new Updateone2jsonc("CVS_STORE_GOODS_LIST", new String[][] { { "cvs_id", shop.id },
				{ "type", shop.type }, { "cate_id", type.id }, { "page", page + "" }, { "page_per", "20" } }) });
		closeLoad();
	}

	TczV5_Data_RGCShop.GoodsType type;

	@Override
	protected void create(Bundle savedInstanceState) {
	}

	private void nextPage() {
		// Only one goods request may be pending at a time; disposeMessage clears the flag.
		if (isLoading) {
			return;
		}
		isLoading = true;
		if (shop == null) {
			requestPromoGoods(pageNumber + 1);
		} else {
			requestGoods(pageNumber + 1);
		}

	}

	/**
	 * The CVS_STORE reply returns to this fragment's disposeMessage, which passes its shop to
	 * updateShop.
	 */
	public void requestStore(String address) {
		if (address == null || address.length() == 0) {
			loadData(new Updateone[] {

			new Updateone2jsonc("CVS_STORE", new String[][] { { "key", "value" } }) });
		} else {
			loadData(new Updateone[] {

			new Updateone2jsonc("CVS_STORE", new String[][] { { "address", address } }) });
		}
	}
}
