package com.elvonia.mobile.data;

/**
 * An operation entry of the home page: a banner, quick entry, category, floor or activity tab.
 * url is an app link or web address opened on tap; type tells MainHomeFragment which page an
 * activity tab gets ("home", "h5", "huachi", other).
 */
public class OperationInfo {
    public String id;
    public String title;
    public String icon;
    public String url;
    public String type;
}
