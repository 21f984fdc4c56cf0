/*
 * Hosts two fragments from the layout, swift-send and user-fetch, and switches between them with a
 * two-tab view in the title bar. On creation it hides the content and requests the CVS_STORE
 * record. When the reply arrives it passes the same shop to both fragments and reveals the
 * content.
 */
package com.elvonia.bussiness.shop;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvonia.common.LKBaseActivity;
import com.elvonia.widget.LKTabView;
import com.elvonia.widget.TitleBar;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_RGCShop;
import com.ellatra.mobile.taocz.untils.cushttp.Updateone2jsonc;

/**
 * 便利店首页，包含了即刻送达与用户自提两个页面
 */
public class ShopMainActivity extends LKBaseActivity {

	ShopMainSwiftSendFragment fragmentSwift;
	ShopMainUerFetchFragment fragmentFetch;
	ViewGroup rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainshop_layout);
		// Both fragments are declared in the layout, so they exist once setContentView returns.
		// They are looked up before the tab listener is installed and the first tab is selected.
		fragmentSwift = (ShopMainSwiftSendFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_swiftsend);
		fragmentFetch = (ShopMainUerFetchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_userfetch);
		initTitleBar();
		rootView = (ViewGroup) findViewById(R.id.root);
		// Kept invisible until disposeMessage receives the store, so neither fragment is seen
		// without shop data.
		rootView.setVisibility(View.INVISIBLE);
		requestStore(F.address);
	}

	private void initTitleBar() {
		TitleBar titleBar = getTitleBar();
		LKTabView tab = (LKTabView) LayoutInflater.from(this).inflate(R.layout.widget_tabview, null, false);
		tab.setTabChangeListener(new LKTabView.TabChangeListener() {

			@Override
			public void onTabChanged(int curIndex) {
				handleTabChanged(curIndex);
			}
		});

		titleBar.setCustomContentView(tab);
		tab.setCurIndex(0);
	}

	/**
	 * Tab 0 shows swift-send and hides user-fetch, and tab 1 does the reverse; any other index
	 * changes nothing. A transaction is committed only when a fragment's visibility actually has
	 * to change.
	 */
	public void handleTabChanged(int curIndex) {
		FragmentManager fMgr = getSupportFragmentManager();
		if (curIndex == 0) {
			if (fragmentSwift.isHidden()) {
				fMgr.beginTransaction().show(fragmentSwift).commitAllowingStateLoss();
			}

			if (!fragmentFetch.isHidden()) {
				fMgr.beginTransaction().hide(fragmentFetch).commitAllowingStateLoss();
			}
		} else if (curIndex == 1) {
			if (!fragmentSwift.isHidden()) {
				fMgr.beginTransaction().hide(fragmentSwift).commitAllowingStateLoss();
			}

			if (fragmentFetch.isHidden()) {
				fMgr.beginTransaction().show(fragmentFetch).commitAllowingStateLoss();
			}
		}
	}

	public void requestStore(String address) {
		// A null or empty address sends a fixed key pair instead of an address parameter.
		if (address == null || address.length() == 0) {
			loadData(new Updateone[] {

			new Updateone2jsonc("CVS_STORE", new String[][] { { "key", "value" } }) });
		} else {
			loadData(new Updateone[] {

			new Updateone2jsonc("CVS_STORE", new String[][] { { "address", address } }) });
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// Both fragments get the same shop, which may be null; each decides how to show a missing
		// shop.
		if (son.build != null && son.mgetmethod.equals("CVS_STORE")) {
			TczV5_Data_RGCShop shop = (TczV5_Data_RGCShop) son.build;
			fragmentSwift.updateShop(shop.shop);
			fragmentFetch.updateShop(shop.shop);
			rootView.setVisibility(View.VISIBLE);
		}
	}

}
