/*
 * Shows the current store's goods as one flattened list under sticky category headers, beside a
 * category list that both follows and drives the goods list's scroll position. loadGoods fetches
 * every category with its goods, resets the shared lists and builds sectionEnds, so positions can
 * be mapped to categories in both directions. scrollToSection jumps from a category to its first
 * goods row, while the scroll listener and getSectionForPosition map a row back to its category. A
 * local store-change broadcast clears everything and reloads. The arguments paramCategoryId and
 * paramCategoryName pick a category to show once and are then cleared, and each row's plus and
 * minus buttons send cart requests whose results update the shared cart counts.
 */
package com.elvonia.mobile.business.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.network.BaseRequest;
import com.elvonia.network.RequestCallback;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.business.main.TitleBarFragment;
import com.elvonia.mobile.common.AppConfig;
import com.elvonia.mobile.common.LKBaseFragment;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.common.EmptyStateAdapter;
import com.elvonia.mobile.data.Goods;
import com.elvonia.mobile.data.GoodsRecommendation;
import com.elvonia.mobile.data.OperationInfo;
import com.elvonia.mobile.request.AddGoodsCartRequest;
import com.elvonia.mobile.request.GoodsListRequest;
import com.elvonia.mobile.widget.GoodsListItem;
import com.elvonia.mobile.widget.SectionListItem;
import com.ellatra.mobile.taocz.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class GoodsListFragment extends LKBaseFragment {

	/**
	 * Index into cateList of the category to scroll to after a load or when the fragment is shown
	 * again; resetList sets it back to 0.
	 */
	private int selectedSection = 0;
	private TitleBarFragment titleBarFragment;
	private TextView addressText;

	private BroadcastReceiver storeChangeReceiver;

	private GoodsListRequest goodsListRequest;

	private AddGoodsCartRequest addCartRequest;
	private ListView cateListView;
	private StickyListHeadersListView goodsListView;
	private SwipeRefreshLayout refreshLayout;
	private LayoutInflater inflater;

	private List<GoodsRecommendation> cateList;
	private List<Goods> goodsList;
	private CategoryAdapter cateAdapter;
	private GoodsAdapter goodsAdapter;
	private String categoryId;
	private String categoryName;
	// running goods count at the end of each category
	private List<Integer> sectionEnds;
	// 1 marks the selected category, 0 the others
	private List<Integer> sectionHeaderFlags;
	/**
	 * Running total used while building sectionEnds; it is reset to 0 before each rebuild so the
	 * totals start from the first category.
	 */
	private int goodsCount = 0;
	/**
	 * Section index last computed from a list position; both the scroll listener and
	 * getSectionForPosition write it.
	 */
	private int currentSection = 0;
	private SectionListItem sectionItem;
	private GoodsListItem goodsItem;
	/**
	 * Category info last read by CategoryAdapter.getView, kept in a field between calls.
	 */
	private OperationInfo sectionInfo = new OperationInfo();

	/**
	 * Set to 1 from the first touch on the goods list until scrolling goes idle, otherwise 0. The
	 * scroll listener moves the category highlight only while it is 1, so jumps made by
	 * scrollToSection do not override the highlight they set.
	 */
	private int userScrolling;
	/**
	 * Set to 1 by the store-change receiver so the next onHiddenChanged(false) jumps to the first
	 * category instead of reading the category arguments; it is then set back to 0.
	 */
	private int storeChanged;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.goods_list_activity, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		registerStoreReceiver();
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				storeChangeReceiver);
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Rebinds the visible rows so that cart counts changed elsewhere show up, since each row
		// reads its count from the shared cart.
		goodsAdapter.notifyDataSetChanged();

		// The arguments are read on every start; loadGoods matches category titles against
		// categoryName.
		categoryId = getArguments().getString("paramCategoryId");
		categoryName = getArguments().getString("paramCategoryName");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs only when the fragment becomes visible: rows are rebound for fresh cart counts,
		// then the scroll target is chosen.
		if (!hidden) {

			goodsAdapter.notifyDataSetChanged();

			// After a store change the list has been reloaded, so the view returns to the top and
			// the category arguments are not read this time.
			if (storeChanged == 1) {
				cateListView.setSelection(0);
				scrollToSection(0);
				storeChanged = 0;
				return;
			}
			categoryId = getArguments().getString("paramCategoryId");
			categoryName = getArguments().getString("paramCategoryName");

			// Finds the first category whose title equals the requested name; if none matches, the
			// first category is used.
			selectedSection = 0;
			for (int index = 0; index < cateList.size(); index++) {
				if (cateList.get(index).operationInfo.title
						.equals(categoryName)) {
					selectedSection = index;
					break;
				}
			}

			// The arguments are consumed once, so clearing them keeps a later show or reload from
			// jumping back to this category.
			if (categoryId != null) {
				scrollToSection(selectedSection);
				getArguments().putString("paramCategoryId", null);
				getArguments().putString("paramCategoryName", null);
			}

		}
	}

	private void initViews(View view) {

		initTitleBar();

		// The lists and adapters are created before loadGoods, because its callback clears and
		// fills them and notifies both adapters.
		inflater = LayoutInflater.from(getActivity());
		cateAdapter = new CategoryAdapter();
		goodsAdapter = new GoodsAdapter();
		cateList = new ArrayList<GoodsRecommendation>();
		goodsList = new ArrayList<Goods>();
		sectionEnds = new ArrayList<Integer>();
		sectionHeaderFlags = new ArrayList<Integer>();
		cateListView = (ListView) view.findViewById(R.id.goods_list_cate);
		cateListView.setAdapter(cateAdapter);

		goodsListView = (StickyListHeadersListView) view
				.findViewById(R.id.goods_list_item);
		goodsListView.setAdapter(goodsAdapter);
		refreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.goods_list_refresh);
		// Pull-to-refresh reloads every category from scratch through the same path as the first
		// load.
		refreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						loadGoods();
					}
				});
		loadGoods();
	}

	private void initTitleBar() {
		titleBarFragment = (TitleBarFragment) getChildFragmentManager()
				.findFragmentById(R.id.fragment_title_bar_goods_list);

		titleBarFragment.getTitleLayout().setBackgroundColor(
				getResources().getColor(R.color.K1));

		titleBarFragment.getAddressTitle().setGravity(Gravity.CENTER);
		addressText = (TextView) titleBarFragment.getAddressTitle()
				.findViewById(R.id.txt_address);
		addressText.setText("商品列表");

		titleBarFragment.getMyIcon().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = IntentFactory.searchGoodsList().toIntent();
				startActivity(intent);
			}
		});

	}

	private void loadGoods() {
		// Cancels a load that is still running, so only the latest response rebuilds the lists.
		if (goodsListRequest != null) {
			goodsListRequest.cancel();
		}
		// Before a store is known, or with store id "-1", no request is sent, and the current lists
		// stay as they are.
		if (ScreenInfo.getStoreId() != null && !ScreenInfo.getStoreId().equals("-1")) {
			// The request is sent with fixed input values; the response carries each category
			// together with its goods.
			GoodsListRequest.Input input = new GoodsListRequest.Input();
			input.cateId = "0";
			input.keywords = "";
			input.pageNum = 0;
			input.pageSize = 0;
			showLoading("加载中");
			goodsListRequest = new GoodsListRequest(getActivity(), input,
					GoodsListRequest.Response.class);
			sendRequest(goodsListRequest,
					new RequestCallback<GoodsListRequest.Response>() {
						@Override
						public void onSuccess(BaseRequest request,
								GoodsListRequest.Response response) {
							dismissLoading();
							// Clears positions, flags and the scroll listener before the new
							// categories are flattened in.
							resetList();
							cateList = response.cateList;
							// With no categories, only the category list is refreshed; no scroll
							// listener is installed and nothing is scrolled.
							if (cateList.size() == 0) {
								cateAdapter.notifyDataSetChanged();
								refreshLayout.setRefreshing(false);
								return;
							}

							// Flattens the categories in order and records cumulative ends: goods
							// counts 3, 2 and 4 give sectionEnds [3, 5, 9], so category 1 covers
							// rows 3 to 4. A title equal to categoryName sets selectedSection;
							// unlike in onHiddenChanged the loop does not stop, so the last match
							// wins.
							for (int index = 0; index < cateList.size(); index++) {

								if (cateList.get(index).operationInfo.title
										.equals(categoryName)) {
									selectedSection = index;
								}
								goodsList.addAll(response.cateList.get(index).goodsList);
								goodsCount += response.cateList.get(index).goodsList
										.size();
								sectionEnds.add(goodsCount);
								sectionHeaderFlags.add(0);
							}

							cateAdapter.notifyDataSetChanged();
							goodsAdapter.notifyDataSetChanged();

							// Returns false so the list still handles the touch; the listener only
							// records that the user has started moving the list.
							goodsListView
									.setOnTouchListener(new View.OnTouchListener() {
										@Override
										public boolean onTouch(View view,
												MotionEvent motionEvent) {
											userScrolling = 1;
											return false;
										}
									});

							if (sectionEnds.size() == 0) {
								return;
							}
							goodsListView
									.setOnScrollListener(new AbsListView.OnScrollListener() {

										@Override
										public void onScrollStateChanged(
												AbsListView absListView,
												int scrollState) {

											switch (scrollState) {
											case SCROLL_STATE_IDLE:
												userScrolling = 0;
												break;
											}

										}

										@Override
										public void onScroll(
												AbsListView absListView,
												int firstVisibleItem,
												int visibleItemCount,
												int totalItemCount) {

											if (sectionEnds.size() == 0) {
												return;
											} else {
												// Maps the first visible row to its category the
												// same way getSectionForPosition does; with
												// sectionEnds [3, 5, 9], row 4 lies between 3 and 5
												// and gives section 1.
												if (firstVisibleItem < sectionEnds
														.get(0)) {
													currentSection = 0;
												} else if (firstVisibleItem > sectionEnds
														.get(sectionEnds.size() - 1) + 1) {
													currentSection = sectionEnds
															.get(sectionEnds
																	.size() - 1);
												} else {
													for (int i = 0; i < sectionEnds
															.size() - 1; i++) {

														if (firstVisibleItem >= sectionEnds
																.get(i)
																&& firstVisibleItem < sectionEnds
																		.get(i + 1)) {
															currentSection = i + 1;

														}

													}

												}

											}
											// The highlight moves only when the visible category
											// differs from the highlighted one and the user is the
											// one scrolling.
											if (currentSection > sectionHeaderFlags
													.size()) {
												selectSection(cateList.size() - 1);
											} else if (sectionHeaderFlags
													.get(currentSection) != 1
													&& userScrolling == 1) {
												selectSection(currentSection);

											}

										}
									});

							// Jumps to the requested category, or to the first one, then clears
							// the arguments so a reload does not jump there again.
							scrollToSection(selectedSection);
							getArguments().putString("paramCategoryId", null);
							getArguments().putString("paramCategoryName", null);
							refreshLayout.setRefreshing(false);
						}

						@Override
						public void onFailure(BaseRequest request, int code,
								String message) {
							// On failure the previous lists stay as they were, since resetList
							// runs only on success.
							dismissLoading();
							showToast("网络请求失败");
							refreshLayout.setRefreshing(false);
						}
					});
		} else {
			refreshLayout.setRefreshing(false);
		}
	}

	private void setRefreshEnabled(int scrollState) {
		if (scrollState == 0) {
			refreshLayout.setEnabled(true);
		} else {
			refreshLayout.setEnabled(false);
		}
	}

	/**
	 * Returns the category index for a goods row, which serves as the sticky header id and as the
	 * index of the header title; with empty flags it returns 0. With sectionEnds [3, 5, 9], rows 0
	 * to 2 give 0, rows 3 to 4 give 1 and rows 5 to 8 give 2. It also stores the result in
	 * currentSection.
	 */
	private int getSectionForPosition(int position) {
		if (sectionHeaderFlags.size() == 0) {
			return 0;
		} else {

			if (position < sectionEnds.get(0)) {
				currentSection = 0;
			} else if (position > sectionEnds.get(sectionEnds.size() - 1) + 1) {
				currentSection = sectionEnds.get(sectionEnds.size() - 1);
			} else {
				for (int i = 0; i < sectionEnds.size() - 1; i++) {
					if (position >= sectionEnds.get(i)
							&& position < sectionEnds.get(i + 1)) {
						currentSection = i + 1;

					}
				}
			}
			return currentSection;
		}
	}

	/**
	 * Highlights exactly one category: every flag is set to 0, the given one to 1, and the
	 * category list scrolls to it. While the flags are not empty, position must be below the
	 * number of categories.
	 */
	private void selectSection(int position) {
		for (int index = 0; index < sectionHeaderFlags.size(); index++) {
			sectionHeaderFlags.set(index, 0);
		}
		if (sectionHeaderFlags.size() != 0) {
			sectionHeaderFlags.set(position, 1);
			cateAdapter.notifyDataSetChanged();
			cateListView.setSelection(position);
		}
	}

	/**
	 * Moves the goods list to the first row of a category, which is the previous category's end:
	 * with sectionEnds [3, 5, 9], category 2 starts at row 5. Does nothing until a load has filled
	 * sectionEnds.
	 */
	private void scrollToSection(int position) {
		if (sectionEnds.size() == 0) {
			return;
		} else {
			if (position == 0) {
				scrollListTo(position, 0);
			} else
				scrollListTo(position, sectionEnds.get(position - 1));
		}
	}

	/**
	 * Scrolls first and then highlights; selectSection also moves the category list to the same
	 * entry.
	 */
	private void scrollListTo(int sectionPosition, int position) {
		goodsListView.setSelection(position);
		selectSection(sectionPosition);
	}

	/**
	 * 启动商品详情页
	 * 
	 * @param goodsId
	 */
	private void openPage(String goodsId, String specId) {
		Intent intent = IntentFactory.goodsDetail(goodsId, specId).toIntent();
		startActivity(intent);
	}

	/**
	 * Serves the flattened goodsList and tells the sticky list where each category's header
	 * belongs.
	 */
	class GoodsAdapter extends BaseAdapter implements StickyListHeadersAdapter {

		public int getCount() {
			return goodsList.size();
		}

		public Object getItem(int i) {
			return goodsList.get(i);
		}

		public long getItemId(int i) {
			return i;
		}

		public View getView(int position, View view, ViewGroup viewGroup) {
			final Goods goods = goodsList.get(position);
			// Reuses the recycled row, and sets the listeners again on every bind so they refer to
			// the goods now shown.
			if (view == null) {
				goodsItem = new GoodsListItem(getActivity());
			} else {
				goodsItem = (GoodsListItem) view;
			}
			// The quantity shown comes from the shared cart, keyed by specId, which is why cart
			// updates only need notifyDataSetChanged.
			int count = ScreenInfo.getCart().getCount(goods.specId);
			goodsItem.bindGoods(goods, count);
			goodsItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openPage(goods.goodsId, goods.specId);
				}
			});
			goodsItem
					.setChangeCountLisener(new GoodsListItem.OnChangeCountListener() {
						@Override
						public void onIncrease(GoodsListItem item) {
							// The add_cart broadcast goes out as soon as the tap is handled,
							// before the cart request answers.
							addToCart(item.getGoods());
							LocalBroadcastManager.getInstance(getActivity())
									.sendBroadcast(
											new Intent(
													"com.elvonia.add_cart"));
						}

						@Override
						public void onDecrease(GoodsListItem item) {
							removeFromCart(item.getGoods());
						}
					});

			return goodsItem;
		}

		@Override
		public long getHeaderId(int position) {
			return getSectionForPosition(position);
		}

		@Override
		public View getHeaderView(int position, View view, ViewGroup viewGroup) {
			HeaderHolder header;
			if (view == null) {
				header = new HeaderHolder();
				view = inflater.inflate(R.layout.goods_list_header, viewGroup,
						false);
				header.titleView = (TextView) view
						.findViewById(R.id.goods_list_header_title);
				view.setTag(header);
			} else {
				header = (HeaderHolder) view.getTag();
			}
			// The header shows the title of the category that owns this row.
			String titleString = cateList.get(
					getSectionForPosition(position)).operationInfo.title;
			header.titleView.setText(titleString);

			return view;
		}

		class HeaderHolder {
			TextView titleView;
		}

	}

	/**
	 * Lists the categories; the row whose flag is 1 is bound as the highlighted one.
	 */
	class CategoryAdapter extends EmptyStateAdapter {
		public int getCount() {
			return cateList.size();
		}

		public Object getItem(int i) {
			return cateList.get(i);
		}

		public long getItemId(int i) {
			return i;
		}

		public View getView(final int position, View view, ViewGroup viewGroup) {

			if (view == null) {
				sectionItem = new SectionListItem(getActivity());
			} else {
				sectionItem = (SectionListItem) view;
			}

			// Binding is skipped while the flags are empty, as they are between resetList and the
			// end of a load.
			if (cateList.size() != 0) {
				sectionInfo = cateList.get(position).operationInfo;
			}
			if (sectionHeaderFlags.size() != 0 && sectionInfo != null) {
				sectionItem.bindSection(sectionInfo,
						sectionHeaderFlags.get(position));
			}
			sectionItem
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							scrollToSection(position);
						}
					});

			return sectionItem;
		}
	}

	/*
	 * 注册监听门店切换的广播接收器
	 */
	private void registerStoreReceiver() {
		IntentFilter filter = new IntentFilter(
				"com.elvonia.storeid_change");
		// On a store change the lists are emptied at once, storeChanged is set for
		// onHiddenChanged, and goods are loaded for the new store. The receiver is removed again
		// in onDestroyView.
		storeChangeReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if ("com.elvonia.storeid_change".equals(action)) {
					cateList = new ArrayList<GoodsRecommendation>();
					resetList();
					storeChanged = 1;
					loadGoods();
				}
			}
		};
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				storeChangeReceiver, filter);
	}

	/**
	 * Empties all derived state and detaches the scroll listener; the next successful load
	 * attaches a new one after refilling the lists.
	 */
	private void resetList() {
		currentSection = 0;
		selectedSection = 0;
		goodsCount = 0;
		goodsListView.setOnScrollListener(null);
		goodsList.clear();
		sectionEnds.clear();
		sectionHeaderFlags.clear();
		goodsAdapter.notifyDataSetChanged();
		cateAdapter.notifyDataSetChanged();
	}

	private void addToCart(final Goods goods) {

		// addCartRequest is shared with removeFromCart, so a new tap cancels whichever cart
		// request is still running.
		if (addCartRequest != null) {
			addCartRequest.cancel();
		}
		AddGoodsCartRequest.Input input = new AddGoodsCartRequest.Input();
		input.specId = goods.specId;
		input.flag = goods.flag;
		// Each tap adds one unit of this spec.
		input.num = 1;
		addCartRequest = new AddGoodsCartRequest(input, getActivity(),
				AddGoodsCartRequest.Response.class);
		sendRequest(addCartRequest,
				new RequestCallback<AddGoodsCartRequest.Response>() {
					@Override
					public void onSuccess(BaseRequest request,
							AddGoodsCartRequest.Response response) {
						addCartRequest = null;
						// The server's resulting quantity is stored in the shared cart, and the
						// rows are rebound to show it.
						ScreenInfo.getCart().setCount(response.specId, response.num);
						goodsAdapter.notifyDataSetChanged();
						LocalBroadcastManager.getInstance(getActivity())
								.sendBroadcast(
										new Intent(
												"com.elvonia.merchant.goods_update"));
						// A non-empty server message is shown to the user.
						if (!response.message.equals("")) {
							showToast(response.message);
						}
					}

					@Override
					public void onFailure(BaseRequest request, int code, String msg) {
						addCartRequest = null;
						// STATUS_REDIRECT opens the login page; in every failure case the rows are
						// rebound so the counts shown return to the cart's stored values.
						if (code == AppConfig.STATUS_REDIRECT) {
							Intent intent = IntentFactory.loginWeb().toIntent();
							startActivity(intent);
						}
						goodsAdapter.notifyDataSetChanged();
						showToast(TextUtils.isEmpty(msg) ? "请求失败" : msg);
					}
				});
	}

	private void removeFromCart(final Goods goods) {
		if (addCartRequest != null) {
			addCartRequest.cancel();
		}
		// Removes one unit: num is -1 and flag is fixed at 1, whereas adding takes the flag from
		// the goods.
		AddGoodsCartRequest.Input input = AddGoodsCartRequest.createInput();
		input.flag = 1;
		input.num = -1;
		input.specId = goods.specId;

		addCartRequest = new AddGoodsCartRequest(input, getActivity(),
				AddGoodsCartRequest.Response.class);
		sendRequest(addCartRequest,
				new RequestCallback<AddGoodsCartRequest.Response>() {
					@Override
					public void onSuccess(BaseRequest request,
							AddGoodsCartRequest.Response response) {
						addCartRequest = null;
						ScreenInfo.getCart().setCount(response.specId, response.num);
						goodsAdapter.notifyDataSetChanged();
						LocalBroadcastManager.getInstance(getActivity())
								.sendBroadcast(
										new Intent(
												"com.elvonia.merchant.goods_update"));
						if (!response.message.equals("")) {
							showToast(response.message);
						}
					}

					@Override
					public void onFailure(BaseRequest request, int code, String msg) {
						// On failure only a message is shown; the cart and the rows are left
						// unchanged.
						addCartRequest = null;
						showToast(TextUtils.isEmpty(msg) ? "请求失败" : msg);
					}
				});
	}
}
