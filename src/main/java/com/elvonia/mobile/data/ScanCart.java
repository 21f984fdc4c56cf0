package com.elvonia.mobile.data;

import java.util.ArrayList;

/**
 * The scan-and-go cart of a shop: its lines and what they cost together.
 */
public class ScanCart {
    public ArrayList<ScanGoods> list;
    public String amount;
}
