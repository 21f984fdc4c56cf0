/*
 * Debug screen that shows the current main domain from DomainManager and lets the user switch it
 * between two fixed hosts through a list dialog. Tapping the main item opens the dialog. Picking
 * an entry sets the domain and refreshes the item's subtitle. The positive button only dismisses
 * the dialog.
 */
package com.elvonia.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elvonia.network.DomainManager;
import com.elvonia.widget.SimpleTextItem;
import com.ellatra.mobile.taocz.R;

public class DebugPanelActivity extends LKBaseActivity implements
		View.OnClickListener {
	private SimpleTextItem itemMain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_debugpanel_layout);
		itemMain = (SimpleTextItem) findViewById(R.id.item_main);
		itemMain.setSubTitle(DomainManager.instance().getMainDomain());
		itemMain.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		if (v == itemMain) {
			final String[] hosts = new String[] { "线上", "内网" };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请选择城市");
			builder.setItems(hosts, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Entries are matched by their label text, so these conditions must use
					// exactly the strings in the hosts array.
					if ("线上".equals(hosts[which])) {
						// mainDomain is always null here, so the fallback host is the one applied.
						String mainDomain = null;
						DomainManager
								.instance()
								.setMainDomain(
										TextUtils.isEmpty(mainDomain) ? "http://store.api.shop.example"
												: mainDomain);
						itemMain.setSubTitle(DomainManager.instance()
								.getMainDomain());
					} else if ("内网".equals(hosts[which])) {
						DomainManager.instance().setMainDomain(
								"http://10.49.0.138:8877");
						itemMain.setSubTitle(DomainManager.instance()
								.getMainDomain());
					}
				}
			});

			builder.setPositiveButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();
		}
	}

}
