package com.symetor.pay.g;

// Stand-in for the bank-pay SDK's account list adapter (com.symetor.pay.g): one text row per item,
// showing its "account" value.

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class AccountListAdapter extends SimpleAdapter {
   public AccountListAdapter(Context context, List<? extends Map<String, ?>> items) {
      super(context, items, android.R.layout.simple_list_item_1, new String[] {"account"}, new int[] {android.R.id.text1});
   }
}
