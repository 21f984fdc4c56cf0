/*
 * Defines the action strings for the city-change, password-change and login broadcasts.
 */
package com.elvonia.broadcast;

public class LKBroadCast {
    public static final String ACTION_CHANGE_CITY = "com.elvonia.change_city";
    public static final String ACTION_PASSWORD_STATE_CHANGED = "com.elvonia.password_changed";
    public static final String ACTION_LOGIN = "com.elvonia.login";
}
