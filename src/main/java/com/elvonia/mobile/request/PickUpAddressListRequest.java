package com.elvonia.mobile.request;

import java.io.Serializable;

/**
 * 自提点: the pick-up shop a pay page gets back from the pick-up list.
 */
public class PickUpAddressListRequest {

    public static class ShopData implements Serializable {
        public String shop_id;
        public String shop_name;
        public String address;
    }
}
