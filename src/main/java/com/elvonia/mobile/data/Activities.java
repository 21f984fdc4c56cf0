package com.elvonia.mobile.data;

import java.util.List;

/**
 * A combination of goods sold as one line: the activity and the goods it holds.
 */
public class Activities {
    public Activity activity;
    public List<Goods> goodsList;

    public static class Activity {
        public int aId;
        public String title;
        public String priceDesc;
        public String price;
        public String errorMsg;
        public int amount;
    }
}
