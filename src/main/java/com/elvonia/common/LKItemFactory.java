/*
 * Inflates list item views from layout resources.
 */
package com.elvonia.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvonia.widget.ShopGoodsItem;
import com.ellatra.mobile.taocz.R;

public class LKItemFactory {

	public static ShopGoodsItem geneShopGoodsItem(Context context,
			ViewGroup parent) {
		// attachToRoot is false, so the parent's layout params apply but the caller must add the
		// view itself.
		ShopGoodsItem itemShopGoods = (ShopGoodsItem) LayoutInflater
				.from(context).inflate(R.layout.item_mainshop_shopgoods,
						parent, false);
		return itemShopGoods;
	}

	public static View geneGridLoadingView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_grid_loading, parent, false);
		return view;
	}

}
