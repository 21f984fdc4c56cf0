package com.elvonia.mobile.data;

import java.util.List;

/**
 * One page of the user's orders.
 */
public class OrderList {
    public List<Order> orderList;
}
