package com.elvonia.mobile.data;

/**
 * The store that delivers to an address.
 */
public class StoreId {
    public String storeId;
}
