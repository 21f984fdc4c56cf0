package com.elvonia.mobile.data;

/**
 * The store that serves an address or a place.
 */
public class StoreId {
    public String storeId;
}
