package com.symetor.pay.b;

// Stand-in for the bank-pay SDK's store of pay accounts (com.symetor.pay.b), written from its caller
// AccountPayHistoryActivity: count, list and delete the stored records. Each record is one entry of
// the preferences file FILE, its key the record id and its value the account.

import android.content.Context;
import android.content.SharedPreferences;

import com.symetor.pay.c.PayRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PayAccountStore {
   public static final String FILE = "symetor_pay_accounts";
   private final SharedPreferences prefs;

   public PayAccountStore(Context context) {
      prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
   }

   public long getRecordCount() {
      return prefs.getAll().size();
   }

   public List<PayRecord> getRecords() {
      List<PayRecord> records = new ArrayList<PayRecord>();
      for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(prefs.getAll()).entrySet()) {
         records.add(new PayRecord(entry.getKey(), entry.getValue()));
      }
      return records;
   }

   public void deleteRecord(String id) {
      prefs.edit().remove(id).commit();
   }
}
