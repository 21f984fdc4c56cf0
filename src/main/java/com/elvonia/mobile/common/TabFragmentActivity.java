/*
 * Hosts fragments behind a TabHost. onCreate sets the tab layout, calls setup() on the TabHost
 * found under android.R.id.tabhost, and attaches a FragmentTabManager that places fragments into
 * R.id.realtabcontent. Each tab added through addTab gets an empty placeholder view as its TabHost
 * content. The manager creates each fragment the first time its tab is picked, then hides and
 * shows fragments as tabs change, and calls onTabSwitched after every change. The current tab's
 * tag is saved and restored with the instance state.
 */
package com.elvonia.mobile.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TabHost;

import com.elvonia.log.Logger;
import com.elvonia.mobile.common.tabpage.TabIndicator;
import com.ellatra.mobile.taocz.R;

import java.util.HashMap;

public class TabFragmentActivity extends LKTitleBarActivity {
    private static final String TAG = TabFragmentActivity.class.getSimpleName();

    protected TabHost tabHost;
    protected FragmentTabManager tabManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A subclass that overrides initContentView must still supply a layout with
        // android.R.id.tabhost and R.id.realtabcontent, because the next lines look both up.
        initContentView();

        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup() must run before any tab is added, since this TabHost is not inside a
        // TabActivity.
        tabHost.setup();
        tabManager = new FragmentTabManager(this, tabHost, R.id.realtabcontent);

        // Passing 0 leaves the default background, because setTabBackground applies only positive
        // ids. Subclasses can call it again with a real resource.
        setTabBackground(0);
    }

    protected void initContentView() {
        super.setContentView(R.layout.fragment_tabs);
    }

    protected void applyLayout(int layoutId) {
        super.setContentView(layoutId);
    }

    /**
     * The label serves as the tab tag and as the key in tabInfos, so labels should be unique. A
     * null label is rejected before the tab is created.
     */
    public void addTab(String label, int drawableId, Class<?> fragmentClass, Bundle args) {
        if(label == null) {
            throw new IllegalArgumentException("title cann't be null!");
        }

        TabHost.TabSpec sepc = tabHost.newTabSpec(label).setIndicator(
                new TabIndicator(this, label, drawableId).createView(tabHost));

        tabManager.addTab(sepc, fragmentClass, args);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the tab by the tag that onSaveInstanceState stored under "tab".
        tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tab", tabHost.getCurrentTabTag());
    }

    /**
     * Finishes the tab widget once every tab is added: no dividers between the tab views.
     */
    protected void setupTabs() {
        tabHost.getTabWidget().setDividerDrawable(null);
    }

    /**
     * Called after every onTabChanged, including one that reselects the current tab.
     */
    public void onTabSwitched(String tag) {
    }

    protected void setTabBackground(int backgroundId) {
        if (backgroundId > 0) {
            tabHost.getTabWidget().setBackgroundResource(backgroundId);
        }
    }

    /**
     * Swaps fragments by hide and show rather than replace, so each fragment keeps its view and
     * state while its tab is not selected.
     */
    public static class FragmentTabManager implements TabHost.OnTabChangeListener {

        private final TabFragmentActivity activity;
        private final TabHost tabHost;
        private final int containerId;
        private final HashMap<String, TabInfo> tabInfos = new HashMap<String, TabInfo>();
        /**
         * The selected tab's info; null until the first tab change.
         */
        TabInfo currentTab;

        static final class TabInfo {
            private final String tag;
            private final Class<?> clazz;
            private final Bundle args;
            private Fragment fragment;

            TabInfo(String _tag, Class<?> _class, Bundle _args) {
                tag = _tag;
                clazz = _class;
                args = _args;
            }
        }
        /**
         * TabHost needs content for each spec, so it gets a zero-size empty view while the real
         * page is a fragment in the container.
         */
        static class DummyTabContentFactory implements TabHost.TabContentFactory {
            private final Context context;

            public DummyTabContentFactory(Context context) {
                this.context = context;
            }

            @Override
            public View createTabContent(String tag) {
                View v = new View(context);
                v.setMinimumWidth(0);
                v.setMinimumHeight(0);
                return v;
            }
        }

        public FragmentTabManager(TabFragmentActivity activity, TabHost tabHost, int containerId) {
            this.activity = activity;
            this.tabHost = tabHost;
            this.containerId = containerId;
            tabHost.setOnTabChangedListener(this);

        }

        public void addTab(TabHost.TabSpec spec, Class<?> clss, Bundle args) {
            spec.setContent(new DummyTabContentFactory(activity));
            String tag = spec.getTag();

            TabInfo info = new TabInfo(tag, clss, args);
            // After the activity is recreated, the fragment manager may already hold a fragment
            // under this tag. It is reused and hidden here so that only the selected tab's
            // fragment is visible.
            info.fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);

            if (info.fragment != null && !info.fragment.isHidden()) {
                FragmentTransaction ft = activity.getSupportFragmentManager()
                        .beginTransaction();
                ft.hide(info.fragment);
                ft.commitAllowingStateLoss();
            }

            tabInfos.put(tag, info);
            // Adding the first tab makes TabHost select it, which runs onTabChanged and creates
            // that tab's fragment at once.
            tabHost.addTab(spec);
        }

        @Override
        public void onTabChanged(String tabId) {
            TabInfo newTab = tabInfos.get(tabId);
            // Reselecting the current tab skips the transaction; onTabSwitched is still called
            // below.
            if (currentTab != newTab) {
                FragmentTransaction ft = activity.getSupportFragmentManager()
                        .beginTransaction();
                if (currentTab != null && currentTab.fragment != null) {
                    ft.hide(currentTab.fragment);
                }
                if (newTab != null) {
                    if (newTab.fragment == null) {
                        // The fragment is built from the class and args given to addTab, and added
                        // under the tab's tag so the lookup in addTab can find it after
                        // recreation.
                        newTab.fragment = Fragment.instantiate(activity,
                                newTab.clazz.getName(), newTab.args);
                        ft.add(containerId, newTab.fragment, newTab.tag);
                        Logger.info(TAG, "onTabChanged with tabId:" + tabId + ", newTab.fragment is null, newTab.tag is " + newTab.tag);
                    } else {
                        ft.show(newTab.fragment);
                        Logger.info(TAG,"onTabChanged with tabId:" + tabId + ", show fragment success");
                    }
                } else {
                    Logger.info(TAG,"onTabChanged with tabId:" + tabId + ", newTab is null");
                }
                currentTab = newTab;
                ft.commitAllowingStateLoss();
                // Runs the committed transaction at once, so the fragment is attached before
                // onTabSwitched is called. commitAllowingStateLoss lets a change made after the
                // state was saved go through.
                activity.getSupportFragmentManager().executePendingTransactions();
            }
            activity.onTabSwitched(tabId);
        }
    }
}
