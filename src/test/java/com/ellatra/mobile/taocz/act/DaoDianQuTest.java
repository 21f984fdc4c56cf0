/*
 * Fills the pick-up form under Robolectric and checks, through the confirmation activity created
 * first, what its save button passes back.
 */
package com.ellatra.mobile.taocz.act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.ellatra.mobile.taocz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The pick-up person form sends both fields to the order confirmation, and only both. */
@RunWith(RobolectricTestRunner.class)
public class DaoDianQuTest {

	@Test
	public void savesOnlyAFullPickUpPerson() {
		TczV3_OrderConfirmationAct confirm = Robolectric.buildActivity(TczV3_OrderConfirmationAct.class).setup().get();
		V5_OrderCommit_DaoDianQu form = Robolectric.buildActivity(V5_OrderCommit_DaoDianQu.class).setup().get();
		((EditText) form.findViewById(R.id.ed_1)).setText("李四");
		// With only the name filled, saving shows the incomplete-info toast, leaves daodianqu null
		// and keeps the form open.
		form.findViewById(R.id.head_right3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请填写完整收货信息~", ShadowToast.getTextOfLatestToast());
		assertNull(confirm.daodianqu);
		assertFalse(form.isFinishing());

		((EditText) form.findViewById(R.id.ed_2)).setText("13900000000");
		form.findViewById(R.id.head_right3).performClick();
		// Saving runs through posted work, so the main looper is idled before checking that both
		// fields arrived, name then phone, and the form closed.
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(new String[] { "李四", "13900000000" }, confirm.daodianqu);
		assertTrue(form.isFinishing());
	}
}
