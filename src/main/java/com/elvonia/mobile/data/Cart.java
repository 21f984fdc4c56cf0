package com.elvonia.mobile.data;

import java.util.List;

/**
 * The user's cart: its packages (goods delivered together) and the total price.
 */
public class Cart {
    public List<OrderPackage> packageList;
    public String totalPrice;
}
