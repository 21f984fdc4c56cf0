/*
 * Checks which message types the city-change and location dialogs send to the handler registered
 * as "LoadingAct". setUp adds an MHandler under that key whose disposeMsg records each type in
 * answers, and builds an order confirmation activity that serves only as the dialogs' host.
 * tearDown removes the handler so later tests do not feed this list. The city dialog must send 2
 * for yes and 3 for no. The location dialog must send 1 when allowed and nothing when refused.
 */
package com.ellatra.mobile.taocz.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.HandleTarget;
import com.mdx.mobile.manage.MHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The city-change and location dialogs answer the loading screen's handler ("LoadingAct"). */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogsTest {
	/**
	 * The types are kept in arrival order and compared through the list's toString, for example
	 * "[2, 3]".
	 */
	final List<Integer> answers = new ArrayList<Integer>();
	MHandler<Object> loading;
	Activity activity;

	@Before
	public void setUp() {
		loading = new MHandler<Object>(new HandleTarget() {
			public void disposeMsg(int type, Object obj) {
				answers.add(type);
			}

			public void dataLoad(int[] types) {
			}
		});
		// The handler is registered before any dialog exists, so the dialogs can find it when they
		// answer.
		Frame.HANDLES.add("LoadingAct", loading);
		activity = Robolectric.buildActivity(com.ellatra.mobile.taocz.act.TczV3_OrderConfirmationAct.class).setup().get();
	}

	@After
	public void tearDown() {
		Frame.HANDLES.remove(loading);
	}

	@Test
	public void cityChangeSendsYesAsTwoAndNoAsThree() {
		CityChangeDialog dialog = new CityChangeDialog(activity);
		dialog.show();
		dialog.setInfo("当前定位城市为石家庄，是否切换？");
		dialog.submit.performClick();
		dialog = new CityChangeDialog(activity);
		dialog.show();
		dialog.cancel.performClick();
		// The main looper runs once before the answers are read, so anything the clicks queued
		// there has already been handled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[2, 3]", answers.toString());
		// This reads the second dialog only, the one closed with cancel.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void locationSendsOneOnlyWhenAllowed() {
		LocationDialog dialog = new LocationDialog(activity);
		dialog.show();
		dialog.cancel.performClick();
		dialog = new LocationDialog(activity);
		dialog.show();
		dialog.submit.performClick();
		// "[1]" shows that the cancel sent nothing and the submit sent exactly 1.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[1]", answers.toString());
	}
}
