package com.symetor.pay.c;

// Stand-in for the bank-pay SDK's stored pay record (com.symetor.pay.c), written from its callers:
// an id and the stored account. A stored value that is not text cannot be read as an account, and
// getAccount throws (ClassCastException), which AccountPayHistoryActivity catches.

public class PayRecord {
   private final String id;
   private final Object account;

   public PayRecord(String id, Object account) {
      this.id = id;
      this.account = account;
   }

   public String getId() {
      return id;
   }

   public String getAccount() {
      return (String) account;
   }
}
