package com.symetor.pay.account;

import android.view.View;

/** Select-all box of the record page: checks or clears every record. */
public class CheckBoxClickListener implements View.OnClickListener {
   private final AccountPayHistoryActivity activity;

   public CheckBoxClickListener(AccountPayHistoryActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.adapter.setAllChecked(activity.selectAllCheckBox.isChecked());
   }
}
