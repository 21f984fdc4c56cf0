package com.elvonia.mobile.data;

import java.util.List;

/**
 * A page of the store list: the stores found, the distances and sub-categories to narrow it by,
 * and the other filter groups (each a field and its options).
 */
public class ShopListData {
    public List<Store> storeList;
    public List<Option> distanceList;
    public List<Option> cateList;
    public List<FilertTempData> filterList;

    public static class Store {
        public String store_id;
        public String store_name;
        public String store_logo;
        public String address;
        public String distance;
        public String cateName;
        public String msg;
    }

    public static class Option {
        public String name;
        public String value;
    }

    /** A filter group: the request field it sets, its options. */
    public static class FilertTempData {
        public String field;
        public String name;
        public List<CheckOption> list;
    }

    public static class CheckOption {
        public String name;
        public String value;
        public boolean isChecked;
    }
}
