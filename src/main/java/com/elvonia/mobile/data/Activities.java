package com.elvonia.mobile.data;

/**
 * Holder of the cart activity type: a combination of goods sold as one line.
 */
public class Activities {

    public static class Activity {
        public int aId;
        public String title;
        public String priceDesc;
        public String price;
        public String errorMsg;
        public int amount;
    }
}
