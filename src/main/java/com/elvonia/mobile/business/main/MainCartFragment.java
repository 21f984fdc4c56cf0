/*
 * Shows the signed-in user's shopping cart as a grouped list with an address header on top. Each
 * order package is one group: its header shows the chosen delivery slot, its rows are activity
 * blocks and then plain goods, and its footer is the package's shipping message. Showing or
 * resuming the fragment calls loadCart, whose response goes through showCart and
 * syncShippingSelections before the adapter redraws. Each edit sends a request, then reloads the
 * cart and broadcasts a goods update. Checkout runs a login check, an address check and
 * validateCheckout, then builds a CartOrderMsg for the pay screen.
 */
package com.elvonia.mobile.business.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvonia.network.BaseRequest;
import com.elvonia.net.RequestCallback;
import com.elvonia.hash.DebugFlags;
import com.elvonia.mobile.application.LKApplication;
import com.elvonia.mobile.common.AccountCleaner;
import com.elvonia.mobile.common.LKBaseFragment;
import com.elvonia.mobile.common.LocationCache;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.data.Activities;
import com.elvonia.mobile.data.ActivityGoods;
import com.elvonia.mobile.data.AddressInfo;
import com.elvonia.mobile.data.AddressList;
import com.elvonia.mobile.data.BookingGoods;
import com.elvonia.mobile.data.Cart;
import com.elvonia.mobile.data.CartOrderMsg;
import com.elvonia.mobile.data.Goods;
import com.elvonia.mobile.data.HttpCode;
import com.elvonia.mobile.data.OrderPackage;
import com.elvonia.mobile.data.ShippingDateTime;
import com.elvonia.mobile.data.ShippingTime;
import com.elvonia.mobile.data.StoreId;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.request.AddGoodsCartRequest;
import com.elvonia.mobile.request.DataRequest;
import com.elvonia.mobile.request.DeleteGoodsFromCartRequest;
import com.elvonia.mobile.request.GetAddressByCoordinateRequest;
import com.elvonia.mobile.request.GetCartRequest;
import com.elvonia.mobile.request.GetStoreIdRequest;
import com.elvonia.mobile.request.UpdateCartGoodsInfoRequest;
import com.elvonia.mobile.widget.AddressItem;
import com.elvonia.mobile.widget.CartActivityItem;
import com.elvonia.mobile.widget.CartGoodSItem;
import com.elvonia.mobile.widget.ReceivingTimePicker;
import com.elvonia.mobile.widget.grouped_listview.GroupedListView;
import com.elvonia.mobile.widget.slidegrouplist.ScrollLinerLayout;
import com.ellatra.mobile.taocz.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The fields packages, materialSelection and bookingSelections are shared between the network
 * callbacks, the time picker and PackageAdapter. The adapter reads the selections at draw time, so
 * any change to them must be followed by notifyDataSetChanged.
 */
public class MainCartFragment extends LKBaseFragment {
    /**
     * Passed to startActivityForResult by openAddressList and matched again in onActivityResult,
     * so both places must use this constant.
     */
    private static final int REQUEST_CODE_ADDRESS = 8;

    private TitleBarFragment titleBar;
    private View priceContainer;
    private View emptyView;
    private TextView addressView;

    private AddressItem addressHeader;

    /**
     * Each request field holds the call still in flight for one kind of action. A new call of the
     * same kind cancels the old one first, and every callback sets its field back to null, so at
     * most one request of each kind is pending.
     */
    private GetCartRequest cartRequest;
    private AddGoodsCartRequest addGoodsRequest;
    private AddGoodsCartRequest addActivityRequest;
    private UpdateCartGoodsInfoRequest updateGoodsRequest;
    private UpdateCartGoodsInfoRequest updateActivityRequest;
    DeleteGoodsFromCartRequest deleteGoodsRequest;
    DeleteGoodsFromCartRequest deleteActivityRequest;
    private DataRequest addressRequest;

    private GroupedListView listView;
    private PackageAdapter adapter;

    private TextView priceView;
    private View submitButton;

    /**
     * Tags handed to loadAddressList and locateAddress so their callbacks know what to do when no
     * address is matched. With actionOnAddressClick they open the chooser. With actionOnSubmit
     * they refresh the header or do nothing.
     */
    private final int actionOnAddressClick = 2;
    private final int actionOnSubmit = 4;

    /**
     * Last cart received. While it is null, getGroupCount returns 0, so the list stays empty until
     * the first load succeeds.
     */
    private Cart cart;

    /**
     * One chosen delivery slot. date and time are the values sent with the order, joined by a
     * space. dateName and timeName are the labels shown in the group header. specId is the spec id
     * of the package's first goods and ties a booking selection to its package.
     */
    private class ShippingSelection {
        public String dateName;
        public String date;
        public String timeName;
        public String time;
        public String specId;
    }

    //普通商品的收货时间
    private ShippingSelection materialSelection;

    //因为购买的预售商品可能包含多个包裹,所以用一个特别的结构保存时间
    private List<ShippingSelection> bookingSelections = new ArrayList<>();

    /**
     * Replaced by each non-null packageList from the server. A group index in the adapter, in the
     * header click handler and in isInstantDelivery is an index into this list.
     */
    public List<OrderPackage> packages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.cart_detail, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cart and address are loaded only once a store id exists. Without one, the list stays
        // empty until saveSelectedAddress sets a store id and loads the cart.
        if (ScreenInfo.getStoreId() != null) {
            loadCart();
            refreshAddress();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires when a fragment transaction shows or hides this fragment without resuming it, so
        // the cart and header are reloaded each time it becomes visible again.
        if (!hidden) {
            loadCart();
            refreshAddress();
        }
    }

