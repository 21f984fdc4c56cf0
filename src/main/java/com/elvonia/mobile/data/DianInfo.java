package com.elvonia.mobile.data;

/**
 * A shop found by the code of its QR sign: its id (the store id) and name.
 */
public class DianInfo {
    public String dian_id;
    public String dian_name;
}
