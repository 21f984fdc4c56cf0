/*
 * Switches the history screen back to its first tab: it marks the tab, swaps the two tab text
 * colors, shows historyContainer, hides the delete menu and reloads the history.
 */
package com.symetor.pay.account;

import android.view.View;

/** First tab: shows the list of stored accounts, reloaded from the store. */
public class FirstTabListener implements View.OnClickListener {
   private final AccountPayHistoryActivity activity;

   public FirstTabListener(AccountPayHistoryActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // A tap on the tab already shown does nothing.
      if(activity.currentTab != 0) {
         AccountPayHistoryActivity.checkFirstTab(activity);
         activity.firstTabButton.setTextColor(-1);
         activity.secondTabButton.setTextColor(-7829368);
         AccountPayHistoryActivity.showContent(activity, activity.historyContainer, 0);
         activity.menuButton.setVisibility(View.GONE);
         activity.loadHistory();
      }
   }
}
