package com.elvonia.mobile.data;

/**
 * The member centre's figures: account balances, the user's own data and the unpaid orders.
 */
public class CenterInfo implements UnmixData {
    public MyAccount myAccount;
    public MyInfo myInfo;
    public MyOrder myOrder;

    public static class MyInfo implements UnmixData {
        public String userName;
        public String phone;
        /** 0 while the account has no password yet. */
        public int haspwd;
    }

    public static class MyOrder implements UnmixData {
        /** Orders waiting for payment. */
        public int payNum;
    }
}
