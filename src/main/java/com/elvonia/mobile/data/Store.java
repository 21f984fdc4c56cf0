/*
 * Public-field holder for one store's id, its name, and its opening and closing hours held as
 * whole int hours.
 */
package com.elvonia.mobile.data;

public class Store {

    /**
     * 当前店铺开始的时间（小时）
     */
    public int starttime;

    /**
     * 当前店铺结束营业的时间（小时）
     */
    public int endtime;

    /**
     * storeId
     */
    public long id;

    /**
     * 店铺名称
     */
    public String name;
}
