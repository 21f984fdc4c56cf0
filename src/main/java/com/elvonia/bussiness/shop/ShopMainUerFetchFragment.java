/*
 * Shows a store's goods in a two-column grid under a header that names the pickup store and offers
 * one tab per goods category, or a single page of promotional goods when no store is set.
 * updateShop fills the header and resets paging, and the header row can open a store picker whose
 * result comes back through onActivityResult. Pages load on demand: when the grid draws the
 * trailing loading cell, nextPage sends a request, and disposeMessage appends the reply.
 * listGoods, pageNumber, isEnd, isLoading and isStale are shared by the tab listener, the adapter
 * and the response handler, and together they decide whether another page is fetched.
 */
package com.elvonia.bussiness.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
 * Grid cells past the header map to listGoods by subtracting one row of columns, and the goods
 * cells also carry add-to-cart buttons whose replies are shown as toasts.
 */
public class ShopMainUerFetchFragment extends MFragment implements
		View.OnClickListener {

	private BaseAdapter adapter;
	private View shopView;
	private ViewGroup headerView;

	private View contShopName;
	private TextView shopView_TextTip;
	private TextView shopView_TextAddr;
	private TextView shopView_TextName;
	private View shopView_Item;

	private View textAll;
	private HeaderGridView gridView;
	private String urlAllSpecial;
	private ImageButton btnCart;
	private HorizonScrollTabView tabView;
	private TczV5_Data_RGCShop.Shop shop;
	/**
	 * Request code passed to startActivityForResult, though onActivityResult does not compare it.
	 */
	private int CODE_REQUEST_SHOP = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		headerView = initHeaderView(inflater);
		View acitivtyLayout = inflater.inflate(R.layout.fragment_userfetch_layout, container, false);
		gridView = (HeaderGridView) acitivtyLayout.findViewById(R.id.gridview);
		btnCart = (ImageButton) acitivtyLayout.findViewById(R.id.cart);
		btnCart.setOnClickListener(this);
		gridView.addHeaderView(headerView);

		adapter = new ShopAdapter();
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The header fills the first grid row, so with 2 columns position 2 is listGoods
				// index 0.
				if (position != 0) {
					// skip the header row, which spans one full row of columns
					int offset = gridView.getNumColumnsCompatible();
					handleItemClick(position - offset);
				}
			}
		});
		return acitivtyLayout;
	}

	private ViewGroup initHeaderView(LayoutInflater inflater) {
		headerView = (ViewGroup) inflater.inflate(R.layout.mainshop_header, null);
		shopView = inflater
				.inflate(R.layout.shopmain_gridview_header, headerView, false);
		headerView.addView(shopView);
		shopView_Item = shopView.findViewById(R.id.cont_item);

		shopView_TextTip = (TextView) shopView.findViewById(R.id.text_tip);
		shopView_TextAddr = (TextView) shopView.findViewById(R.id.text_addr);
		shopView_TextName = (TextView) shopView.findViewById(R.id.text_name);
		shopView_Item.setOnClickListener(this);

		contShopName = shopView.findViewById(R.id.cont_shop_name);
		textAll = shopView.findViewById(R.id.text_all);

		tabView = (HorizonScrollTabView) inflater.inflate(
				R.layout.widget_horizonscrolltab, headerView, false);
		tabView.setTabListener(new HorizonScrollTabView.HorizonTabListener() {

			@Override
			public void tabChanged(int from, int to) {
				// Clearing the list with isEnd false leaves only the loading cell, whose drawing
				// fetches page 1 of the new category.
				type = shop.listType.get(to);
				// A request still in flight belongs to the old category, so its reply is marked
				// for discarding in disposeMessage.
				isStale = isLoading;
				listGoods.clear();
				pageNumber = 0;
				isEnd = false;
				adapter.notifyDataSetChanged();
			}
		});
		headerView.addView(tabView);
		return headerView;
	}

	public void updateShop(TczV5_Data_RGCShop.Shop shop) {
		this.shop = shop;
		if (shop != null) {
			// Shows the store and rebuilds the tabs from its goods types.
			shopView_TextTip.setText("更换到店取的便利店");
			shopView_TextAddr.setText("便利店" + shop.address);
			shopView_TextName.setText(shop.name);
			contShopName.setVisibility(View.VISIBLE);
			tabView.setVisibility(View.VISIBLE);

			tabView.reset();
			for (TczV5_Data_RGCShop.GoodsType g : shop.listType) {
				tabView.addTab(g.name);
			}
			// With isEnd true the adapter adds no loading cell, so nothing is requested.
			if (shop.listType.isEmpty()) {
				// no goods types: no tab to select, no goods to show
				listGoods.clear();
				isEnd = true;
				adapter.notifyDataSetChanged();
			} else {
				tabView.setSelect(0);
			}
		} else {
			// Without a store the tip depends on whether F.address holds a location; then paging
			// restarts on the promotional list, because nextPage checks shop for null.
			tabView.setVisibility(View.GONE);
			String address = F.address;
			if (address != null && address.length() > 0) {
				shopView_TextTip.setText("选择一个便利店");
				shopView_TextAddr.setText("便利店:" + "在您附近没有找到便利店");
			} else {
				shopView_TextTip.setText("选择一个便利店");
				shopView_TextAddr.setText("便利店:" + "无法定位您的位置");

			}
			contShopName.setVisibility(View.GONE);
			listGoods.clear();
			pageNumber = 0;
			isEnd = false;
			adapter.notifyDataSetChanged();
		}

	}

	private void chooseShop() {
		Intent intent = LKIntentFactory.geneCommonBuilder("elvonia://shoplist").build();
		startActivityForResult(intent, CODE_REQUEST_SHOP);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or a null shop extra leaves the current store and list as they are.
		if (resultCode == Activity.RESULT_OK) {
			TczV5_Data_RGCShop.Shop shop = (TczV5_Data_RGCShop.Shop) data.getSerializableExtra("shop");
			if (shop != null)
				updateShop(shop);
		}
	}

	/**
	 * position is already an index into listGoods.
	 */
	private void handleItemClick(int position) {
		TczV5_Data_ShopGoodsList.ShopGoods goods = listGoods.get(position);
		String cvsId = null;
		if(shop!=null)
			cvsId = shop.id;
		
		String goodsId = goods.goods_id;
		LKGoodsDetailIntentBuilder builder = LKIntentFactory.geneGoodsDetailBuilder();
		builder = builder.setItemId(goodsId).setType("2");
		// The store id is attached only when a store is set and its id is non-empty.
		if (TextUtils.isEmpty(cvsId) == false)
			builder = builder.setCVSId(cvsId);
		Intent intent = builder.build();
		startActivity(intent);

	}

	ArrayList<TczV5_Data_ShopGoodsList.ShopGoods> listGoods = new ArrayList<TczV5_Data_ShopGoodsList.ShopGoods>();

	int pageNumber;
	/**
	 * Starts true so the grid shows no loading cell, and fetches nothing, until updateShop resets
	 * paging.
	 */
	private boolean isEnd = true;
	/**
	 * Set by nextPage and cleared by the first matching reply, so only one page request is out at
	 * a time.
	 */
	private boolean isLoading;
	/**
	 * True when a tab change happened while a page was loading.
	 */
	private boolean isStale;
	TczV5_Data_RGCShop.GoodsType type;

	/**
	 * Promotional goods need no store or category; 20 per page.
	 */
	private void requestPromoGoods(int pageNumber) {
		loadData(new Updateone[] { new Updateone2jsonc("CVS_SPECIAL_GOODS_LIST", new String[][] {
				{ "page", pageNumber + "" },
				{ "page_per", "20" } }) });

	}

	/**
	 * Needs shop and the selected type to be non-null, which holds after a tab with a goods type
	 * has been selected.
	 */
	private void requestGoods(int pageNumber) {
		loadData(new Updateone[] { new Updateone2jsonc("CVS_STORE_GOODS_LIST",
				new String[][] { { "cvs_id", shop.id }, { "type", shop.type },
						{ "cate_id", type.id }, { "page", pageNumber + "" },
						{ "page_per", "20" } }) });
		closeLoad();
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son != null
				&& (son.metod.equals("CVS_STORE_GOODS_LIST") || son.metod
						.equals("CVS_SPECIAL_GOODS_LIST"))) {
			isLoading = false;
			// Discarding neither appends nor advances pageNumber, and notifying redraws the
			// loading cell, which then requests page 1 of the current category.
			if (isStale) {
				// this page belongs to the category shown before the last tab change
				isStale = false;
				adapter.notifyDataSetChanged();
				return;
			}
			// The promotional list is treated as a single page, so the loading cell disappears
			// after the first reply.
			if (son.metod.equals("CVS_SPECIAL_GOODS_LIST")) {
				contShopName.setVisibility(View.VISIBLE);
				shopView_TextName.setText("线上物卖商品");
				isEnd = true;
			}
			TczV5_Data_ShopGoodsList goods = (TczV5_Data_ShopGoodsList) son.build;
			// The view-all link is shown only when the reply carries a URL, and onClick opens it
			// in a web view.
			if (TextUtils.isEmpty(goods.specialUrl) == false) {
				textAll.setVisibility(View.VISIBLE);
				urlAllSpecial = goods.specialUrl;
			} else {
				textAll.setVisibility(View.GONE);
				urlAllSpecial = null;
			}
			listGoods.addAll(goods.listGoods);
			// An empty page marks the end, which removes the loading cell from the count.
			if (goods.listGoods.size() == 0)
				isEnd = true;
			// Counts pages received, so the next request asks for pageNumber + 1.
			pageNumber++;
			adapter.notifyDataSetChanged();
		} else if (son != null && son.build != null
				&& son.mgetmethod.equals("V5_ADDCART")) {
			Retn.Msg_Retn.Builder builder = (Retn.Msg_Retn.Builder) son.build;
			int code = builder.getErrorCode();
			if (code == 0) {
				Toast.makeText(getActivity(), "添加购物车成功", Toast.LENGTH_SHORT)
						.show();

			} else {
				String msg = builder.getErrorMsg();
				Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void create(Bundle savedInstanceState) {

	}

	private void nextPage() {
		// getView can run many times for the same loading cell, and this guard keeps that to a
		// single request.
		if (isLoading)
			return;
		isLoading = true;
		// The first call after a reset asks for page 1, because pageNumber starts at 0.
		if (shop == null)
			requestPromoGoods(pageNumber + 1);
		else
			requestGoods(pageNumber + 1);
	}

	@Override
	public void onClick(View v) {
		if (v == btnCart) {
			// 购物车：主页面的购物车标签
			Intent intent = IntentFactory.mainTab(2).build();

			intent.putExtra("actfrom", "TczV3_GoodsListAct");

			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("carttype", "2");
			startActivity(intent);

		} else if (v == shopView_Item) {
			chooseShop();
		} else if (v == textAll) {
			if (!TextUtils.isEmpty(urlAllSpecial)) {
				Intent in = LKIntentFactory.geneWebViewIntentBuilder().setUrl(urlAllSpecial).build();
				startActivity(in);
			}
		}
	}

	class ShopAdapter extends BaseAdapter {

		@Override
		public boolean isEnabled(int position) {
			// The loading cell sits at index listGoods.size() and cannot be clicked.
			if (position == listGoods.size()) {
				return false;
			}
			return true;
		}

		@Override
		public int getCount() {
			// For example, 20 goods with isEnd false gives 21 cells, the last being the loading
			// view.
			int size = listGoods.size();
			// one extra cell for the loading view while more pages remain
			return size + (isEnd ? 0 : 1);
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
			// Drawing the loading cell is what triggers the next page request.
			if (position == listGoods.size() && isEnd == false) {
				nextPage();
				convertView = LKItemFactory.geneGridLoadingView(getActivity(), parent);
			} else {
				// Recycled loading views are not ShopGoodsItem, so they are replaced rather than
				// reused.
				if (convertView == null || !(convertView instanceof ShopGoodsItem)) {
					convertView = LKItemFactory.geneShopGoodsItem(getActivity(), parent);
				}
				
				// Two square images share the screen width less 30dp of padding; for example a
				// 1080px screen with 30dp converting to 90px gives (1080 - 90) / 2 = 495px per
				// side.
				int screenWidth = LKUtils.getScreenWidthPixels(ShopMainUerFetchFragment.this.getActivity());
				int width = (screenWidth - LKUtils.dip2px(ShopMainUerFetchFragment.this.getActivity(), 30))
						/ 2;
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						width, width);
				((ShopGoodsItem) convertView).updateImageLayout(param);
				((ShopGoodsItem) convertView).updateView(listGoods.get(position));
				// Even positions form the left column and get 10dp padding on the left, odd
				// positions get it on the right.
				if (position % 2 == 0) {
					convertView.setPadding(
							LKUtils.dip2px(ShopMainUerFetchFragment.this.getActivity(), 10),
							convertView.getPaddingTop(), 0,
							convertView.getPaddingBottom());
				} else {
					convertView.setPadding(0, convertView.getPaddingTop(),
							LKUtils.dip2px(ShopMainUerFetchFragment.this.getActivity(), 10),
							convertView.getPaddingBottom());
				}
				((ShopGoodsItem) convertView)
						.setCartListener(new ShopGoodsItem.CartListener() {

							@Override
							public void cartClicked(TczV5_Data_ShopGoodsList.ShopGoods goods) {

								// Adds one unit of the tapped spec with type "2", sending an empty
								// cvs_id when no store is set; disposeMessage shows the result as
								// a toast.
								loadData(new Updateone[] {
										new Updateone(
												"V5_ADDCART",
												Arith.filterArray(new String[][] {
														{ "spec_id",
																goods.spec_id },
														{ "openid",
																F.deviceId },
														{ "user_id",
																F.USER_ID },
														{ "type", "2" },
														{
																"cvs_id",
																shop == null ? ""
																		: shop.id },
														{ "flag", goods.flag },
														{ "num", "1" } })) });
								closeLoad();
							}
						});
			}
			return convertView;
		}
	}
	
}
