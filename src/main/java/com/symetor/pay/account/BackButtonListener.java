package com.symetor.pay.account;

import android.view.View;

/** Title bar back button: hides the keyboard and closes the screen. */
public class BackButtonListener implements View.OnClickListener {
   private final AccountPayHistoryActivity activity;

   public BackButtonListener(AccountPayHistoryActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
      activity.finish();
   }
}
