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
    /** The address and the mobile as the group-buy page reads them. */
    public String addr_id;
    public String phone_mob;
}
