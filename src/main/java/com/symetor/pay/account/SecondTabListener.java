/*
 * Switches the history screen to its second tab: it marks the tab, swaps the two tab text colors,
 * shows bodyLayout, clears the selection and reloads the list.
 */
package com.symetor.pay.account;

import android.view.View;

/** Second tab: shows the checkable record page, with the delete menu when there are records. */
public class SecondTabListener implements View.OnClickListener {
   private final AccountPayHistoryActivity activity;

   public SecondTabListener(AccountPayHistoryActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // A tap on the tab already shown does nothing.
      if(activity.currentTab != 1) {
         AccountPayHistoryActivity.checkSecondTab(activity);
         activity.firstTabButton.setTextColor(-7829368);
         activity.secondTabButton.setTextColor(-1);
         AccountPayHistoryActivity.showContent(activity, activity.bodyLayout, 1);
         activity.selectAllCheckBox.setChecked(false);
         activity.menuButton.setEnabled(false);
         activity.refreshList();
         // Read after refreshList; 0 is View.VISIBLE, and without records the menu keeps its
         // earlier visibility.
         if(activity.hasRecords) {
            activity.menuButton.setVisibility(0);
         }
      }
   }
}
