/*
 * Nested data classes for group-buy goods. HomeListData and GoodsBean hold no fields and only
 * scope ListBean, which carries one goods: its base info, sales, specs, open groups, store and
 * share text. Most fields are private with getters only, so app code reads these objects but does
 * not build or change them field by field. ListBean and every type it references are Serializable,
 * so the whole goods can be put into an intent as one extra.
 */
package com.elvonia.mobile.data;

import java.io.Serializable;
import java.util.List;

/**
 * Group-buy goods as the group-buy pages read them: the goods (base), its specs, the open groups
 * (staff), its store and its share text. A goods travels to the order page as an intent extra.
 */
public class HomeListData implements UnmixData {

    public static class GoodsBean implements UnmixData {

        /**
         * Java serialization needs every object this bean references to be Serializable too, which
         * is why each nested bean implements it; a non-serializable field type would make putting
         * the goods into an intent fail with NotSerializableException.
         */
        public static class ListBean implements UnmixData, Serializable {
            private BaseBean base;
            private int sales;
            /**
             * There is one entry per spec, and each entry carries its own prices, so a price is
             * picked through a spec rather than read from the goods.
             */
            private List<SpecsBean> specs;
            private List<StaffBean> staff;
            private StoreBean store;
            private AppShareInfoBean appShareInfo;

            public BaseBean getBase() {
                return base;
            }

            public int getSales() {
                return sales;
            }

            /**
             * Returns the stored list itself, not a copy, so any change made through it changes
             * this goods.
             */
            public List<SpecsBean> getSpecs() {
                return specs;
            }

            public List<StaffBean> getStaff() {
                return staff;
            }

            public StoreBean getStore() {
                return store;
            }

            public AppShareInfoBean getAppShareInfo() {
                return appShareInfo;
            }

            public static class BaseBean implements Serializable {
                private String goods_name;
                private String goods_name_desc;
                private String default_image;
                private List<String> detail_image;
                /**
                 * Unlike the other base fields, goods_images is public and has no getter, so it is
                 * read directly.
                 */
                public List<String> goods_images;

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_name_desc() {
                    return goods_name_desc;
                }

                public String getDefault_image() {
                    return default_image;
                }

                public List<String> getDetail_image() {
                    return detail_image;
                }
            }

            public static class SpecsBean implements Serializable {
                private String spec_id;
                /**
                 * Prices stay as the strings received; they must be parsed before they can be
                 * compared or summed.
                 */
                private String price;
                private String market_price;
                private String cost_price;
                private int num;

                public String getSpec_id() {
                    return spec_id;
                }

                public String getPrice() {
                    return price;
                }

                public String getMarket_price() {
                    return market_price;
                }

                public String getCost_price() {
                    return cost_price;
                }

                public int getNum() {
                    return num;
                }
            }

            /** An open group: its starter, the buyers it still needs (left) and its seconds left. */
            public static class StaffBean implements Serializable {
                private String portrait;
                private String tuan_id;
                /**
                 * user_name, left and leftTime are public fields without getters, unlike portrait
                 * and tuan_id.
                 */
                public String user_name;
                public int left;
                public long leftTime;

                public String getPortrait() {
                    return portrait;
                }

                public String getTuan_id() {
                    return tuan_id;
                }
            }

            public static class StoreBean implements Serializable {
                private String store_id;
                private String store_name;
                private String store_logo;

                public String getStore_id() {
                    return store_id;
                }

                public String getStore_name() {
                    return store_name;
                }

                public String getStore_logo() {
                    return store_logo;
                }
            }

            public static class AppShareInfoBean implements Serializable {
                private String title;
                /**
                 * description is the only public field here; the title, image and link are read
                 * through getters.
                 */
                public String description;
                private String imageUrl;
                private String url;

                public String getTitle() {
                    return title;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
