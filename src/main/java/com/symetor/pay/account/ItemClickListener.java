package com.symetor.pay.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * Account list: a tapped account is handed back to the caller ("account" extra) and the screen
 * closes. The placeholder row shown when there is no data is not an account.
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {
   private final AccountPayHistoryActivity activity;

   public ItemClickListener(AccountPayHistoryActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      if(!activity.noData) {
         Intent data = new Intent();
         data.putExtra("account", (String) ((Map) parent.getItemAtPosition(position)).get("account"));
         activity.setResult(Activity.RESULT_OK, data);
         activity.finish();
      }
   }
}
