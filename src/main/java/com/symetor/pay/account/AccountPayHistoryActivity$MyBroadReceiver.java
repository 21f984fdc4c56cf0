package com.symetor.pay.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Closes the screen on the pay SDK's close, cancel and closing-input broadcasts. */
public class AccountPayHistoryActivity$MyBroadReceiver extends BroadcastReceiver {
   private final AccountPayHistoryActivity activity;

   public AccountPayHistoryActivity$MyBroadReceiver(AccountPayHistoryActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      activity.finish();
   }
}
