/*
 * Builds the home screen: a search icon that opens the search page, and a tab strip over a pager
 * whose pages come from a server list of operation entries. onCreateView wires the views first,
 * then loadActivities sends the request. The adapter is attached and the tabs linked only when the
 * request succeeds, so the pager stays empty until then. The adapter reads activityList directly
 * for its count, its titles and the fragment each page creates. Each pager scroll, selection or
 * state event posts a delayed message, and MainHandler turns it into a call to
 * MainActivity.onHomePageChanged.
 */
package com.elvonia.mobile.business.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvonia.network.RequestCallback;
import com.elvonia.network.BaseRequest;
import com.elvonia.mobile.router.PageRouter;
import com.elvonia.mobile.business.home.HomeActivityFragment;
import com.elvonia.mobile.business.home.HomeIndexFragment;
import com.elvonia.mobile.business.home.HomeWebFragment;
import com.elvonia.mobile.business.shopcity.HuachitemsFragment;
import com.elvonia.mobile.common.LKBaseFragment;
import com.elvonia.mobile.data.HomeActivity;
import com.elvonia.mobile.data.OperationInfo;
import com.elvonia.mobile.request.ActivityRequest;
import com.ellatra.mobile.taocz.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 主页
 */
public class MainHomeFragment extends LKBaseFragment
{

    private ImageView          searchImageView;
    /**
     * Starts empty, so the adapter would report 0 pages. On success it is replaced by the response
     * list, not appended to.
     */
    private List<OperationInfo> activityList = new ArrayList<>();

    /**
     * Non-null only while a request is in flight. loadActivities cancels it before starting
     * another one, and both callbacks clear it.
     */
    private ActivityRequest    activityRequest;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ActivityPagerAdapter pagerAdapter;
    /**
     * Handler built with no Looper argument, so it runs messages on the looper of the thread that
     * creates it, here the UI thread in initViews.
     */
    private MainHandler        handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_main_home, container, false);
        // initViews must run before loadActivities, because the request callbacks use viewPager,
        // tabLayout and pagerAdapter.
        initViews(view);
        loadActivities();
        return view;

    }

    private void initViews(View view)
    {
        searchImageView = (ImageView) view.findViewById(R.id.img_custom_serch);
        // Created before the page listener below is registered, since every listener callback
        // sends to this handler.
        handler = new MainHandler();
        searchImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = PageRouter.searchPage().toIntent();
                startActivity(intent);
            }
        });
        tabLayout= (TabLayout) view.findViewById(R.id.home_tab);
        viewPager= (ViewPager) view.findViewById(R.id.viewpager);
        // The adapter is created now but set on the pager only after the list arrives.
        pagerAdapter=new ActivityPagerAdapter(getChildFragmentManager());
        // All three callbacks send the same message code 1 and differ only in delay: 200 ms while
        // scrolling, 100 ms on selection or state change. One swipe therefore queues several
        // notifications.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                Message message=new Message();
                message.what=1;
                handler.sendMessageDelayed(message,200);
            }

            @Override
            public void onPageSelected(int position)
            {
                Message message=new Message();
                message.what=1;
                handler.sendMessageDelayed(message,100);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
                Message message=new Message();
                message.what=1;
                handler.sendMessageDelayed(message,100);
            }
        });
    }

    private void loadActivities()
    {
        if (activityRequest != null)
        {
            activityRequest.cancel();
        }

        ActivityRequest.ActivityRequestParams params = ActivityRequest.createParams();
        activityRequest = new ActivityRequest(params, getActivity(), HomeActivity.class);

        // The loading indicator is dismissed in both the success and the failure callback.
        showLoading("正在请求...");
        sendRequest(activityRequest, new RequestCallback<HomeActivity>()
        {
            @Override
            public void onSuccess(BaseRequest error, HomeActivity response)
            {
                activityRequest = null;
                dismissLoading();
                activityList = response.activityList;
                // A limit equal to the page count keeps every created page alive. For example,
                // with 5 entries a limit of 5 covers every other page on either side, so none is
                // destroyed on swipe.
                viewPager.setOffscreenPageLimit(activityList.size());
                // Attached only now, so the adapter's first getCount sees the loaded list.
                // setupWithViewPager then builds one tab per page from getPageTitle.
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(BaseRequest error, int code, String message)
            {
                activityRequest = null;
                dismissLoading();
                // Falls back to fixed text when the server message is null or empty.
                showToast(TextUtils.isEmpty(message) ? "请求商品数据出现错误" : message);
            }
        });

    }

    /**
     * Inner, non-static class, so count, titles and items always read the fragment's current
     * activityList.
     */
    class ActivityPagerAdapter extends FragmentPagerAdapter
    {

        public ActivityPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return activityList.get(position).title;
        }

        @Override
        public int getCount()
        {
            return activityList.size();
        }

        /**
         * Chooses the page by type. "home" gives HomeIndexFragment. "h5" with a non-empty url
         * gives HomeWebFragment loaded with that url. "huachi" gives HuachitemsFragment. Anything
         * else gets HomeActivityFragment with the entry's id. For example, type "h5" with an empty
         * url falls through to HomeActivityFragment. type must be non-null, since equals is called
         * on it.
         */
        @Override
        public Fragment getItem(int position)
        {
            LKBaseFragment fragment;
            OperationInfo operationInfo=activityList.get(position);
            if (operationInfo.type.equals("home"))
            {
                fragment = new HomeIndexFragment();
            }
            else if (operationInfo.type.equals("h5") && !TextUtils.isEmpty(operationInfo.url))
            {
                HomeWebFragment webFragment = new HomeWebFragment();
                webFragment.setUrl(operationInfo.url);
                fragment = webFragment;
            }
            else if (operationInfo.type.equals("huachi"))
            {
                fragment = new HuachitemsFragment();
            }
            else
            {
                HomeActivityFragment activityFragment = new HomeActivityFragment();
                activityFragment.setActivityId(operationInfo.id);
                fragment = activityFragment;
            }
            return fragment;
        }
    }

    private class MainHandler extends Handler
    {
        public MainHandler()
        {
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);


            // Only code 1 acts; other codes are ignored.
            switch (msg.what)
            {
                case 1:
                {
                    MainActivity.onHomePageChanged();
                    break;
                }
                default:
            }
        }
    }
}
