/*
 * One test of the delivery-time picker. The order confirmation activity is built first so it
 * exists when the picker hands over its choice. The picker then opens with three times and the
 * position "0". The wheel is dragged, OK is pressed, and the confirmation's senttime array must
 * hold that position string and the second time, and the picker must be finishing.
 */
package com.ellatra.mobile.taocz.act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.widget.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The delivery-time wheel sends the time turned to, with its position, to the order confirmation. */
@RunWith(RobolectricTestRunner.class)
public class SentTimeSelectActTest {

	@Test
	public void okSendsTheTimeTurnedTo() {
		ActivityController<TczV3_OrderConfirmationAct> confirm = Robolectric.buildActivity(TczV3_OrderConfirmationAct.class).setup();
		Intent intent = new Intent().putExtra("senttimes", new String[] { "今天 10:00-12:00", "今天 14:00-16:00", "明天 10:00-12:00" })
				.putExtra("position", "0");
		TczV4_SentTimeSelectAct picker = Robolectric.buildActivity(TczV4_SentTimeSelectAct.class, intent).setup().get();
		WheelView wheel = (WheelView) picker.findViewById(R.place1.wheel);
		// The drag moves up from y 200 by a third of the wheel's height plus 2 pixels. The
		// assertion expects this to stop on the second of the three times.
		drag(wheel, 200, 200 - wheel.getHeight() / 3 - 2);
		picker.findViewById(R.place1.ok).performClick();
		// Idling runs anything OK posted before senttime is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(new String[] { "0", "今天 14:00-16:00" }, confirm.get().senttime);
		assertTrue(picker.isFinishing());
	}

	/**
	 * A down, a single move and an up are sent at the same x, 50 ms and 60 ms after the down. The
	 * wheel therefore sees one jump from fromY to toY.
	 */
	static void drag(View v, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, toY, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, toY, 0));
	}
}
