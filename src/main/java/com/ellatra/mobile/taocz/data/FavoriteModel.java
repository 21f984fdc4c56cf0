package com.ellatra.mobile.taocz.data;

/**
 * 收藏的一项
 */
public class FavoriteModel {
}
