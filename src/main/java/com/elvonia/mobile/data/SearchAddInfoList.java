/*
 * One page of address-search results, each a SearchAddInfo place.
 */
package com.elvonia.mobile.data;

import java.util.List;

public class SearchAddInfoList {
    public List<SearchAddInfo> addressList;
}
