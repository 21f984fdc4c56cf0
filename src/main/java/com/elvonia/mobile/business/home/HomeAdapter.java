/*
 * Fills a RecyclerView with the home screen, all from one HomeIndex. The rows are an optional
 * banner row, the quick-entry icons, the category icons, and then floor sections, each a header
 * row followed by its goods. getItemViewType, getItemCount and the index helpers work everything
 * out from list sizes alone, so bindData must run before layout, and any change to those lists
 * needs bindData and a refresh. onBindViewHolder maps each position back into its source list and
 * wires clicks that start activities. The banner pager and its scroll Handler are static, so every
 * instance shares one auto-scroll chain.
 */
package com.elvonia.mobile.business.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.mobile.common.CartAnimator;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.data.Goods;
import com.elvonia.mobile.data.HomeIndex;
import com.elvonia.mobile.data.OperationInfo;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.intent.UrlIntentBuilder;
import com.elvonia.mobile.widget.GoodsBriefShow;
import com.elvonia.mobile.widget.LKNetworkImageView;
import com.ellatra.mobile.taocz.R;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {
    /**
     * Shared by every instance. Its MSG_SCROLL messages move whatever pager bannerPager holds when
     * they arrive.
     */
    private static BannerHandler bannerHandler;
    /**
     * Written by bindBanner and by the attach listener, and set to null on detach. A queued
     * MSG_SCROLL always acts on the latest value.
     */
    private static ViewPager bannerPager;
    private static int typeBanner;
    private static int typeGoods;
    private static int typeQuickCategory;
    private static int typeQuickEntry;
    private static int typeRecommendHeader;
    private HomeIndex homeIndex;
    /**
     * Either 0 or 1, set by bindData. Every position calculation subtracts it before indexing the
     * lists.
     */
    private int bannerCount = 0;
    private int cateLineNum = 1;
    private Context context;
    /**
     * The last position given to animateItem. Only a larger position replays the animation.
     */
    private int lastAnimPosition = -1;
    /**
     * The goods view whose plus button was tapped last, kept for getLastAddGoods.
     */
    private GoodsBriefShow lastAddGoods;
    private Animation scaleInAnimation;
    private OnGoodsAddListener goodsAddListener;
    private int quickEnterLineNum;
    private int quickEntrySpan = 2;

    static {
        // These values must match the literal case numbers in getSpanSize, onCreateViewHolder and
        // getSubPosition, which switch on the numbers directly.
        HomeAdapter.typeBanner = 0;
        HomeAdapter.typeQuickEntry = 2;
        HomeAdapter.typeQuickCategory = 3;
        HomeAdapter.typeGoods = 1;
        HomeAdapter.typeRecommendHeader = 4;
        // The no-argument Handler binds to the Looper of the thread that first loads HomeAdapter.
        HomeAdapter.bannerHandler = new BannerHandler();
    }

    /**
     * quickEnterLineNum starts at 4 until bindData replaces it. The scale-in animation is loaded
     * once and reused for every item.
     */
    public HomeAdapter(Context context) {
        this.quickEnterLineNum = 4;
        this.context = context;
        this.scaleInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.scale_in);
    }

    public GoodsBriefShow getLastAddGoods() {
        return this.lastAddGoods;
    }

    /**
     * Keeps a reference to the index and does not refresh the list itself. A non-null adList
     * counts as one banner row even when it is empty, and bindBanner then hides the pager.
     */
    public void bindData(HomeIndex homeIndex) {
        this.homeIndex = homeIndex;
        this.cateLineNum = homeIndex.lineCateNum;
        this.quickEnterLineNum = homeIndex.lineQuickEnterNum;
        this.bannerCount = ((homeIndex.adList == null) ? 0 : 1);
    }

    // Grid span for the item at the given position, by view type.
    public int getSpanSize(final int position) {
        // Banner and floor header rows keep 4, the largest span returned. Goods and categories get
        // 2 and quick entries get 1. The type comes from getItemViewType, so these spans follow
        // the same position ranges.
        int spanSize = 4;
        switch (this.getItemViewType(position)) {
            case 0:
            case 4:
                break;
            case 1:
                spanSize = 2;
                break;
            case 2:
                spanSize = 1;
                break;
            case 3:
                spanSize = 2;
                break;
            default: {
                spanSize = 0;
                break;
            }
        }
        return spanSize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // An unknown type returns a null holder. Each layout is inflated without a parent, so the
        // layout_ attributes on each XML root are not applied.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            default: {
                holder = null;
                break;
            }
            case 0: {
                holder = new BannerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_index, null));
                break;
            }
            case 1: {
                holder = new GoodsBriefHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_goods_brief, null));
                break;
            }
            case 2: {
                holder = new QuickEntryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quick_entry_item, null));
                break;
            }
            case 3: {
                holder = new CategoryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quick_category_item, null));
                break;
            }
            case 4: {
                holder = new RecommendHeaderHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommended_goods_header, null));
                break;
            }
        }
        return holder;
    }

    /**
     * Animates and attaches the view to CartAnimator only when the position moves past the last
     * one seen. Either way the position is recorded, so scrolling back and then forward again
     * replays the animation.
     */
    private void animateItem(final View view, final int position, final Animation animation) {
        if (position > this.lastAnimPosition) {
            view.startAnimation(animation);
            CartAnimator.getInstance().attachView(view);
            this.lastAnimPosition = position;
        } else {
            this.lastAnimPosition = position;
        }
    }

    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder holder) {
        // Only quick-entry icons are detached from CartAnimator when their holder is recycled.
        if (holder instanceof QuickEntryHolder) {
            CartAnimator.getInstance().detachView(((QuickEntryHolder) holder).icon);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The banner binds into its own item view, and a null adList would reach bindBanner
        // unchecked.
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).bindBanner(((BannerHolder) holder).getItemView(), this.homeIndex.adList);
        } else if (holder instanceof GoodsBriefHolder) {
            final GoodsBriefHolder goodsBriefHolder = (GoodsBriefHolder) holder;
            // Goods rows are found by floor and then by index inside that floor, not through
            // getSubPosition, because each floor adds a header row before its goods.
            final int louIndex = this.getLouIndex(position);
            final int goodsIndex = this.getGoodsIndex(position);
            goodsBriefHolder.position = position;
            final Goods goods = this.homeIndex.louList.get(louIndex).goodsList.get(goodsIndex);
            goodsBriefHolder.goodsView.bindGoods(goods);
            // A new listener is set on every bind and captures this goods, so a recycled view
            // always acts on the goods bound to it last.
            goodsBriefHolder.goodsView.setOnAddGoodsClickListener(new GoodsBriefShow.OnAddGoodsClickListener() {
                @Override
                public void onPlusClicked(final View view) {
                    // Steps run in this order: the listener is notified, the fly-to-cart animation
                    // starts from the image's window position, and the "com.elvonia.add_cart" local
                    // broadcast is sent. lastAddGoods then keeps the tapped view for
                    // getLastAddGoods.
                    if (HomeAdapter.this.goodsAddListener != null) {
                        HomeAdapter.this.goodsAddListener.onGoodsAdd(goods);
                    }
                    final int[] array = new int[2];
                    goodsBriefHolder.goodsView.getImageView().getLocationInWindow(array);
                    // The context is cast to Activity, so the adapter must be built with an
                    // Activity for the plus button to work.
                    CartAnimator.getInstance().startAddCartAnimation((Activity) HomeAdapter.this.context, goodsBriefHolder.goodsView.getImageView(), array);
                    LocalBroadcastManager.getInstance(HomeAdapter.this.context).sendBroadcast(new Intent("com.elvonia.add_cart"));
                    HomeAdapter.this.lastAddGoods = goodsBriefHolder.goodsView;
                }
            });
            goodsBriefHolder.goodsView.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    // The detail screen is opened by both goodsId and specId of the captured
                    // goods.
                    HomeAdapter.this.context.startActivity(IntentFactory.goodsDetail(goods.goodsId, goods.specId).toIntent());
                }
            });
        } else if (holder instanceof QuickEntryHolder) {
            final QuickEntryHolder quickEntryHolder = (QuickEntryHolder) holder;
            quickEntryHolder.position = position;
            // Quick entries sit right after the banner row. With one banner row, position 5 reads
            // quickEnterList entry 4.
            quickEntryHolder.icon.setUrl(this.homeIndex.quickEnterList.get(this.getSubPosition(HomeAdapter.typeQuickEntry, position)).icon);
            final String url = this.homeIndex.quickEnterList.get(this.getSubPosition(HomeAdapter.typeQuickEntry, position)).url;
            quickEntryHolder.icon.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    // A null or empty url makes the tap do nothing.
                    if (!TextUtils.isEmpty(url)) {
                        HomeAdapter.this.context.startActivity(new UrlIntentBuilder(url).toIntent());
                    }
                }
            });
        } else if (holder instanceof CategoryHolder) {
            final CategoryHolder categoryHolder = (CategoryHolder) holder;
            categoryHolder.position = position;
            // Categories start after the quick entries. With one banner row and 8 quick entries,
            // position 9 reads cateList entry 0.
            categoryHolder.icon.setUrl(this.homeIndex.cateList.get(this.getSubPosition(HomeAdapter.typeQuickCategory, position)).icon);
            final String url2 = this.homeIndex.cateList.get(this.getSubPosition(HomeAdapter.typeQuickCategory, position)).url;
            categoryHolder.icon.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    if (!TextUtils.isEmpty(url2)) {
                        HomeAdapter.this.context.startActivity(new UrlIntentBuilder(url2).toIntent());
                    }
                }
            });
            final ViewGroup.LayoutParams layoutParams = categoryHolder.icon.getLayoutParams();
            // Icon height is 17.5% of the screen width, for example 189 px on a 1080 px wide
            // screen. FIT_XY then stretches the image to that box.
            layoutParams.height = (int) (0.175 * ScreenInfo.getInstance().getScreenWidth());
            categoryHolder.icon.setLayoutParams(layoutParams);
            categoryHolder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if (holder instanceof RecommendHeaderHolder) {
            final RecommendHeaderHolder recommendHeaderHolder = (RecommendHeaderHolder) holder;
            // Image and title come from the operationInfo of the floor this header opens.
            recommendHeaderHolder.headerImage.setUrl(this.homeIndex.louList.get(this.getLouIndex(position)).operationInfo.icon);
            recommendHeaderHolder.goodsTitle.setText(this.homeIndex.louList.get(this.getLouIndex(position)).operationInfo.title);
            recommendHeaderHolder.moreView.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    // The click reads the floor index and url again at tap time, against whatever
                    // homeIndex holds then, rather than values captured at bind.
                    HomeAdapter.this.context.startActivity(new UrlIntentBuilder(HomeAdapter.this.homeIndex.louList.get(HomeAdapter.this.getLouIndex(position)).operationInfo.url).toIntent());
                }
            });
        }
    }

    // Converts an adapter position into an index within the list of the given view type.
    private int getSubPosition(final int viewType, final int position) {
        // Each case subtracts the row groups placed before that type. The goods case (1) skips
        // floor headers, which is why goods binding uses getGoodsIndex instead.
        int subPosition = 0;
        switch (viewType) {
            default: {
                subPosition = 0;
                break;
            }
            case 0: {
                subPosition = 0;
                break;
            }
            case 2: {
                subPosition = position - this.bannerCount;
                break;
            }
            case 3: {
                subPosition = position - this.bannerCount - this.homeIndex.quickEnterList.size();
                break;
            }
            case 1: {
                subPosition = position - this.bannerCount - this.homeIndex.quickEnterList.size() - this.homeIndex.cateList.size();
                break;
            }
        }
        return subPosition;
    }

    @Override
    public int getItemCount() {
        // The count is banner + quick entries + categories + one header per floor + all goods.
        // With a banner, 8 entries, 4 categories and floors of 3 and 2 goods, that is 1+8+4+2+5 =
        // 20. Before bindData the count is 0.
        int count = 0;
        if (this.homeIndex != null) {
            count = this.bannerCount + this.homeIndex.quickEnterList.size() + this.homeIndex.cateList.size() + this.homeIndex.louList.size() + this.getGoodsTotal();
        }
        return count;
    }

    private int getGoodsTotal() {
        // Sums the goods of every floor. Floor headers are counted separately in getItemCount.
        int total = 0;
        final int size = this.homeIndex.louList.size();
        for (int i = 0; i < size; ++i) {
            total += this.homeIndex.louList.get(i).goodsList.size();
        }
        return total;
    }

    @Override
    public int getItemViewType(final int position) {
        // The ranges are tested in list order, so each test only needs an upper bound. Using the
        // counts above, 0 is the banner, 1-8 quick entries and 9-12 categories. 13 and 17 are
        // headers, and 14-16 and 18-19 are goods.
        int viewType = 0;
        if (position < this.bannerCount) {
            viewType = HomeAdapter.typeBanner;
        } else if (position < this.homeIndex.quickEnterList.size() + this.bannerCount) {
            viewType = HomeAdapter.typeQuickEntry;
        } else if (position < this.homeIndex.cateList.size() + this.homeIndex.quickEnterList.size() + this.bannerCount) {
            viewType = HomeAdapter.typeQuickCategory;
        } else if (this.isRecommendHeader(position)) {
            viewType = HomeAdapter.typeRecommendHeader;
        } else {
            viewType = HomeAdapter.typeGoods;
        }
        return viewType;
    }

    // Index of the floor (lou) section that the given position belongs to.
    private int getLouIndex(final int position) {
        final int bannerCount = this.bannerCount;
        final int quickEntryCount = this.homeIndex.quickEnterList.size();
        final int categoryCount = this.homeIndex.cateList.size();
        final int floorCount = this.homeIndex.louList.size();
        // offset counts from just past the first floor header, so goods k of floor i sits at
        // offset = (goods in earlier floors) + i + k. Floor i is found once offset < i + (goods in
        // floors 0..i). For floors of 3 and 2 goods with nothing before them, position 5 gives
        // offset = 4. That fails 4 < 0 + 3 and passes 4 < 1 + 5, so it is floor 1. A floor's own
        // header maps to that floor too, and no match returns 0.
        final int offset = position - (1 + (bannerCount + quickEntryCount + categoryCount));
        int louIndex = 0;
        int goodsCount = 0;
        int i = 0;
        while (true) {
            if (i < floorCount) {
                goodsCount += this.homeIndex.louList.get(i).goodsList.size();
                if (offset < i + goodsCount) {
                    louIndex = i;
                    break;
                }
                ++i;
            } else {
                break;
            }
        }
        return louIndex;
    }

    // Index of the goods within its floor section, skipping one header per section.
    private int getGoodsIndex(final int position) {
        final int bannerCount = this.bannerCount;
        final int quickEntryCount = this.homeIndex.quickEnterList.size();
        final int categoryCount = this.homeIndex.cateList.size();
        // Each floor uses up its goods plus the next floor's header, hence floorGoods + 1. With floors
        // of 3 and 2 goods, position 5 gives offset = 4, then 4 - (3 + 1) = 0, the first goods of
        // floor 1. A position past every floor returns 0.
        int offset = position - (1 + (bannerCount + quickEntryCount + categoryCount));
        for (int floorCount = this.homeIndex.louList.size(), i = 0; i < floorCount; ++i) {
            final int floorGoods = this.homeIndex.louList.get(i).goodsList.size();
            if (offset < floorGoods) {
                return offset;
            }
            offset -= floorGoods + 1;
        }
        return 0;
    }

    // True when the position is the header row that opens a floor section.
    private boolean isRecommendHeader(final int position) {
        final int bannerCount = this.bannerCount;
        final int quickEntryCount = this.homeIndex.quickEnterList.size();
        final int categoryCount = this.homeIndex.cateList.size();
        final int floorCount = this.homeIndex.louList.size();
        // The offset starts at the first floor header, without the +1 used by getLouIndex. Floor
        // i's header sits at goodsBefore + i. For floors of 3 and 2 goods, offset 4 = 3 + 1 is the
        // second header. A negative offset returns false at once.
        final int offset = position - (bannerCount + quickEntryCount + categoryCount);
        int i = 0;
        int goodsBefore = 0;
        while (i < floorCount) {
            // Once the offset falls below floor i's header, it belongs to an earlier floor's
            // goods.
            if (offset < goodsBefore + i) {
                return false;
            }
            if (offset == goodsBefore + i) {
                return true;
            }
            goodsBefore += this.homeIndex.louList.get(i).goodsList.size();
            ++i;
        }
        return false;
    }

    /**
     * Replaces any earlier listener. Null is allowed because onPlusClicked checks for it.
     */
    public void setOnGoodsAddListener(final OnGoodsAddListener goodsAddListener) {
        this.goodsAddListener = goodsAddListener;
    }

    /**
     * Called with the goods whose plus button was tapped, before the cart animation and broadcast.
     */
    public interface OnGoodsAddListener {
        void onGoodsAdd(Goods p0);
    }

    // Advances the banner pager periodically.
    static class BannerHandler extends Handler {
        /**
         * MSG_STOP has no case of its own. Its only effect comes from the clearing at the top of
         * handleMessage.
         */
        protected static final int MSG_SCROLL = 1;
        protected static final int MSG_STOP = 2;
        protected static final long SCROLL_DELAY = 5000L;

        @Override
        public void handleMessage(final Message message) {
            // The message being handled has already left the queue, so this clears any other
            // queued scroll and keeps at most one scroll chain running.
            if (HomeAdapter.bannerHandler.hasMessages(MSG_SCROLL)) {
                HomeAdapter.bannerHandler.removeMessages(MSG_STOP);
                HomeAdapter.bannerHandler.removeMessages(MSG_SCROLL);
            }
            switch (message.what) {
                case MSG_SCROLL: {
                    // Moves forward one page and queues the next move 5 s later, so the chain
                    // continues until messages are removed or the banner leaves the window.
                    HomeAdapter.bannerPager.setCurrentItem(HomeAdapter.bannerPager.getCurrentItem() + 1);
                    HomeAdapter.bannerHandler.sendEmptyMessageDelayed(MSG_SCROLL, SCROLL_DELAY);
                    break;
                }
            }
        }
    }

    /**
     * Builds and runs the ad carousel: a page indicator dot per ad, a ViewPager over a large
     * looping page range, and hand-off of the shared pager to the static handler.
     */
    class BannerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private BannerAdapter bannerAdapter;
        private List<LKNetworkImageView> bannerViews;
        private View itemView;
        public int position;
        private LinearLayout pointsGroup;
        private LinearLayout.LayoutParams pointParams;
        private RelativeLayout adLayout;
        /**
         * Set true by bindBanner only when there are at least two pages. The attach listener reads
         * it before restarting the scroll.
         */
        private boolean autoScroll;

        public BannerHolder(final View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Auto-scroll runs only while this banner is in a window, and the shared pager
            // reference is dropped when it leaves.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(final View v) {
                    if (BannerHolder.this.autoScroll) {
                        // Detaching sets the shared pager to null, so reattaching must look it up
                        // again before queuing a scroll.
                        HomeAdapter.bannerPager = (ViewPager) v.findViewById(R.id.home_ad_pager);
                        HomeAdapter.bannerHandler.removeMessages(BannerHandler.MSG_SCROLL);
                        HomeAdapter.bannerHandler.sendEmptyMessageDelayed(BannerHandler.MSG_SCROLL, BannerHandler.SCROLL_DELAY);
                    }
                }

                public void onViewDetachedFromWindow(final View v) {
                    // Only stops scrolling when the shared pager is this holder's pager, so an old
                    // banner leaving the window does not stop a newer one.
                    if (HomeAdapter.bannerPager == v.findViewById(R.id.home_ad_pager)) {
                        HomeAdapter.bannerHandler.removeMessages(BannerHandler.MSG_SCROLL);
                        HomeAdapter.bannerHandler.removeMessages(BannerHandler.MSG_STOP);
                        HomeAdapter.bannerPager = null;
                    }
                }
            });
        }

        public void onClick(final View view) {
        }

        public View getItemView() {
            return this.itemView;
        }

        public void bindBanner(final View view, final List<OperationInfo> list) {
            this.pointsGroup = (LinearLayout) view.findViewById(R.id.home_ad_points_group);
            this.autoScroll = false;
            // Points the shared pager at this banner before any scroll message can reach it.
            bannerPager = (ViewPager) view.findViewById(R.id.home_ad_pager);
            adLayout = (RelativeLayout) view.findViewById(R.id.home_ad_layout);
            // Clears dots from an earlier bind so the count matches the current ads.
            if (this.pointsGroup.getChildCount() != 0) {
                this.pointsGroup.removeAllViewsInLayout();
            }
            final ViewGroup.LayoutParams layoutParams = HomeAdapter.bannerPager.getLayoutParams();
            // Pager height is 40% of screen width, for example 432 px on a 1080 px wide screen.
            layoutParams.height = (int) (0.4 * ScreenInfo.getInstance().getScreenWidth());
            HomeAdapter.bannerPager.setLayoutParams(layoutParams);
            final ArrayList<OperationInfo> pages = new ArrayList<OperationInfo>();
            // Works on a copy so the doubling below leaves homeIndex.adList unchanged.
            pages.addAll(list);
            if (pages.size() > 0) {
                HomeAdapter.bannerPager.setVisibility(View.VISIBLE);
                this.adLayout.setVisibility(View.VISIBLE);
                this.bannerViews = new ArrayList<LKNetworkImageView>();
                final int adCount = list.size();
                // Two ads become four pages (A, B, A, B), while dots stay at adCount, so page 3
                // maps to dot 3 % 2 = 1.
                if (adCount == 2) {
                    pages.addAll(pages);
                }
                final int pageCount = pages.size();
                for (int i = 0; i < adCount; ++i) {
                    final View dot = new View(HomeAdapter.this.context);
                    dot.setBackgroundResource(R.drawable.indicator_detail_ped);
                    (this.pointParams = new LinearLayout.LayoutParams(20, 20)).leftMargin = 10;
                    dot.setLayoutParams(this.pointParams);
                    dot.setEnabled(false);
                    this.pointsGroup.addView(dot);
                }
                // One image view per page, so two ads give four views with repeated images.
                for (int j = 0; j < pageCount; ++j) {
                    final LKNetworkImageView lkNetworkImageView = new LKNetworkImageView(HomeAdapter.this.context);
                    lkNetworkImageView.setUrl(pages.get(j).icon);
                    this.bannerViews.add(lkNetworkImageView);
                }
                this.bannerAdapter = new BannerAdapter(HomeAdapter.this.context, pages, this.bannerViews);
                HomeAdapter.bannerPager.setAdapter(this.bannerAdapter);
                // adCount is above 0 here, so dot 0 exists and the first ad starts highlighted.
                this.pointsGroup.getChildAt(0).setBackgroundResource(R.drawable.indicator_detail_cur);
                // A single page gets no page listener and no auto-scroll, and stays on page 0.
                if (pageCount < 2) {
                    HomeAdapter.bannerPager.setCurrentItem(0);
                } else {
                    HomeAdapter.bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                        }

                        public void onPageSelected(final int position) {
                            // Page positions wrap onto dots by modulo. With 3 ads, page 7 lights
                            // dot 1.
                            final int dot = position % adCount;
                            for (int i = 0; i < BannerHolder.this.pointsGroup.getChildCount(); ++i) {
                                BannerHolder.this.pointsGroup.getChildAt(i).setBackgroundResource(R.drawable.indicator_detail_ped);
                            }
                            BannerHolder.this.pointsGroup.getChildAt(dot).setBackgroundResource(R.drawable.indicator_detail_cur);
                        }

                        public void onPageScrollStateChanged(final int state) {
                            switch (state) {
                                // Idle restarts auto-scroll after 5 s. Dragging: MSG_STOP clears
                                // pending scrolls so they do not move the pager during the swipe.
                                // Settling is ignored.
                                case ViewPager.SCROLL_STATE_IDLE: {
                                    HomeAdapter.bannerHandler.sendEmptyMessageDelayed(BannerHandler.MSG_SCROLL, BannerHandler.SCROLL_DELAY);
                                    break;
                                }
                                case ViewPager.SCROLL_STATE_DRAGGING: {
                                    HomeAdapter.bannerHandler.sendEmptyMessage(BannerHandler.MSG_STOP);
                                    break;
                                }
                            }
                        }
                    });
                    // Start near the middle of a very large page range so the banner can loop both ways.
                    HomeAdapter.bannerPager.setCurrentItem(1073741823 - 1073741823 % pageCount);
                    // The start page above is rounded down to a multiple of pageCount, for example
                    // 1073741820 for four pages. That makes it land on the first ad, matching the
                    // highlighted dot.
                    if (pageCount > 1) {
                        this.autoScroll = true;
                        // Starts the first scroll 5 s after binding. A chain still queued from an
                        // earlier bind is removed by handleMessage when either message arrives.
                        HomeAdapter.bannerHandler.sendEmptyMessageDelayed(BannerHandler.MSG_SCROLL, BannerHandler.SCROLL_DELAY);
                    }
                }
            } else {
                // An empty ad list hides the pager and the ad layout, but the banner row stays
                // in the list.
                HomeAdapter.bannerPager.setAdapter(null);
                HomeAdapter.bannerPager.setVisibility(View.GONE);
                this.adLayout.setVisibility(View.GONE);
            }
            // Runs on every bind, including when the pager is hidden, and sets a 1000 ms duration
            // for each page change.
            final ViewPagerScroller viewPagerScroller = new ViewPagerScroller(HomeAdapter.this.context);
            viewPagerScroller.setScrollDuration(1000);
            viewPagerScroller.initViewPager(HomeAdapter.bannerPager);
        }
    }

    /**
     * Holder for one category icon. onBindViewHolder sets its image, its click target and its
     * height.
     */
    class CategoryHolder extends RecyclerView.ViewHolder {

        public LKNetworkImageView icon;
        public int position;
        public String url;

        public CategoryHolder(final View view) {
            super(view);
            this.icon = (LKNetworkImageView) view.findViewById(R.id.net_img_icon);
        }
    }

    /**
     * Holder for one goods card. onBindViewHolder binds the goods and both click listeners to
     * goodsView.
     */
    class GoodsBriefHolder extends RecyclerView.ViewHolder {

        public int position;
        private GoodsBriefShow goodsView;

        public GoodsBriefHolder(final View view) {
            super(view);
            this.goodsView = (GoodsBriefShow) view.findViewById(R.id.home_goods);
        }
    }

    /**
     * Holder for one quick-entry icon. Its icon view is also the one detached from CartAnimator on
     * recycle.
     */
    class QuickEntryHolder extends RecyclerView.ViewHolder {

        public LKNetworkImageView icon;
        public int position;

        public QuickEntryHolder(final View view) {
            super(view);
            this.icon = (LKNetworkImageView) view.findViewById(R.id.net_img_icon);
        }
    }

    /**
     * Holder for a floor header with image, title and a "more" link. recomTitle is found but not
     * set here.
     */
    class RecommendHeaderHolder extends RecyclerView.ViewHolder {

        private LKNetworkImageView headerImage;
        public int position;
        private TextView goodsTitle;
        private TextView moreView;
        private TextView recomTitle;

        public RecommendHeaderHolder(final View view) {
            super(view);
            this.goodsTitle = (TextView) view.findViewById(R.id.goods_Title);
            this.moreView = (TextView) view.findViewById(R.id.goods_more);
            this.recomTitle = (TextView) view.findViewById(R.id.txt_recom_title);
            this.headerImage = (LKNetworkImageView) view.findViewById(R.id.home_goods_header);
        }
    }

}
