/*
 * Checks AccountPayHistoryActivity against the SharedPreferences file that PayAccountStore reads,
 * where each key is a record id and each value an account number. The first test walks the list
 * tab, the edit tab with per-row and select-all deletes, the return to the list, and the close
 * broadcast. The second stores a non-string value, showing that one unreadable record wipes the
 * stored history.
 */
package com.symetor.pay.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;

import com.symetor.pay.b.PayAccountStore;
import com.symetor.pay.d.StringConstants;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AccountPayHistoryActivityTest {
   /**
    * Callers commit, which writes synchronously, before building the activity that reads the file.
    */
   private SharedPreferences.Editor store() {
      return RuntimeEnvironment.getApplication().getSharedPreferences(PayAccountStore.FILE, Context.MODE_PRIVATE).edit();
   }

   /**
    * Adapter rows are maps, with the account number under the key "account".
    */
   private static String row(Adapter adapter, int position) {
      return (String) ((Map) adapter.getItem(position)).get("account");
   }

   @Test
   public void listsSelectsAndDeletesStoredAccountsThenClosesOnBroadcast() {
      store().putString("1", "6222000011112222").putString("2", "6222000033334444").commit();
      AccountPayHistoryActivity activity = Robolectric.buildActivity(AccountPayHistoryActivity.class).setup().get();
      assertEquals(2, activity.historyListView.getAdapter().getCount());
      assertEquals("6222000033334444", row(activity.historyListView.getAdapter(), 1));

      // The second tab puts bodyLayout in the content area and shows the delete menu button.
      activity.secondTabButton.performClick();
      assertSame(activity.bodyLayout, activity.contentLayout.getChildAt(0));
      assertEquals(View.VISIBLE, activity.menuButton.getVisibility());
      // Clicking row 0 marks record 1, so the menu button deletes it and only record 2 remains.
      activity.adapter.getView(0, null, null).performClick();
      activity.menuButton.performClick();
      PayAccountStore accounts = new PayAccountStore(activity);
      assertEquals(1, accounts.getRecordCount());
      assertEquals("2", accounts.getRecords().get(0).getId());

      // Select-all followed by delete empties the store and hides the menu button.
      activity.selectAllCheckBox.performClick();
      activity.menuButton.performClick();
      assertEquals(0, accounts.getRecordCount());
      assertEquals(View.GONE, activity.menuButton.getVisibility());

      // Back on the list tab, an empty store shows a single row holding the no-account text.
      activity.firstTabButton.performClick();
      assertSame(activity.historyContainer, activity.contentLayout.getChildAt(0));
      assertEquals(1, activity.historyListView.getAdapter().getCount());
      assertEquals(StringConstants.noAccountText, row(activity.historyListView.getAdapter(), 0));

      // The close broadcast reaches the activity only when the main looper is idled.
      activity.sendBroadcast(new Intent("com.symetor.pay.CLOSE_CCBPAY"));
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(activity.isFinishing());
   }

   @Test
   public void anUnreadableRecordClearsTheStoredHistory() {
      // putInt stores record 2 as an Integer, which the store cannot read as an account.
      store().putString("1", "6222000011112222").putInt("2", 7).commit();
      // Only created here, so start and resume can run after another record has been stored.
      ActivityController<AccountPayHistoryActivity> controller = Robolectric.buildActivity(AccountPayHistoryActivity.class).create();
      AccountPayHistoryActivity activity = controller.get();
      assertEquals(0, new PayAccountStore(activity).getRecordCount());
      assertTrue(activity.noData);
      // The list built during create still shows the record read before the failure, followed by
      // the no-account row, while noData is set.
      assertEquals("6222000011112222", row(activity.historyListView.getAdapter(), 0));
      assertEquals(StringConstants.noAccountText, row(activity.historyListView.getAdapter(), 1));

      // a good record stored afterwards is listed and kept on the next load
      store().putString("3", "6222000055556666").commit();
      // Starting and resuming reloads the list from the store, which now holds only record 3.
      controller.start().resume();
      assertEquals(1, new PayAccountStore(activity).getRecordCount());
      assertEquals(1, activity.historyListView.getAdapter().getCount());
      assertEquals("6222000055556666", row(activity.historyListView.getAdapter(), 0));
   }
}
