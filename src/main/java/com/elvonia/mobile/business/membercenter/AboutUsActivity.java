/*
 * Shows the app's about-us screen from the cached app config and wires its taps. onCreate binds
 * the views, then fills version, intro text, email and phone only when the config has an aboutUs
 * block. The phone row opens the dialer and the join-us row opens the promotion web page from the
 * config's h5s links. The title bar's left and right buttons share two counters that form a hidden
 * tap sequence which opens the debug screen.
 */
package com.elvonia.mobile.business.membercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.mobile.common.AppConfigManager;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.data.AboutUs;
import com.elvonia.mobile.intent.IntentFactory;
import com.ellatra.mobile.taocz.R;

public class AboutUsActivity extends LKTitleBarActivity {
	private TextView contentView;
	private TextView emailView;
	private LinearLayout telLayout;
	private AboutUs aboutUs;
	private TextView telView;
	private LinearLayout joinUsLayout;
	private TextView versionNameView;
	private View leftButton;
	private View rightButton;
	private int leftTaps;
	private int rightTaps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("关于我们");
		setContentView(R.layout.activity_aboutus);

		contentView = (TextView) findViewById(R.id.us_content);
		emailView = (TextView) findViewById(R.id.us_email);
		telView = (TextView) findViewById(R.id.us_tel_text);
		joinUsLayout = (LinearLayout) findViewById(R.id.join_us);
		telLayout = (LinearLayout) findViewById(R.id.us_tel);
		versionNameView = (TextView) findViewById(R.id.us_version_name);

		// Read once here, and the phone row's listener uses this same field, so a missing aboutUs
		// block leaves the texts empty and makes the dial tap do nothing.
		aboutUs = AppConfigManager.getInstance(getApplication()).getConfig().aboutUs;
		telLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (aboutUs != null) {
					Uri telNumberUri = Uri.parse("tel:" + aboutUs.customerPhone);
					Intent intent = new Intent(Intent.ACTION_DIAL, telNumberUri);
					startActivity(intent);
				}
			}
		});

		joinUsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = IntentFactory
						.webPage()
						.setUrl(AppConfigManager.getInstance(getApplication()).getConfig().h5s.promotionJoin)
						.build();
				startActivity(intent);
			}
		});

		if (aboutUs != null) {
			versionNameView.setText(ScreenInfo.getInstance().getVersionName());
			// Two full-width spaces are put in front as a first-line indent for the text.
			contentView.setText("　　" + aboutUs.content);
			emailView.setText(aboutUs.ceoEmail);
			telView.setText(aboutUs.customerPhone);
		}

		leftButton = findViewById(R.id.btn_left);
		rightButton = findViewById(R.id.btn_right);
		// Hidden debug entry: tap left twice, then right five times, then left three more times
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leftTaps++;
				// Outside the final phase, a third left tap resets both counters, so the first
				// phase stops at exactly two left taps.
				if (rightTaps != 5 && leftTaps > 2) {
					leftTaps = 0;
					rightTaps = 0;
				}
				if (leftTaps == 5 && rightTaps == 5) {
					leftTaps = 0;
					rightTaps = 0;
					Intent intent = IntentFactory.debug().build();
					startActivity(intent);
				}
			}
		});
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Right taps only count while exactly two left taps are recorded. Any other state
				// resets both counters, for example a right tap first, or a sixth right tap, when
				// leftTaps is already 0.
				if (leftTaps == 2) {
					rightTaps++;
				} else {
					leftTaps = 0;
					rightTaps = 0;
				}
				// Clearing leftTaps after the fifth right tap means the final phase counts left
				// taps from 0, so it takes five of them to meet the leftTaps == 5 check.
				if (rightTaps == 5) {
					leftTaps = 0;
				}
			}
		});
	}
}
