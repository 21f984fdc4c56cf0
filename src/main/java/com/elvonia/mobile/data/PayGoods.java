package com.elvonia.mobile.data;

import java.io.Serializable;

/**
 * The goods of a group-buy order being paid, as its pay page shows it.
 */
public class PayGoods implements Serializable {
    public String num;
    public String storeLogo;
    public String storeName;
    public String goodDefaultImage;
    public String goodsName;
    public String goodsPrice;
}
