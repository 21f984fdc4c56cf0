/*
 * Shows one goods item, named by the id and specid query parameters of the launching intent's data
 * URI, and lets the user add it to the cart. onCreate wires the views, then starts two independent
 * requests. The detail request fills the banner, dots, name, prices, label, limit, hot goods and
 * stock state through handleResult, and the activity request appends one promotion row per
 * returned activity. The add-cart area starts disabled and is enabled only when the detail reports
 * the item in stock. Its first tap slides the cart bar before sending the add request, later taps
 * send it at once, and each success updates the shared cart count and badge.
 */
package com.elvonia.mobile.business.goods;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.elvonia.network.BaseRequest;
import com.elvonia.network.RequestCallback;
import com.elvonia.mobile.common.AppConfig;
import com.elvonia.mobile.common.CartAnimator;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.common.TransitionHelper;
import com.elvonia.mobile.data.Activities;
import com.elvonia.mobile.data.Goods;
import com.elvonia.mobile.data.GoodsDetails;
import com.elvonia.mobile.data.GoodsMsg;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.request.AddGoodsCartRequest;
import com.elvonia.mobile.request.GoodsActivityDetailRequest;
import com.elvonia.mobile.request.GoodsDetailRequest;
import com.elvonia.mobile.widget.GoodsGroupPurchaseItem;
import com.elvonia.mobile.widget.HorizontalListView;
import com.elvonia.mobile.widget.LKNetworkImageView;
import com.ellatra.mobile.taocz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends LKTitleBarActivity implements View.OnClickListener {
    /**
     * Set only from a non-null detail response, so it stays null until the first successful detail
     * load and gates all detail rendering in handleResult.
     */
    private GoodsMsg goodsMsg;
    /**
     * Starts as an empty list in initViews and is replaced by the server's hot list, which is also
     * the adapter's list, so click positions index the same items.
     */
    private List<Goods> hotGoods;
    private HorizontalListView mRecommendListView;
    private GoodsHorizontalAdapter mHots;
    private ScrollView scrollView;
    /**
     * Banner zoom-and-fade effect built once in initBannerAnimation and restarted on resume, on
     * any scroll-view touch and on each add-cart tap.
     */
    private AnimationSet myAnim;
    /**
     * Pending activity request, or null when none; a new load cancels the old one first.
     */
    private GoodsActivityDetailRequest mActivityRequest;
    private List<Activities> activities;
    private List<Goods> mRecommendGoods;
    /**
     * Built from the image list on each detail load; onClick reads it, which is only reachable
     * after that load enables the button.
     */
    private List<LKNetworkImageView> bannerImages;
    /**
     * Same list object as goodsMsg.goodsImageList, so doubling it also doubles that list.
     */
    private List<String> imgs;
    private LinearLayout mLlDotsGroup;
    private LinearLayout.LayoutParams params;
    /**
     * False until the first slide animation finishes; decides whether a tap animates the cart bar
     * or goes straight to the request.
     */
    private boolean cartAdded;
    /**
     * Pending detail request; handleResult and handleError compare against it by identity to tell
     * which call the result belongs to, then clear it.
     */
    private GoodsDetailRequest mDetailRequest;
    private BadgeView mBvGoodsCount;
    private ImageView mStockOutImage;
    private ImageView mGoodsCartImage;
    private RelativeLayout maddCartLayout;// 加入购物车布局
    private LinearLayout mcartLinear;
    private LinearLayout mGoodsActivityLinear;
    private TextView mBtAddCart;// 购物车的中添加购物车button
    private TextView mGoodsNameView;// 商品名
    private TextView mOldPriceView;// 老价格
    private TextView mNewPriceView;// 新价格
    private TextView mSellNumberView;// 销量
    private TextView mRecommendTitle;
    private TextView limitView;// 限购
    private String goodsId;
    private String specid;
    private GoodsDetails mGoodsDetails;
    private LKNetworkImageView mLabelIcon;
    private ViewPager mAdsViewPager;// banner
    private DetailBannerAdapter mBannerAdapter;
    private TextView mAdsIndicator;
    private GoodsGroupPurchaseItem mGroupPurchaseItem;
    /**
     * Pending add-to-cart request, cleared in both callbacks and cancelled if another add starts
     * first.
     */
    private AddGoodsCartRequest mCartRequest;
    /**
     * Quantity sent with every add request; nothing in this class changes it from 1.
     */
    private int goodsCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.goodsdetail_activity);
        setTitleText("商品详情");
        // The right title button returns to the first tab of the main screen, clearing the
        // activities above it instead of stacking a new one.
        getTitleBar().setRightButton("", getResources().getDrawable(R.drawable.home_logo01), new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent mIntent = IntentFactory.mainTab(0).toIntent();
                mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);

            }
        });
        // initViews must come first: it reads goodsId and specid and binds the views that both
        // loads write into.
        initViews();
        loadGoodsDetail();
        loadActivities();

    }

    @Override
    protected void onResume() {
        // Restarts the banner effect each time the screen comes back; onPause clears it so it does
        // not keep running in the background.
        super.onResume();
        mAdsViewPager.setAnimation(myAnim);
        myAnim.start();
        updateBadgeCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAdsViewPager.clearAnimation();
    }

    private void initViews() {
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        // Any touch on the scroll view restarts the banner effect; returning false lets the scroll
        // view still handle the touch.
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mAdsViewPager.setAnimation(myAnim);
                myAnim.start();
                return false;
            }
        });
        mStockOutImage = (ImageView)this.findViewById(R.id.stockout_mark);
        mRecommendListView = (HorizontalListView) findViewById(R.id.recomed_listview);
        mRecommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = IntentFactory.goodsDetail(hotGoods.get(position).goodsId, hotGoods.get(position).specId).toIntent();
                String trans = getResources().getString(R.string.trans);
                TransitionHelper.startActivity(GoodsDetailActivity.this, view, trans, mIntent);
            }
        });
        mRecommendTitle = (TextView) this.findViewById(R.id.recomed_title);
        mBtAddCart = (TextView) this.findViewById(R.id.bt_addcart);// 添加购物车button
        mGoodsNameView = (TextView) this.findViewById(R.id.goodsname);// 商品名
        mOldPriceView = (TextView) this.findViewById(R.id.oldprice);
        mNewPriceView = (TextView) this.findViewById(R.id.newprice);
        mSellNumberView = (TextView) this.findViewById(R.id.sellnumber);
        limitView = (TextView) this.findViewById(R.id.goods_detail_limit);
        mGoodsCartImage = (ImageView) this.findViewById(R.id.goods_cart_image);// 购物车
        // The badge is attached to the cart icon and shows the shared cart count from ScreenInfo.
        mBvGoodsCount = new BadgeView(this);
        mBvGoodsCount.setTargetView(mGoodsCartImage);
        mBvGoodsCount.setTextSize(8);
        mGoodsActivityLinear = (LinearLayout) findViewById(R.id.linear_activity);
        mLabelIcon = (LKNetworkImageView) findViewById(R.id.label_icon);
        maddCartLayout = (RelativeLayout) findViewById(R.id.addcart);
        mcartLinear = (LinearLayout) findViewById(R.id.cart_linear);
        mcartLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = IntentFactory.goodsDetailCart().toIntent();
                startActivity(mIntent);
            }
        });
        maddCartLayout.setOnClickListener(this);
        mAdsViewPager = (ViewPager) findViewById(R.id.goods_detail_ads);
        mAdsIndicator = (TextView) findViewById(R.id.goods_detail_ads_indicator);
        mLlDotsGroup = (LinearLayout) findViewById(R.id.goods_details_ad_points_group);
        // Either query parameter is null when absent from the data URI; both are passed as they
        // are to the requests.
        goodsId = getIntent().getData().getQueryParameter("id");
        specid = getIntent().getData().getQueryParameter("specid");
        hotGoods = new ArrayList<Goods>();
        initBannerAnimation();
        // Disabled until a detail response with tip 0 enables it, so the cart cannot be used
        // before the goods data exist.
        maddCartLayout.setEnabled(false);

    }

    /**
     * 动画
     */
    private void initBannerAnimation() {
        // Zoom from 1.0 to 1.4 about the center over 6000 ms, with a fade from opaque to clear
        // during the last 2000 ms (offset 4000); the whole set waits 2000 ms before starting, so
        // one run takes 8000 ms.
        myAnim = new AnimationSet(true);
        Animation anim1 = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim1.setDuration(6000);

        Animation anim2 = new AlphaAnimation(1f, 0f);
        anim2.setDuration(2000);
        anim2.setStartOffset(4000);
        myAnim.addAnimation(anim1);
        myAnim.addAnimation(anim2);
        myAnim.setStartOffset(2000);
        myAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the effect ends the banner is handed to CartAnimator to restore the view.
                CartAnimator.getInstance().resetView(mAdsViewPager);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }
        });
    }

    // 刷新购物车角标
    private void updateBadgeCount() {
        // Reads the count held by the shared cart object, which addToCart updates, so the badge
        // reflects adds made here and on other screens when resumed.
        mBvGoodsCount.setBadgeCount(ScreenInfo.getCart().getCount());
    }

    private void addToCart() {
        // Cancels an add still in flight so only the latest tap's response is applied.
        if (mCartRequest != null)
            mCartRequest.cancel();

        AddGoodsCartRequest.Input mInput = new AddGoodsCartRequest.Input();
        // Needs mGoodsDetails, which exists once the detail load has enabled the add-cart area.
        mInput.specId = mGoodsDetails.goodsMsg.specId;
        mInput.flag = mGoodsDetails.goodsMsg.flag;
        mInput.num = goodsCount;

        mCartRequest = new AddGoodsCartRequest(mInput, this, AddGoodsCartRequest.Response.class);
        startRequest(mCartRequest, new RequestCallback<AddGoodsCartRequest.Response>() {

            @Override
            public void onSuccess(BaseRequest request, AddGoodsCartRequest.Response data) {
                mCartRequest = null;
                // Stores the server's quantity for this spec in the shared cart, then a local
                // broadcast tells listeners in the app that goods changed.
                ScreenInfo.getCart().updateCount(data.specId, data.num);
                Intent intent = new Intent("com.elvonia.merchant.goods_update");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                // A non-empty server message is shown as a toast; an empty one is skipped.
                if (!data.message.equals("")) {
                    showLongToast(data.message);
                }
                updateBadgeCount();
            }

            @Override
            public void onFailure(BaseRequest request, int code, String msg) {
                mCartRequest = null;
                // A redirect status opens the web login screen, and a toast still follows with the
                // server text or a default.
                if (code == AppConfig.STATUS_REDIRECT) {
                    Intent intent = IntentFactory.loginWeb().toIntent();
                    startActivity(intent);
                }
                showLongToast(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                updateBadgeCount();
            }
        });
    }

    // 加载活动信息
    private void loadActivities() {
        if (mActivityRequest != null)
            mActivityRequest.cancel();

        GoodsActivityDetailRequest.Input mInput = new GoodsActivityDetailRequest.Input();

        // An empty or absent specid leaves specId unset; a non-numeric value makes parseInt throw
        // a NumberFormatException.
        if (!TextUtils.isEmpty(specid)) {
            mInput.specId = Integer.parseInt(specid);
        }

        mActivityRequest = new GoodsActivityDetailRequest(this, mInput, GoodsActivityDetailRequest.Response.class);
        startRequest(mActivityRequest, new RequestCallback<GoodsActivityDetailRequest.Response>() {

            @Override
            public void onSuccess(BaseRequest request, GoodsActivityDetailRequest.Response data) {
                mActivityRequest = null;
                // A null body or list ends silently with no rows added.
                if(data==null||data.activities==null)return;
                activities = data.activities;
                // Each activity gets its own row view appended to the activity layout, in server
                // order.
                for (int i = 0; i < activities.size(); i++) {
                    mGroupPurchaseItem = new GoodsGroupPurchaseItem(getApplication());
                    mGroupPurchaseItem.setValue(activities.get(i));
                    mGoodsActivityLinear.addView(mGroupPurchaseItem);
                }
            }

            @Override
            public void onFailure(BaseRequest request, int code, String msg) {
                mActivityRequest = null;
                showLongToast(TextUtils.isEmpty(msg) ? "网络不给力请稍后再试" : msg);
            }
        });
    }

    private void loadGoodsDetail() {
        if (mDetailRequest != null)
            mDetailRequest.cancel();

        GoodsDetailRequest.Input mInput = new GoodsDetailRequest.Input();
        mInput.goodsId = goodsId;
        mInput.specId = specid;

        // The loading indicator is hidden in both callbacks before the result is handled.
        showLoading("载入中");
        mDetailRequest = new GoodsDetailRequest(this, mInput, GoodsDetails.class);
        startRequest(mDetailRequest, new RequestCallback() {
            @Override
            public void onSuccess(BaseRequest request, Object data) {
                hideLoading();
                handleResult(request, data);
            }

            @Override
            public void onFailure(BaseRequest request, int code, String msg) {
                hideLoading();
                // A redirect status opens the web login screen, then handleError shows the
                // message.
                if (code == AppConfig.STATUS_REDIRECT) {
                    Intent intent = IntentFactory.loginWeb().toIntent();
                    startActivity(intent);
                }
                handleError(request, msg);
            }
        });
    }

    /**
     * 处理请求结果
     */
    public void handleResult(BaseRequest request, Object data) {

        // Results are matched to the request object by identity; a response for any other request
        // is ignored.
        if (request == mDetailRequest) {
            mDetailRequest = null;
            mGoodsDetails = (GoodsDetails) data;

            // A null response leaves goodsMsg with its previous value, null on the first load,
            // which then skips all rendering.
            if (mGoodsDetails != null) {
                goodsMsg = mGoodsDetails.goodsMsg;
            }
            if (goodsMsg != null) {
            	bannerImages = new ArrayList<LKNetworkImageView>();
            	imgs = mGoodsDetails.goodsMsg.goodsImageList;
            	// With no images the banner and dots are skipped; name, price, hot goods and stock
            	// state are still filled in.
            	if (imgs != null && imgs.size() > 0) {
                // size is taken before any doubling, so it counts the real images and the dots:
                // one 20 by 20 pixel dot per image with a 10 pixel left margin.
                int size = imgs.size();
                for (int i = 0; i < size; i++) {
                    View view = new View(this);
                    view.setBackgroundResource(R.drawable.indicator_detail_ped);
                    params = new LinearLayout.LayoutParams(20, 20);
                    params.leftMargin = 10;
                    view.setLayoutParams(params);
                    view.setEnabled(false);
                    mLlDotsGroup.addView(view);
                }
                // Two images become four in the order A, B, A, B, while size stays 2, so page
                // positions still map to the two dots.
                if (imgs.size() == 2){
                	imgs.addAll(imgs);
                }
                // Iterates the same list as imgs, so after doubling it creates four image views
                // for two images.
                for (int i = 0; i < mGoodsDetails.goodsMsg.goodsImageList.size(); i++) {
                    LKNetworkImageView mImage = new LKNetworkImageView(this);
                    mImage.setUrl(mGoodsDetails.goodsMsg.goodsImageList.get(i));
                    bannerImages.add(mImage);
                }

                mBannerAdapter = new DetailBannerAdapter(this, imgs, bannerImages);
                mAdsViewPager.setAdapter(mBannerAdapter);
                // A lone image starts at page 0; otherwise the pager starts at a multiple of the
                // list length, for example 3 images give page 300 and 300 % 3 = 0, so the first
                // page matches the first dot lit on the next line.
                if (imgs.size() < 2) {
                    mAdsViewPager.setCurrentItem(0);
                } else {
                    mAdsViewPager.setCurrentItem(imgs.size() * 100);
                }
                mLlDotsGroup.getChildAt(0).setBackgroundResource(R.drawable.indicator_detail_cur);
                mAdsViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Maps the page to its dot by the real image count, for example page 401
                        // with two images gives dot 1; all dots are reset first so only one is
                        // lit.
                        int realpostion = position % size;
                        for (int i = 0; i < mLlDotsGroup.getChildCount(); i++) {
                            mLlDotsGroup.getChildAt(i).setBackgroundResource(R.drawable.indicator_detail_ped);
                        }
                        mLlDotsGroup.getChildAt(realpostion).setBackgroundResource(R.drawable.indicator_detail_cur);
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }
                });
            	}
                // These fields are filled even when there are no images, so a detail without a
                // banner still shows its text, price and stock state.
                mSellNumberView.setText("月销量 " + goodsMsg.sales);// 销量
                int flag = goodsMsg.flag;
                mGoodsNameView.setText(goodsMsg.goodsName);// 商品名称
                // Only the first label's image is shown; no labels hides the icon and frees its
                // space.
                if (goodsMsg.labels != null && goodsMsg.labels.size() != 0) {
                	mLabelIcon.setUrl(goodsMsg.labels.get(0).imageUrl);
                    mLabelIcon.setVisibility(View.VISIBLE);
                } else {
                    mLabelIcon.setVisibility(View.GONE);
                }
                // Zero or a negative limit leaves the limit text as laid out.
                if (goodsMsg.limitCount > 0) {
                    limitView.setText("限购" + goodsMsg.limitCount + "件");
                }

                // The struck-through old price needs a non-empty market price, flag 2 and a market
                // price above the current one, for example market "12.50", price "9.90" and flag 2
                // show "￥12.50" crossed out.
                if (!goodsMsg.marketPrice.equals("") && flag == 2 && Double.parseDouble(goodsMsg.marketPrice) > Double.parseDouble(goodsMsg.price)) {
                    mOldPriceView.setText("￥" + goodsMsg.marketPrice);
                    mOldPriceView.getPaint().setFlags(mOldPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    mOldPriceView.setVisibility(View.VISIBLE);
                } else {
                    mOldPriceView.setVisibility(View.INVISIBLE);// 默认是隐藏的,只不过占了个位置
                }
                mNewPriceView.setText(goodsMsg.price);// 现价
                // Hot goods replace the list and adapter only when the server sends at least one;
                // the title comes from the same response.
                boolean hotExist = (mGoodsDetails != null) & (mGoodsDetails.hotGoodsList.goodsList.size() > 0);
                if (hotExist) {
                	mRecommendTitle.setText(mGoodsDetails.hotGoodsList.operationInfo.title);
                    hotGoods = mGoodsDetails.hotGoodsList.goodsList;
                    mHots = new GoodsHorizontalAdapter(this, hotGoods);
                    mRecommendListView.setAdapter(mHots);
                }
                // tip 1 marks the item out of stock and disables adding; tip 0 enables it; any
                // other value leaves the button as it was, disabled on a first load.
                if(goodsMsg.tip == 1){//缺货
                	mStockOutImage.setVisibility(View.VISIBLE);
                	maddCartLayout.setBackgroundColor(getResources().getColor(R.color.buttonBack));
                	maddCartLayout.setEnabled(false);
                }else if(goodsMsg.tip == 0){
                	mStockOutImage.setVisibility(View.GONE);
                	maddCartLayout.setBackgroundColor(getResources().getColor(R.color.K1));
                	maddCartLayout.setEnabled(true);
                }
            }
        } else if (request == mCartRequest) {
        	// An empty result shows the default already-in-cart toast, otherwise the result text;
        	// both close the screen.
        	if (data == null || data.toString().equals("")) {
                mCartRequest = null;
                showLongToast("宝贝已经在购物车啦，快去看看吧");
                finish();
            } else {
                mCartRequest = null;
                showLongToast(data.toString());
                finish();
            }
        }
    }

    /**
     * Clears whichever tracked request failed and shows the server message; other requests are
     * ignored.
     */
    public void handleError(BaseRequest request, String msg) {
        if (request == mDetailRequest) {
            mDetailRequest = null;
            showLongToast(msg);
        } else if (request == mCartRequest) {
            mCartRequest = null;
            showLongToast(msg);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == maddCartLayout) {
            mAdsViewPager.setAnimation(myAnim);
            myAnim.start();
            // 商品抛物线
            int[] end_location = new int[2];
            // Two points for the fly effect: this one uses the cart bar's width and the screen
            // height.
            int[] goodLocation = new int[] { mcartLinear.getWidth(), ScreenInfo.getScreen().getHeight() };
            mAdsViewPager.getLocationInWindow(end_location);
            // Turns the banner's window position into its center, for example a 720 by 720 banner
            // at (0, 100) gives (360, 460).
            end_location[0] += mAdsViewPager.getWidth() / 2;
            end_location[1] += mAdsViewPager.getHeight() / 2;
            // bannerImages is set here, because the button is enabled only after a detail load.
            // The fly animation runs only when there is at least one image.
            if (!bannerImages.isEmpty())
                CartAnimator.getInstance().startFlyAnimation(this, bannerImages.get(0), end_location, goodLocation);
            // 购物车动画
            CartAnimator.getInstance().startCartAnimation(this, mGoodsCartImage);

            // 添加购物车
            if (cartAdded) {
                // After the first slide, taps send the add request at once without moving the bar
                // again.
                addToCart();
            } else {
                animateAddToCart();
            }
        }
    }

    /**
     * 将商品加入购物车的动画效果
     *
     */
    private void animateAddToCart() {
        // Slides the cart bar right by its own width over 500 ms and keeps it there until the end
        // handler runs.
        TranslateAnimation moveBuyBt = new TranslateAnimation(0f, mcartLinear.getWidth(), 0f, 0f);
        moveBuyBt.setDuration(500);
        moveBuyBt.setFillAfter(true);
        moveBuyBt.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // 去除动画效果
                mcartLinear.clearAnimation();

                // Clearing the animation drops its kept offset, and the bar gets new layout params
                // of the same width, full height and zero margins; only then is the first add sent
                // and the flag set, so later taps skip this slide.
                RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(mcartLinear.getWidth(), RelativeLayout.LayoutParams.MATCH_PARENT);
                para.setMargins(0, 0, 0, 0);
                mcartLinear.setLayoutParams(para);
                addToCart();
                cartAdded = true;
            }
        });
        mcartLinear.startAnimation(moveBuyBt);

        // 修改购物车动画
        TranslateAnimation moveCartBt = new TranslateAnimation(0f, mcartLinear.getWidth() / 2, 0f, 0f);
        moveCartBt.setDuration(500);
        moveCartBt.setFillAfter(true);
        mBtAddCart.startAnimation(moveCartBt);

    }
}
