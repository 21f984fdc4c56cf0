/*
 * Keeps a TabHost and a ViewPager on the same index, with one adapter object that serves the
 * pager's fragments and listens to both widgets. Each added tab appends a fragment class and its
 * arguments to parallel lists, so tab n and page n are the same screen. Fragments are built from
 * those classes only when the pager first needs a page.
 */
package com.elvonia.mobile.common.tabpage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import com.elvonia.mobile.common.LKTitleBarActivity;
import com.ellatra.mobile.taocz.R;

import java.util.ArrayList;

/**
 * Tabs above a pager of fragments: choosing a tab turns the pager to its page, and turning the
 * pager selects its tab. Subclasses add their tabs with addTabFragment.
 */
public class FragmentTabsPagerActivity extends LKTitleBarActivity {

    /**
     * Set in onCreate; addTabFragment reads the tab host from it, so tabs can only be added after
     * onCreate.
     */
    protected TabsPagerManager tabManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tabs_pager);
        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // A TabHost found by id outside a TabActivity needs setup before any tab is added.
        tabHost.setup();
        tabManager = new TabsPagerManager(this, tabHost, (ViewPager) findViewById(R.id.pager));
    }

    public void addTabFragment(String label, int layoutId, Class<?> fragmentClass, Bundle args) {
        TabHost tabHost = tabManager.getTabHost();
        // The label is both the tab's tag and the text passed to the indicator view.
        tabManager.addTab(tabHost.newTabSpec(label).setIndicator(
                new TabIndicator(this, label, layoutId).createView(tabHost)), fragmentClass, args);
    }

    public static class TabsPagerManager extends FragmentPagerAdapter
            implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
        private final Context context;
        private final TabHost tabHost;
        private final ViewPager viewPager;
        private final ArrayList<Class<?>> classes = new ArrayList<Class<?>>();
        private final ArrayList<Bundle> args = new ArrayList<Bundle>();

        public TabsPagerManager(FragmentActivity activity, TabHost tabHost, ViewPager viewPager) {
            super(activity.getSupportFragmentManager());
            this.context = activity;
            this.tabHost = tabHost;
            this.viewPager = viewPager;
            tabHost.setOnTabChangedListener(this);
            viewPager.setAdapter(this);
            viewPager.setOnPageChangeListener(this);
        }

        public TabHost getTabHost() {
            return tabHost;
        }

        public void addTab(TabHost.TabSpec spec, Class<?> fragmentClass, Bundle bundle) {
            // The tab's own content stays empty: its page in the pager shows the fragment.
            spec.setContent(new TabHost.TabContentFactory() {
                @Override
                public View createTabContent(String tag) {
                    return new View(context);
                }
            });
            classes.add(fragmentClass);
            args.add(bundle);
            // The count must grow before tabHost.addTab: adding the first tab makes the TabHost
            // select it, which calls onTabChanged and moves the pager to that page.
            notifyDataSetChanged();
            tabHost.addTab(spec);
        }

        @Override
        public int getCount() {
            return classes.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the pager's fragment manager has no fragment for this position yet;
            // instantiate needs a public no-argument constructor and attaches args, which may be
            // null.
            return Fragment.instantiate(context, classes.get(position).getName(), args.get(position));
        }

        @Override
        public void onTabChanged(String tabId) {
            // Neither setCurrentItem nor setCurrentTab fires its listener again when the index is
            // already current, so the tab and page listeners settle after one round.
            viewPager.setCurrentItem(tabHost.getCurrentTab());
        }

        @Override
        public void onPageSelected(int position) {
            tabHost.setCurrentTab(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