    private void initViews(View view) {
        initTitleBar();

        listView = (GroupedListView) view.findViewById(R.id.list);
        // createAddressHeader also stores the header in addressHeader and fills it through
        // refreshAddress before it is added to the list.
        listView.addHeaderView(createAddressHeader());
        adapter = new PackageAdapter();
        listView.setAdapter(adapter);

        priceView = (TextView) view.findViewById(R.id.price);

        submitButton = view.findViewById(R.id.submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick();
            }
        });

        // The position given to the header listener is the group index, which onPackageHeaderClick
        // uses to index packages.
        listView.setOnHeaderClickListener(new GroupedListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(AdapterView<?> parent, View view, int position, long id) {
                onPackageHeaderClick(parent, view, position, id);
            }
        });

        // The footer and the empty-cart button both open the first main tab, the place where goods
        // are added.
        listView.setOnFooterClickListener(new GroupedListView.OnFooterClickListener() {
            @Override
            public void onFooterClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = IntentFactory.mainTab(0).build();
                startActivity(intent);
            }
        });

        // showCart switches between these two views: the price bar for a cart with packages, the
        // empty view for a cart without any.
        priceContainer = view.findViewById(R.id.cont_price);
        emptyView = view.findViewById(R.id.cont_empty);

        view.findViewById(R.id.btn_go_shipping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentFactory.mainTab(0).build());
            }
        });
    }

    private void initTitleBar() {
        // The title bar is a child fragment declared in the layout. The casts and calls below need
        // it to exist there.
        titleBar = (TitleBarFragment) getChildFragmentManager().findFragmentById(R.id.fragment_title_bar_cart);
        titleBar.getTitleLayout().setBackgroundColor(getResources().getColor(R.color.K1));
        titleBar.getAddressTitle().setGravity(Gravity.CENTER);

        titleBar.hideMyIcon();

        addressView = (TextView) titleBar.getAddressTitle().findViewById(R.id.txt_address);
        addressView.setText("购物车");

    }

    private void onPackageHeaderClick(AdapterView<?> parent, View view, final int position, long id) {
        // Packages of type "self_sales" get no time picker. For other packages, a single overdue
        // goods blocks the picker with a toast. Otherwise the picker lists the package's days, and
        // only the positive button saves the chosen day and time indices.
        if (!packages.get(position).packageType.equals("self_sales")) {
            if (hasOverdueGoods(packages.get(position).goodsList)) {
                showToast("有过期商品");
            } else {
                final ReceivingTimePicker picker = new ReceivingTimePicker(getActivity());
                picker.setAvailableDays(packages.get(position).shippingTimeList);

                new AlertDialog.Builder(getActivity())
                        .setCustomTitle(LayoutInflater.from(getActivity()).inflate(R.layout.shipping_time_title, null))
                        .setView(picker)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The package is looked up again by position when the button is
                                // pressed. notifyDataSetChanged then redraws the header with the
                                // new labels.
                                saveShippingSelection(packages.get(position), picker.getSelectedDay(), picker.getSelectedTime());
                                adapter.notifyDataSetChanged();
                            }
                        })
                        .create().show();
            }
        }
    }

    private void saveShippingSelection(OrderPackage pack, int daySelection, int timeSelection) {
        // An empty day list leaves nothing to save.
        if (pack.shippingTimeList.isEmpty()) {
            return;
        }

        // daySelection indexes the package's day list and timeSelection indexes that day's
        // timeList. Both come from the picker, so they are expected to be in range.
        ShippingDateTime selectedDay = pack.shippingTimeList.get(daySelection);
        ShippingSelection s = new ShippingSelection();

        s.dateName = selectedDay.dateName;
        s.date = selectedDay.date;
        s.timeName = selectedDay.timeList.get(timeSelection).timeName;
        s.time = selectedDay.timeList.get(timeSelection).time;

        //保存包裹中第一个商品的specId
        s.specId = pack.goodsList.get(0).specId;

        // A common package has a single slot, so the new selection replaces materialSelection. A
        // booking package first drops the old entry with the same specId and then appends, so a
        // list [A, B] saved again for A becomes [B, A']. Selections for any other package type are
        // built and then discarded.
        if (OrderPackage.PACKAGETYPE_ELVONIA_COMMON.equals(pack.packageType)) {
            materialSelection = s;
        } else if (OrderPackage.PACKAGETYPE_ELVONIA_BOOKING.equals(pack.packageType)) {
            for (ShippingSelection old : bookingSelections) {
                if (old.specId.equals(s.specId)) {
                    bookingSelections.remove(old);
                    break;
                }
            }

            // 预售商品需要放到列表中
            bookingSelections.add(s);
        }
    }

    /**
     * An overdue value of 1 marks an expired goods. The first one found returns true.
     */
    private boolean hasOverdueGoods(List<Goods> goodsList) {
        for (Goods goods : goodsList) {
            if (1 == goods.overdue) {
                return true;
            }
        }
        return false;
    }

    private AddressItem createAddressHeader() {
        // Inflated with no parent, so the list sets the header's layout params when the header is
        // added.
        addressHeader = (AddressItem) LayoutInflater.from(getActivity()).inflate(R.layout.cart_detail_header, null);
        addressHeader.setShowDetailMark(true);
        addressHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddressClick();
            }
        });

        // addressHeader is assigned above before this call, because refreshAddress writes into
        // that field.
        refreshAddress();

        return addressHeader;
    }

    private void refreshAddress() {
        AddressInfo info = ScreenInfo.getAddressInfo();
        // An address counts as chosen only with an addressId above 0. The name and phone are taken
        // from AccountCleaner's default address, and an empty consignee or mobile is shown as an
        // empty string.
        if (info != null && info.addressId > 0) {
            addressHeader.showPhoneNumber();
            addressHeader.setAddress("送至: " + info.address);

            AddressInfo defaultAddress = AccountCleaner.getInstance().getDefaultAddress();
            if (defaultAddress != null) {
                String name = "";
                String phoneNumber = "";
                if (!TextUtils.isEmpty(defaultAddress.consignee)) {
                    name = defaultAddress.consignee;
                }
                if (!TextUtils.isEmpty(defaultAddress.mobile)) {
                    phoneNumber = defaultAddress.mobile;
                }
                addressHeader.setPersonName(name);
                addressHeader.setPhoneNumber(phoneNumber);
            } else {
                addressHeader.setPersonName("选择收货人信息");
            }
        } else if (LocationCache.getInstance().getLocation() != null) {
            addressHeader.setAddress("送至: " + info.address);
            addressHeader.hidePhoneNumber();
            addressHeader.setPersonName("选择收货人信息");
        } else {
            // With neither a chosen address nor a cached location, the header shows only the
            // prompts, and the phone line is hidden.
            addressHeader.setAddress("选择收货地址");
            addressHeader.hidePhoneNumber();
            addressHeader.setPersonName("选择收货人信息");
        }
    }

    private void onAddressClick() {
        // A logged-in user goes straight to a selectable address chooser. A user who is not logged
        // in first logs in, and then the address list is loaded so that an address matching the
        // current location can be picked automatically.
        if (!ScreenInfo.isLoggedIn()) {
            ScreenInfo.requireLogin(getActivity(), new ScreenInfo.LoginCallback() {
                @Override
                public void onLoggedIn() {
                    loadAddressList(actionOnAddressClick);
                }

                @Override
                public void onLoginFailed() {
                    showToast("登录失败");
                }
            });
        } else {
            openAddressList(true);
        }
    }

    private void onSubmitClick() {
        if (!ScreenInfo.isLoggedIn()) {
            // After a login made here, the address list is loaded with actionOnSubmit, and
            // checkout does not continue on its own. The user has to press submit again.
            ScreenInfo.requireLogin(getActivity(), new ScreenInfo.LoginCallback() {
                @Override
                public void onLoggedIn() {
                    loadAddressList(actionOnSubmit);
                }

                @Override
                public void onLoginFailed() {
                    showToast("登录失败");
                }
            });
        } else {
            AddressInfo info = ScreenInfo.getAddressInfo();
            // An address with an addressId of 0 or below is treated as no address, and checkout
            // stops here.
            if (info == null || info.addressId <= 0) {
                showErrorToast("请先选择收货人信息");
            } else
                validateCheckout();
        }
    }

    /**
     * Scans every goods in every package and stops at the first problem. An overdue goods, or a
     * stock below the numeric amount, shows a toast and aborts the whole checkout. For example,
     * stock 2 with amount "3" blocks the order. An empty or null package list shows the empty-cart
     * toast.
     */
    private void validateCheckout() {
        if (packages != null && packages.size() != 0) {
            for (int i = 0; i < packages.size(); i++) {
                for (Goods goods : packages.get(i).goodsList) {
                    if (1 == goods.overdue) {
                        showToast("有过期商品，不能下单");
                        return;
                    }

                    // amount is kept as a string and parsed here. Integer.valueOf throws
                    // NumberFormatException if the string is not a number.
                    if (goods.stock < Integer.valueOf(goods.amount)) {
                        showToast("部分商品库存不足,请调整购买数量再下单");
                        return;
                    }
                }
            }

            submitOrder();
        } else {
            showToast("购物车为空，不能下单");
        }
    }

    private void submitOrder() {
        CartOrderMsg cartOrderMsg = buildCartOrderMsg();
        // buildCartOrderMsg always returns an object, so this branch is always taken.
        if (cartOrderMsg != null) {
            Intent intent = IntentFactory.payOrder(cartOrderMsg).build();
            startActivity(intent);
        }
    }

    /**
     * Expects a chosen address whose cityId parses as a long, because Long.parseLong throws
     * otherwise, and a logged-in user. onSubmitClick checks the address before this path runs.
     * Shipping times are attached only if some selection exists. material then holds at most one
     * entry, and booking holds one entry per booking selection. Each time is built as date plus a
     * space plus time, so date "D" and time "T" give "D T".
     */
    private CartOrderMsg buildCartOrderMsg() {
        AddressInfo addressInfo = ScreenInfo.getAddressInfo();
        CartOrderMsg msg = new CartOrderMsg();
        msg.addressId = addressInfo.addressId;
        msg.cityId = Long.parseLong(addressInfo.cityId);
        msg.openId = ScreenInfo.getUserInfo().getOpenId();
        msg.storeId = ScreenInfo.getStoreId();
        if (bookingSelections.size() > 0 || materialSelection != null) {
            CartOrderMsg.ShippingTimes shippingTimes = new CartOrderMsg.ShippingTimes();
            List<BookingGoods> booking = new ArrayList<>();
            List<String> material = new ArrayList<>();
            // 非预售普通商品
            if (materialSelection != null) {
                material.add(materialSelection.date + " " + materialSelection.time);
            }
            // 预售商品
            for (ShippingSelection ss : bookingSelections) {
                if (ss != null) {
                    BookingGoods bookingGoods = new BookingGoods();
                    bookingGoods.specId = ss.specId;
                    bookingGoods.time = ss.date + " " + ss.time;
                    booking.add(bookingGoods);
                }
            }
            shippingTimes.booking = booking;
            shippingTimes.material = material;
            msg.shippingTimes = shippingTimes;
        }
        return msg;
    }

    private void loadAddressList(final int action) {
        // Cancels an earlier address load, so only the newest response starts locateAddress or
        // opens the chooser.
        if (addressRequest != null) {
            addressRequest.cancel();
        }

        addressRequest = new DataRequest(getActivity(), AddressList.class);
        showLoadingDialog("加载中");
        sendRequest(addressRequest, new RequestCallback<AddressList>() {
            @Override
            public void onSuccess(BaseRequest request, AddressList data) {
                dismissLoadingDialog();
                addressRequest = null;
                List<AddressInfo> addressList = data.addressList;
                // An empty or missing list means the user has no saved address. On an address
                // click the chooser opens in non-selectable mode. On submit only the header is
                // refreshed.
                if (addressList != null && addressList.size() > 0) {
                    locateAddress(addressList, action);
                } else {
                    if (action == actionOnAddressClick) {
                        openAddressList(false);
                    } else if (action == actionOnSubmit) {
                        refreshAddress();
                    }
                }
            }

            @Override
            public void onFailure(BaseRequest request, int code, String message) {
                addressRequest = null;
                dismissLoadingDialog();
                showToast(TextUtils.isEmpty(message) ? "请求错误" : message);
            }
        });
    }

    /**
     * Runs only when a location is cached. Without one, nothing happens and no dialog is shown.
     * The server is asked which address lies at the cached coordinates, and its addressId is
     * searched for in the user's list. A match is saved through saveSelectedAddress. Otherwise the
     * chooser opens, but only for actionOnAddressClick.
     */
    private void locateAddress(final List<AddressInfo> addresses, final int action) {

        GetAddressByCoordinateRequest.Input input = GetAddressByCoordinateRequest.createInput();
        if (LocationCache.getInstance().getLocation() != null) {
            input.mLatitude = LocationCache.getInstance().getLocation().latitude;
            input.mLongitude = LocationCache.getInstance().getLocation().longitude;
            // cityId is stored as a string and parsed here. Integer.parseInt throws on a
            // non-numeric value.
            input.cityId = Integer.parseInt(LocationCache.getInstance().getLocation().cityId);
            GetAddressByCoordinateRequest request = new GetAddressByCoordinateRequest(input, getActivity(), AddressInfo.class);

            showLoadingDialog("加载中");
            sendRequest(request, new RequestCallback<AddressInfo>() {
                @Override
                public void onSuccess(BaseRequest request, AddressInfo addressInfo) {
                    dismissLoadingDialog();
                    if (addressInfo != null) {
                        AddressInfo found = null;
                        int targetId = addressInfo.addressId;
                        // Linear search that takes the first address in the user's list with the
                        // same addressId as the server's answer.
                        for (int ii = 0; ii < addresses.size(); ii++) {
                            if (targetId == addresses.get(ii).addressId) {
                                found = addresses.get(ii);
                                break;
                            }
                        }
                        if (found != null) {
                            saveSelectedAddress(found);
                            return;
                        }
                    }

                    // 没有匹配的地址, 则请求用户选择地址
                    if (action == actionOnAddressClick) {
                        openAddressList(false);
                    } else if (action == actionOnSubmit) {
                    }
                }

                @Override
                public void onFailure(BaseRequest request, int errorCode, String message) {
                    dismissLoadingDialog();
                    // On failure the chooser still opens for an address click, and the error toast
                    // is shown for both actions.
                    if (action == actionOnAddressClick) {
                        openAddressList(false);
                    } else if (action == actionOnSubmit) {
                    }
                    showErrorToast(message == null ? "请求错误" : message);
                }
            });
        }
    }

    /**
     * Stores the address locally before asking for its store id, so it stays saved even if the
     * lookup fails. On success the store id is stored, the address is saved again, an
     * address-chosen broadcast goes out and the cart reloads. Error code 400 sets the store id to
     * "-1" and sends an address-change broadcast instead, with no cart reload. Any other error
     * shows only a toast.
     */
    private void saveSelectedAddress(final AddressInfo info) {
        if (info != null) {
            AccountCleaner.getInstance().saveAddress(info);
            ScreenInfo.setAddressInfo(info);
            GetStoreIdRequest.Input input = GetStoreIdRequest.createInput();
            input.addressId = info.addressId;

            GetStoreIdRequest request = new GetStoreIdRequest(input, getActivity(), StoreId.class);
            showLoadingDialog("加载中");
            sendRequest(request, new RequestCallback<StoreId>() {
                @Override
                public void onSuccess(BaseRequest request, StoreId response) {
                    dismissLoadingDialog();
                    ScreenInfo.setStoreId(response.storeId);
                    AccountCleaner.getInstance().saveAddress(info);
                    ScreenInfo.setAddressInfo(info);
                    LocalBroadcastManager.getInstance(LKApplication.getInstance()).sendBroadcast(new Intent("com.elvonia.merchant.address_choose"));
                    loadCart();
                }

                @Override
                public void onFailure(BaseRequest request, int errorCode, String message) {
                    dismissLoadingDialog();
                    switch (errorCode) {
                        case 400:
                            ScreenInfo.setStoreId("-1");
                            AccountCleaner.getInstance().saveAddress(info);
                            ScreenInfo.setAddressInfo(info);
                            LocalBroadcastManager.getInstance(LKApplication.getInstance()).sendBroadcast(new Intent("com.elvonia.merchant.address_change"));
                            break;
                        default:
                            showErrorToast(message == null ? "请求错误" : message);
                            break;
                    }
                }
            });
        }
    }

    private void openAddressList(boolean selectable) {
        // selectable is passed to the chooser screen. Its result comes back to onActivityResult
        // under REQUEST_CODE_ADDRESS.
        Intent intent = IntentFactory.cartChooseAddress().setSelectable(selectable).build();
        startActivityForResult(intent, REQUEST_CODE_ADDRESS);
    }

    private void loadCart() {
        // Cancels any earlier cart load, so only the newest response reaches showCart. On failure
        // the server message is shown as it is, even when empty.
        if (cartRequest != null) {
            cartRequest.cancel();
        }
        cartRequest = new GetCartRequest(getActivity(), Cart.class);
        sendRequest(cartRequest, new RequestCallback<Cart>() {
            @Override
            public void onSuccess(BaseRequest request, Cart response) {
                cartRequest = null;
                showCart(response);
            }

            @Override
            public void onFailure(BaseRequest request, int errorCode, String message) {
                cartRequest = null;
                showToast(message);
            }
        });
    }

    /**
     * Adds one more unit of an activity, meaning a combination of goods, identified by aId with
     * flag 4. On success the shared cart counts are updated from the response's specId, aId and
     * num, the cart reloads, any server message is shown, and a goods-update broadcast lets other
     * screens refresh.
     */
    private void addActivityToCart(final Activities.Activity act) {
        if (addActivityRequest != null) {
            addActivityRequest.cancel();
        }

        AddGoodsCartRequest.Input input = AddGoodsCartRequest.createInput();
        input.num = 1;
        input.flag = 4;
        input.aId = act.aId;

        addActivityRequest = new AddGoodsCartRequest(input, getActivity(), AddGoodsCartRequest.Response.class);
        sendRequest(addActivityRequest, new RequestCallback<AddGoodsCartRequest.Response>() {
            @Override
            public void onSuccess(BaseRequest request, AddGoodsCartRequest.Response response) {
                ScreenInfo.getCartInfo().updateCartItem(response.specId, response.aId, response.num);
                addActivityRequest = null;
                loadCart();
                if (!TextUtils.isEmpty(response.message)) {
                    showToast(response.message);
                }

                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.elvonia.merchant.goods_update"));
            }

            @Override
            public void onFailure(BaseRequest request, int errorCode, String message) {
                addActivityRequest = null;
                showToast(TextUtils.isEmpty(message) ? "添加失败" : message);
            }
        });
    }

    /**
     * Checks run locally before any request: an overdue goods or a stock of 0 or less stops with a
     * toast. The request then sends the goods' own flag and specId with num 1.
     */
    private void addGoodsToCart(final Goods goods) {
        if (1 == goods.overdue) {
            showToast("商品已过期");
            return;
        }

        if (goods.stock <= 0) {
            showToast("库存不足");
            return;
        }

        if (addGoodsRequest != null) {
            addGoodsRequest.cancel();
        }

        AddGoodsCartRequest.Input input = AddGoodsCartRequest.createInput();
        input.flag = goods.flag;
        input.num = 1;
        input.specId = goods.specId;

        addGoodsRequest = new AddGoodsCartRequest(input, getActivity(), AddGoodsCartRequest.Response.class);
        sendRequest(addGoodsRequest, new RequestCallback<AddGoodsCartRequest.Response>() {
            @Override
            public void onSuccess(BaseRequest request, AddGoodsCartRequest.Response response) {
                // The shared cart info takes the count returned by the server, not a count worked
                // out here.
                ScreenInfo.getCartInfo().updateCartItem(response.specId, response.num);
                addGoodsRequest = null;
                loadCart();

                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.elvonia.merchant.goods_update"));
                if (!TextUtils.isEmpty(response.message)) {
                    showToast(response.message);
                }
            }

            @Override
            public void onFailure(BaseRequest request, int errorCode, String message) {
                addGoodsRequest = null;
                showToast(TextUtils.isEmpty(message) ? "添加失败" : message);
            }
        });
    }

    private void showCart(Cart cart) {
        // A null or empty package list shows the empty view and hides the price bar and the list.
        if (cart.packageList == null || cart.packageList.size() == 0) {
            priceContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            priceContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        this.cart = cart;
        // A null packageList keeps the previous packages in place, so the adapter never reads a
        // null list.
        if (this.cart.packageList != null) {
            packages = this.cart.packageList;
        }
        if (this.cart != null) {
            priceView.setText("￥" + this.cart.totalPrice);
            // Selections are synced before notifyDataSetChanged because the adapter's header rows
            // read materialSelection and bookingSelections while they draw.
            syncShippingSelections();
            adapter.notifyDataSetChanged();
        }
    }

    private void syncShippingSelections() {
        // When no selection exists yet, every package gets its first day and that day's first
        // time, if both exist. Packages of type "material" fill materialSelection, which a later
        // package of that type overwrites. Packages of type "booking" are appended with their
        // first goods' specId. Any other type gets nothing.
        if (bookingSelections.size() == 0 && materialSelection == null) {
            for (int i = 0; i < packages.size(); i++) {
                List<ShippingDateTime> dateTimes = packages.get(i).shippingTimeList;
                ShippingDateTime selectedTime = null;
                if (dateTimes != null && !dateTimes.isEmpty()) {
                    selectedTime = dateTimes.get(0);
                }
                if (selectedTime != null && selectedTime.timeList != null && selectedTime.timeList.size() > 0) {
                    ShippingSelection ss = new ShippingSelection();
                    ss.dateName = selectedTime.dateName;
                    ss.date = selectedTime.date;
                    ss.timeName = selectedTime.timeList.get(0).timeName;
                    ss.time = selectedTime.timeList.get(0).time;

                    if ("material".equals(packages.get(i).packageType)) {
                        materialSelection = ss;
                    } else if ("booking".equals(packages.get(i).packageType)) {
                        ss.specId = packages.get(i).goodsList.get(0).specId;
                        bookingSelections.add(ss);
                    }
                }
            }
        } else {
            // 更新服务器端返回回来的日期
            {
                // 普通购买的商品
                // 找到商品
                int packagePos = -1;
                // Only the first "material" package is used. With none left, the material
                // selection is cleared.
                for (int i = 0; i < packages.size(); i++) {
                    if ("material".equals(packages.get(i).packageType)) {
                        packagePos = i;
                        break;
                    }
                }
                if (packagePos == -1) {
                    materialSelection = null;
                } else {
                    List<ShippingDateTime> dateTimes = packages.get(packagePos).shippingTimeList;
                    if (materialSelection != null) {
                        boolean found = false;
                        // The saved slot is kept only if its date is still offered and that date
                        // still offers its time. For example, a saved date D2 with time T3, where
                        // D2 now offers only [T1, T2], falls back to the first day and its first
                        // time. dateTimes must be non-null here, because the loop reads it without
                        // a check.
                        for (ShippingDateTime dateTime : dateTimes) {
                            if (dateTime.date.equals(materialSelection.date)) {
                                // 指定收货日期可用
                                for (ShippingTime st : dateTime.timeList) {
                                    if (st.time.equals(materialSelection.time)) {
                                        // 指定收货时间可用
                                        found = true;
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                        if (!found) {
                            materialSelection = defaultShippingSelection(dateTimes);
                        }
                    } else {
                        materialSelection = defaultShippingSelection(dateTimes);
                    }
                }
            }

            //预售商品
            {
                // 如果有预售商品被删掉,清除原时间收货信息
                for (int j = bookingSelections.size() - 1; j >= 0; j--) {
                    ShippingSelection selection = bookingSelections.get(j);
                    boolean found = false;
                    for (int i = 0; i < packages.size(); i++) {
                        if (OrderPackage.PACKAGETYPE_ELVONIA_BOOKING.equals(packages.get(i).packageType)) {
                            if (selection.specId.equals(packages.get(i).goodsList.get(0).specId)) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (!found) {
                        bookingSelections.remove(j);
                    }
                }
                // 为新加进来的预售商品添加收货时间
                for (OrderPackage p : packages) {
                    if (OrderPackage.PACKAGETYPE_ELVONIA_BOOKING.equals(p.packageType)) {
                        boolean found = false;
                        for (ShippingSelection s : bookingSelections) {
                            if (s.specId.equals(p.goodsList.get(0).specId)) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            List<ShippingDateTime> dateTimes = p.shippingTimeList;
                            ShippingDateTime st = null;
                            if (dateTimes != null && !dateTimes.isEmpty()) {
                                st = dateTimes.get(0);
                            }
                            if (st != null) {
                                ShippingSelection ss = new ShippingSelection();
                                ss.dateName = st.dateName;
                                ss.date = st.date;
                                ss.timeName = st.timeList.get(0).timeName;
                                ss.time = st.timeList.get(0).time;
                                ss.specId = p.goodsList.get(0).specId;
                                bookingSelections.add(ss);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for a null or empty day list. Otherwise it returns the first day and its first
     * time, which needs a non-empty timeList. specId is left unset, which is fine for the material
     * selection that uses this method.
     */
    private ShippingSelection defaultShippingSelection(List<ShippingDateTime> dateTimes) {
        ShippingDateTime selectedTime = null;
        if (dateTimes != null && !dateTimes.isEmpty()) {
            selectedTime = dateTimes.get(0);
        }
        if (selectedTime != null) {
            ShippingSelection ss = new ShippingSelection();
            ss.dateName = selectedTime.dateName;
            ss.date = selectedTime.date;
            ss.timeName = selectedTime.timeList.get(0).timeName;
            ss.time = selectedTime.timeList.get(0).time;
            return ss;
        } else
            return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts. With no address set after returning, just a toast is shown.
        // Otherwise the header is refreshed and the chosen address's store and cart are loaded.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ADDRESS:
                    if (ScreenInfo.getAddressInfo() == null) {
                        showToast("您还未选择收货地址", Toast.LENGTH_SHORT);
                    } else {
                        refreshAddress();
                        saveSelectedAddress(ScreenInfo.getAddressInfo());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void onActivityDeleteClick(final Activities.Activity act) {
        // With one unit left, removing the activity deletes the whole group after a confirmation.
        // With more, the amount drops by one.
        if (act.amount == 1) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("确定删除组合商品吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteActivity(act.aId);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create().show();
        } else {
            updateActivityAmount(act);
        }
    }

    private void onGoodsMinusClick(final Goods goods) {

        // amount is parsed from its string. At exactly 1, the minus button asks before deleting
        // instead of going down to 0.
        if (1 == Integer.parseInt(goods.amount)) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("确定删除商品吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteGoods(goods);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create().show();
        } else {
            decreaseGoodsAmount(goods);
        }
    }

    private void decreaseGoodsAmount(final Goods goods) {
        // With no stock left, the only option offered is to delete the goods.
        if (0 == goods.stock) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("确定删除商品吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteGoods(goods);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create().show();
        } else {
            // An amount above stock is clamped down to the stock: amount 5 with stock 3 becomes 3.
            // Otherwise it drops by one: 4 becomes 3. The new value is written into goods before
            // the request, because updateGoodsAmount reads goods.amount.
            if (Integer.parseInt(goods.amount) > goods.stock) {
                goods.amount = Integer.toString(goods.stock);
            } else
                goods.amount = "" + (Integer.parseInt(goods.amount) - 1);
            updateGoodsAmount(goods);
        }

    }

    private void updateActivityAmount(final Activities.Activity act) {
        if (updateActivityRequest != null) {
            updateActivityRequest.cancel();
        }

        UpdateCartGoodsInfoRequest.Input input = UpdateCartGoodsInfoRequest.createInput();
        input.aId = act.aId;
        // Sends the absolute new amount, the current amount minus one as a string, with flag 4 to
        // mark an activity.
        input.num = String.valueOf(act.amount - 1);
        input.flag = 4;

        updateActivityRequest = new UpdateCartGoodsInfoRequest(input, getActivity(), UpdateCartGoodsInfoRequest.Response.class);
        sendRequest(updateActivityRequest, new RequestCallback<UpdateCartGoodsInfoRequest.Response>() {
            @Override
            public void onSuccess(BaseRequest request, UpdateCartGoodsInfoRequest.Response response) {
                updateActivityRequest = null;
                if (response != null) {
                    ScreenInfo.getCartInfo().updateCartItem(response.specId, response.aId, response.num);
                    loadCart();

                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.elvonia.merchant.goods_update"));
                    if (!TextUtils.isEmpty(response.message))
                        showToast(response.message);
                }
            }

            @Override
            public void onFailure(BaseRequest request, int errorCode, String message) {
                updateActivityRequest = null;
                showToast(TextUtils.isEmpty(message) ? "请求失败" : message);
            }
        });
    }

    private void updateGoodsAmount(final Goods goods) {
        if (updateGoodsRequest != null) {
            updateGoodsRequest.cancel();
        }

        final UpdateCartGoodsInfoRequest.Input input = UpdateCartGoodsInfoRequest.createInput();
        input.flag = goods.flag;
        input.num = goods.amount;
        input.specId = goods.specId;

        updateGoodsRequest = new UpdateCartGoodsInfoRequest(input, getActivity(), UpdateCartGoodsInfoRequest.Response.class);
        sendRequest(updateGoodsRequest, new RequestCallback<UpdateCartGoodsInfoRequest.Response>() {
            @Override
            public void onSuccess(BaseRequest request, UpdateCartGoodsInfoRequest.Response response) {
                updateGoodsRequest = null;
                // The cart reloads even when the response is null. The shared count is keyed by
                // the spec id that was sent, not one from the response.
                loadCart();
                if (response != null) {
                    ScreenInfo.getCartInfo().updateCartItem(input.specId, response.num);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.elvonia.merchant.goods_update"));
                    if (!TextUtils.isEmpty(response.message))
                        showToast(response.message);
                }
            }

            @Override
            public void onFailure(BaseRequest request, int errorCode, String message) {
                updateGoodsRequest = null;
                showToast(TextUtils.isEmpty(message) ? "请求失败" : message);
            }
        });
    }

    private void deleteActivity(final int aId) {
        if (deleteActivityRequest != null) {
            deleteActivityRequest.cancel();
        }

        // Activity deletes send specId "0" with flag 4 and the aId. On success the shared count
        // under the key "a" plus aId is set to 0, so aId 12 updates "a12".
        final DeleteGoodsFromCartRequest.Input input = DeleteGoodsFromCartRequest.createInput();
        input.aId = aId;
        input.flag = 4;
        input.specId = "0";

        deleteActivityRequest = new DeleteGoodsFromCartRequest(input, getActivity(), HttpCode.class);
        sendRequest(deleteActivityRequest, new RequestCallback() {
            @Override
            public void onSuccess(BaseRequest request, Object response) {
                ScreenInfo.getCartInfo().updateCartItem("a" + input.aId, 0);
                deleteActivityRequest = null;
                loadCart();
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.elvonia.merchant.goods_update"));
            }

            @Override
            public void onFailure(BaseRequest request, int errorCode, String message) {
                deleteActivityRequest = null;
                showToast(TextUtils.isEmpty(message) ? "删除商品失败" : message);
            }
        });
    }

    /**
     * Deletes one goods line by its flag and specId. On success the shared count for that spec is
     * set to 0, and the cart reloads.
     */
    private void deleteGoods(final Goods goods) {
        if (deleteGoodsRequest != null) {
            deleteGoodsRequest.cancel();
        }

        final DeleteGoodsFromCartRequest.Input input = DeleteGoodsFromCartRequest.createInput();
        input.flag = goods.flag;
        input.specId = goods.specId;

        deleteGoodsRequest = new DeleteGoodsFromCartRequest(input, getActivity(), HttpCode.class);
        sendRequest(deleteGoodsRequest, new RequestCallback() {
            @Override
            public void onSuccess(BaseRequest request, Object response) {
                ScreenInfo.getCartInfo().updateCartItem(input.specId, 0);
                deleteGoodsRequest = null;
                loadCart();

                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.elvonia.merchant.goods_update"));
            }

            @Override
            public void onFailure(BaseRequest request, int errorCode, String message) {
                deleteGoodsRequest = null;
                showToast(TextUtils.isEmpty(message) ? "删除商品失败" : message);
            }
        });
    }

    /**
     * Turns packages into groups for GroupedListView. The headers come from the shipping
     * selections, the footers from each package's shippingMsg, and the child rows are counted in
     * getChildrenCount and placed in getChildView. getView turns the list's flat row positions
     * back into a group and a child position.
     */
    private class PackageAdapter extends com.elvonia.mobile.widget.grouped_listview.GroupedListAdapter {
        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            PackageAdapter.HeaderViewHolder vh = null;
            // A recycled view is reused only if its tag is a header holder. Any other view causes
            // a fresh inflate.
            if (convertView == null || !(convertView.getTag() instanceof PackageAdapter.HeaderViewHolder)) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.cart_preorder_header, parent, false);
                vh = new PackageAdapter.HeaderViewHolder();
                vh.dateView = (TextView) view.findViewById(R.id.txt_receiving_date);
                vh.containerView = view.findViewById(R.id.container);
                vh.arrowView = view.findViewById(R.id.arrow);
                view.setTag(vh);
                convertView = view;
            } else {
                vh = (PackageAdapter.HeaderViewHolder) convertView.getTag();
            }

            ShippingSelection selection = (ShippingSelection) getHeaderData(position);
            if (selection != null) {
                // Packages with a selection show either the instant-delivery text or the chosen
                // labels, along with a clickable background and an arrow. Without a selection the
                // header only asks the user to note the time, with the arrow hidden.
                if (isInstantDelivery(position, selection, packages.get(position).shippingTimeList)) {
                    vh.dateView.setText("立刻送出，1小时达");
                    vh.dateView.setTextColor(getResources().getColor(R.color.K3));
                } else {
                    vh.dateView.setText("定时达" + selection.dateName + " " + selection.timeName);
                    vh.dateView.setTextColor(getResources().getColor(R.color.T3));
                }
                vh.containerView.setBackgroundResource(R.drawable.item_bg_selector_center);
                vh.arrowView.setVisibility(View.VISIBLE);
            } else {
                vh.dateView.setText("收货时间请备注");
                vh.dateView.setTextColor(getResources().getColor(R.color.T3));
                vh.containerView.setBackgroundResource(R.drawable.common_center_item_bg);
                vh.arrowView.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        public View getFooterView(int position, View convertView, ViewGroup parent) {
            PackageAdapter.FooterViewHolder vh = null;
            if (convertView == null || !(convertView.getTag() instanceof PackageAdapter.FooterViewHolder)) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.cart_preorder_footer, parent, false);
                vh = new PackageAdapter.FooterViewHolder();
                vh.postageInfoView = (TextView) view.findViewById(R.id.txt_postage_info);
                view.setTag(vh);
                convertView = view;
            } else {
                vh = (PackageAdapter.FooterViewHolder) convertView.getTag();
            }
            String data = (String) getFooterData(position);
            vh.postageInfoView.setText(data);
            return convertView;
        }

        @Override
        public int getGroupCount() {
            // Stays at 0 until the first cart arrives, even though packages starts out as an empty
            // list.
            return cart == null ? 0 : packages.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each activity takes 2 rows plus one row per goods: its header row, its goods rows
            // and a spacer. With no plain goods, the last spacer is left out. For example, 3 plain
            // goods with activities of 2 and 1 goods give 3 + 4 + 3 = 10 rows, and the same
            // activities with no plain goods give 4 + 3 - 1 = 6.
            OrderPackage pack = packages.get(groupPosition);
            int count = packages.get(groupPosition).goodsList.size();
            List<ActivityGoods> activities = pack.activities;
            if (activities != null && activities.size() != 0) {
                int activityCellCount = 0;
                for (ActivityGoods a : activities) {
                    activityCellCount = activityCellCount + 2 + a.goodsList.size();
                }

                if (count == 0) {
                    count = activityCellCount - 1;

                } else {
                    count = count + activityCellCount;
                }

            }
            return count;
        }

        @Override
        public int getGroupId(int position) {
            return position;
        }

        @Override
        public Object getHeaderData(int position) {
            OrderPackage aPack = packages.get(position);
            // A common package shows the single material selection. Any other package shows the
            // booking selection whose specId matches its first goods, or null, which draws the
            // header without an arrow.
            if (OrderPackage.PACKAGETYPE_ELVONIA_COMMON.equals(aPack.packageType)) {
                return materialSelection;
            } else {
                for (ShippingSelection s : bookingSelections) {
                    if (s.specId.equals(aPack.goodsList.get(0).specId)) {
                        return s;
                    }
                }
                return null;
            }
        }

        @Override
        public Object getFooterData(int position) {
            return packages.get(position).shippingMsg;
        }

        @Override
        public int getCount() {
            // Total child rows across all groups, found by the same counting that getView uses for
            // its mapping.
            int sum = 0;
            int groupCount = getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                sum += getChildrenCount(i);
            }
            return sum;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Walks the groups, adding up their child counts, to find the group that holds
            // position, then makes position relative to that group. For example, with child counts
            // [10, 6], flat position 12 becomes group 1, child 2.
            int subPos = 0;
            int offset = 0;
            final int groupCount = getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                int childCount = getChildrenCount(i);
                if (position < offset + childCount) {
                    subPos = i;
                    position -= offset;
                    break;
                } else {
                    offset += childCount;
                }
            }

            return getChildView(subPos, position, convertView, parent);
        }

        public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
            final OrderPackage pack = packages.get(groupPosition);
            List<ActivityGoods> activities = pack.activities;
            List<Goods> goodsList = pack.goodsList;
            // A package without activities has only plain goods, so the child position indexes
            // goodsList directly.
            if (activities == null || activities.size() == 0) {
                return getGoodsView(pack.goodsList.get(childPosition), null,
                        convertView, parent, false);
            } else {
                int activityCount = 0;
                if (goodsList == null) {
                    activityCount = 0;
                } else {
                    // activityCount holds the number of plain goods. It decides whether the last
                    // activity block keeps its spacer row.
                    activityCount = goodsList.size();
                }

                int position = 0;
                for (int i = 0; i < activities.size(); i++) {
                    final ActivityGoods a = activities.get(i);
                    final int count;
                    if (activityCount == 0 && i == activities.size() - 1)
                        count = a.goodsList.size() + 1;
                    else
                        count = a.goodsList.size() + 2;


                    // Finds the activity block that contains childPosition. Inside a block of n
                    // goods, row 0 is the activity header, rows 1 to n are its goods, and row n+1
                    // is the spacer. For n = 2: 0 is the header, 1 and 2 are goods, 3 is the
                    // spacer.
                    if (position + count > childPosition) {
                        int pos = childPosition - position;
                        if (pos == 0) {
                            return getActivityView(a.activity, convertView, parent);
                        } else if (pos == a.goodsList.size() + 1) {
                            return getSpacerView();
                        } else {
                            // isLast marks the last goods row of a block. It is forced to false
                            // for the final block when no plain goods follow, since that block has
                            // no spacer below it.
                            boolean isLast = pos == a.goodsList.size();
                            return getGoodsView(a.goodsList.get(pos - 1), a.activity,
                                    convertView, parent, activityCount != 0 || i != activities.size() - 1 ? isLast : false);
                        }

                    } else {
                        position += count;
                    }
                }


                // Rows after all activity blocks are plain goods, indexed from 0 by subtracting
                // the rows the blocks used.
                return getGoodsView(pack.goodsList.get(childPosition - position), null,
                        convertView, parent, false);
            }

        }


        private View getGoodsView(final Goods goods, final Activities.Activity activity, View convertView, ViewGroup parent, boolean isLast) {
            // Only a ScrollLinerLayout row can be reused. The plus and minus listeners are set
            // once, at inflate time, and read the goods from item.getData(), so they follow
            // whatever goods the row is bound to later.
            if ((convertView == null) || (!(convertView instanceof ScrollLinerLayout))) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.cart_detail_item_layout, parent, false);
                CartGoodSItem goodSItem = (CartGoodSItem) convertView.findViewById(R.id.cart_item);
                View deleteView = convertView.findViewById(R.id.delete_view);
                GoodsViewHolder holder = new GoodsViewHolder();
                holder.goodsItem = goodSItem;
                holder.deleteView = deleteView;
                convertView.setTag(holder);


                goodSItem.setChangeCountLisener(new CartGoodSItem.ChangeCountListener() {
                    @Override
                    public void onAddClick(final CartGoodSItem item) {
                        addGoodsToCart(item.getData());
                    }

                    @Override
                    public void onDeleteClick(final CartGoodSItem item) {
                        onGoodsMinusClick(item.getData());
                    }
                });
            }


            View deleteView = convertView.findViewById(R.id.delete_view);
            final ScrollLinerLayout layout = (ScrollLinerLayout) convertView;

            final int activityId;
            if (activity == null) activityId = -1;
            else activityId = activity.aId;

            // The delete listener is replaced on every bind because it captures this row's goods
            // and activity id. A positive activity id deletes the whole activity group instead of
            // the single goods.
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The swiped-open row slides back before the confirmation dialog appears.
                    layout.slideTo(0);
                    String title = activityId > 0 ? "确定删除此组商品吗？" : "确定删除商品吗？";
                    new AlertDialog.Builder(getActivity())
                            .setTitle(title)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (activityId > 0) {
                                        deleteActivity(activityId);
                                    } else
                                        deleteGoods(goods);

                                }
                            })
                            .setNegativeButton("取消", null)
                            .create().show();
                }
            });

            // Only goods inside an activity with a positive aId are bound as activity goods. Plain
            // goods pass a null activity and get false.
            boolean isActivitiesGoods = activity == null ? false : activity.aId > 0;
            ((GoodsViewHolder) convertView.getTag()).goodsItem.bind(goods, isActivitiesGoods, isLast);

            return convertView;
        }

        private View getActivityView(final Activities.Activity activity, View convertView, ViewGroup parent) {
            final CartActivityItem tagView;
            // The listener is rebuilt on reuse as well, because it captures the activity for this
            // row and a recycled view may belong to a different one.
            if ((convertView == null) || (!(convertView instanceof CartActivityItem))) {
                tagView = new CartActivityItem(getContext());
                tagView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tagView.setChangeCountListener(new CartActivityItem.ChangeCountListener() {
                    @Override
                    public void onAddClick(final CartActivityItem item) {
                        addActivityToCart(activity);
                    }

                    @Override
                    public void onDeleteClick(CartActivityItem item) {
                        onActivityDeleteClick(activity);
                    }
                });
            } else {
                tagView = (CartActivityItem) convertView;
                tagView.setChangeCountListener(new CartActivityItem.ChangeCountListener() {
                    @Override
                    public void onAddClick(final CartActivityItem item) {
                        addActivityToCart(activity);
                    }

                    @Override
                    public void onDeleteClick(CartActivityItem item) {
                        onActivityDeleteClick(activity);
                    }
                });
            }
            tagView.bindActivity(activity);
            return tagView;
        }

        /**
         * A new 5dp-high blank row is made on every call and is never recycled. It separates
         * activity blocks.
         */
        private View getSpacerView() {
            View v = new View(getContext());
            int height = DebugFlags.dpToPx(getContext(), 5F);
            v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return v;
        }

        private class HeaderViewHolder {
            public View containerView;
            public TextView dateView;
            public View arrowView;
        }

        private class FooterViewHolder {
            public TextView postageInfoView;
        }

        private class GoodsViewHolder {
            public View deleteView;
            public CartGoodSItem goodsItem;
        }
    }

    /**
     * Only common packages with a day list and a selection can qualify. The selection must carry
     * the first day's label "今天" and a time label containing "送", and its time must equal that
     * day's first slot.
     */
    private boolean isInstantDelivery(int position, ShippingSelection selection, List<ShippingDateTime> dateTimes) {
        if (!packages.get(position).packageType.equals(OrderPackage.PACKAGETYPE_ELVONIA_COMMON))
            return false;
        if (dateTimes == null || dateTimes.size() == 0)
            return false;
        if (selection == null)
            return false;

        ShippingDateTime selectedDay = dateTimes.get(0);
        return selection.dateName.equals("今天")
                && selection.timeName.contains("送")
                && selectedDay.timeList.size() > 0
                && selection.time.equals(selectedDay.timeList.get(0).time);

    }
}
