package com.elvonia.mobile.data;

import java.io.Serializable;

/**
 * One line of the scan-and-go cart: the goods scanned, how many, its price.
 */
public class ScanGoods implements Serializable {
    public String goods_id;
    public String goods_name;
    public String quantity;
    public String price;
}
