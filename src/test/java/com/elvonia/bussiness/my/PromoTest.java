/*
 * Drives the promotion income and promotion code screens through Robolectric against a ShopServer
 * started fresh for each test, with FreshApp pointed at its URL. Each test sets F.USER_ID to
 * choose whose server records the screen loads, builds the activity, waits through
 * FreshApp.idleUntil until the screen has filled, and then checks the views. The teardown resets
 * F.USER_ID to the empty string before it stops the server, so one test's user never carries into
 * the next.
 */
package com.elvonia.bussiness.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;

import com.ellatra.mobile.taocz.F;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ellatra.mobile.taocz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.FreshApp;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PromoTest {
	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = new ShopServer().start();
		FreshApp.pointAt(server.url());
	}

	@After
	public void stopServer() {
		// F.USER_ID is a static field, so without this reset the next test in the same JVM would
		// start as the previous test's user.
		F.USER_ID = "";
		server.stop();
	}

	@Test
	public void promoIncomeShowsTheUsersRecordsAndTotalAndCashesOut() {
		F.USER_ID = "1001";
		// setup() runs the activity through create, start and resume, so its load has already
		// begun when the wait below starts.
		MyPromoIncomeActivity act = Robolectric.buildActivity(MyPromoIncomeActivity.class).setup().get();
		final ListView list = (ListView) act.findViewById(android.R.id.list);
		// The adapter stays null until records arrive, so waiting for a non-null adapter means the
		// rows are ready to read.
		FreshApp.idleUntil(() -> list.getAdapter() != null);
		// the total above two records
		assertEquals(3, list.getAdapter().getCount());
		// Position 0 is the header that holds the total; 7.50 is the total the server holds for
		// user 1001.
		View header = list.getAdapter().getView(0, null, list);
		assertEquals("7.50", ((TextView) header.findViewById(R.id.all_income)).getText().toString());
		// The header takes position 0, so position 2 is the second record.
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("首单奖励", ((TextView) row.findViewById(R.id.text_type)).getText().toString());
		assertEquals("2.50", ((TextView) row.findViewById(R.id.text_income)).getText().toString());

		// Child 2 of the title bar is taken as its right-hand area, and that area's first child as
		// the cash-out button, so any change to the title bar's layout moves these indices.
		ViewGroup right = (ViewGroup) act.getTitleBar().getChildAt(2);
		right.getChildAt(0).performClick();
		Intent web = shadowOf(act).getNextStartedActivity();
		assertEquals("elvonia://web", web.getDataString());
		assertTrue(web.getStringExtra("url").endsWith("act=app_outcash&uid=1001"));
	}

	@Test
	public void promoIncomeWithoutRecordsShowsNoData() {
		// User 1003 has no records on the server, so the screen shows the nodata view and its list
		// never receives an adapter.
		F.USER_ID = "1003";
		MyPromoIncomeActivity act = Robolectric.buildActivity(MyPromoIncomeActivity.class).setup().get();
		final View noData = act.findViewById(R.id.nodata);
		FreshApp.idleUntil(() -> noData.getVisibility() == View.VISIBLE);
		assertEquals(null, ((ListView) act.findViewById(android.R.id.list)).getAdapter());
	}

	@Test
	public void promoCodeShowsTheUsersCodeAndItsQrCode() throws Exception {
		F.USER_ID = "1001";
		MyPromoCodeActivity act = Robolectric.buildActivity(MyPromoCodeActivity.class).setup().get();
		final ImageView qr = (ImageView) act.findViewById(R.id.img_qrcode);
		// The QR bitmap is set only after loading, so the test waits for a drawable before it
		// reads the pixels.
		FreshApp.idleUntil(() -> qr.getDrawable() != null);
		assertEquals("我的邀请码 1001", ((TextView) act.findViewById(R.id.promo_code)).getText().toString());
		assertEquals("好友扫码注册，您可获得推广收益", ((TextView) act.findViewById(R.id.tips)).getText().toString());
		// the QR code reads as the user's join page
		Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
		int[] px = new int[code.getWidth() * code.getHeight()];
		code.getPixels(px, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		// Any pixel that is not exactly opaque black becomes opaque white, which gives the decoder
		// a strictly two-colour image; a grey 0xff808080, for example, turns white.
		for (int i = 0; i < px.length; i++) {
			px[i] = px[i] == 0xff000000 ? px[i] : 0xffffffff;
		}
		// The PURE_BARCODE hint tells ZXing that the image holds only the code, unrotated, so it
		// reads the modules directly instead of searching the image for finder patterns.
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(code.getWidth(), code.getHeight(), px))),
				Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
		// The decoded text is also passed as the failure message, so a mismatch shows what the
		// code actually held.
		assertTrue(text, text.endsWith("act=join&uid=1001"));
	}
}
