/*
 * Deletes each checked record from accountStore, then clears the selection state and reloads the
 * list.
 */
package com.symetor.pay.account;

import android.view.View;

import com.symetor.pay.c.PayRecord;

/** Delete menu of the record page: deletes the checked records from the store. */
public class MenuClickListener implements View.OnClickListener {
   private final AccountPayHistoryActivity activity;

   public MenuClickListener(AccountPayHistoryActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Checks are matched to activity.records by index, so that list must be in the adapter's row
      // order.
      for(int i = 0; i < activity.records.size(); i++) {
         if(activity.adapter.isChecked(i)) {
            activity.accountStore.deleteRecord(((PayRecord) activity.records.get(i)).getId());
         }
      }
      activity.selectAllCheckBox.setChecked(false);
      activity.menuButton.setEnabled(false);
      activity.refreshList();
   }
}
