package com.elvonia.mobile.data;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressInfo implements Serializable {
    public int addressId;
    public String consignee;
    public String mobile;
    public String telphone;
    public String cityId;
    public String cityName;
    public String regionId;
    public String regionName;
    public String address;
    public String addressDetail;
    public String latitude;
    public String longitude;
    public int isDefault;
}
