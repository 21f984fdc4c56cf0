/*
 * Maps a category type code to an Intent and starts it. Types are checked in a fixed order and the
 * first match wins; an unknown type with an empty id starts nothing. The single-argument jump
 * passes the entry's id, title and type, with kind set to "cate".
 */
package com.ellatra.mobile.taocz.untils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvonia.bussiness.main.CategoryListActivity;
import com.elvonia.intent.LKIntentFactory;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.act.TczV5_SearchList;
import com.ellatra.mobile.taocz.jsonclass.Index_Data_Category;

/**
 * Opens the screen a home category entry stands for, by its type code (Index_Data_Category):
 * goods of a category, a store, a store list, the convenience store, the bought list, the city
 * choice, the category list, or a web page (id holds its address).
 */
public class JumpUtils {

	public static void jump(Context context, Index_Data_Category cate) {
		jump(context, "cate", cate.id, cate.title, cate.type);
	}

	public static void jump(Context context, String kind, String id, String title, String type) {
		Intent i = null;
		if (Index_Data_Category.INDEX_DATA_CATEGORY_TYPE_Category.equals(type)
				|| Index_Data_Category.INDEX_DATA_CATEGORY_TYPE_CommodityList.equals(type)) {
			i = new Intent(context, TczV5_SearchList.class);
			// A non-numeric id leaves categoryid at 0 instead of failing; for example, "12" gives
			// 12 and "abc" gives 0.
			int cateId = 0;
			try {
				cateId = Integer.parseInt(id);
			} catch (Exception e) {
			}
			// The search list gets the category id as an int. The store-list branch below passes
			// cateid as the raw string.
			i.putExtra("categoryid", cateId);
			i.putExtra("title", title);
			i.putExtra("shaixuan", "true");
			i.putExtra("actfrom", "JumpUtils");
		} else if (Index_Data_Category.INDEX_DATA_CATEGORY_TYPE_Store.equals(type)) {
			i = LKIntentFactory.geneStoreDetailBuilder().setStoreId(id).build();
		} else if (Index_Data_Category.INDEX_DATA_CATEGORY_TYPE_AreaProvide.equals(type)) {
			i = LKIntentFactory.geneChooseCityBuilder().build();
		} else if (Index_Data_Category.INDEX_DATA_CATEGORY_TYPE_TakeAway.equals(type)
				|| Index_Data_Category.INDEX_DATA_CATEGORY_TYPE_CityExpress.equals(type)
				|| Index_Data_Category.INDEX_DATA_CATEGORY_TYPE_StoreCategory.equals(type)) {
			i = LKIntentFactory.geneStoreListBuilder().build();
			i.putExtra("cateid", id);
			i.putExtra("title", title);
		} else if (Index_Data_Category.INDEX_DATA_CATEGORY_TYPE_CvsStore.equals(type)) {
			i = LKIntentFactory.geneMainShopBuilder().build();
		} else if (Index_Data_Category.INDEX_DATA_CATEGORY_TYPE_Purchased.equals(type)) {
			i = new Intent().setClassName(context, "com.ellatra.mobile.taocz.act.TczV5_BoughtListAct");
		} else if (Index_Data_Category.INDEX_DATA_CATEGORY_TYPE_StoreCategoryMore.equals(type)) {
			i = new Intent(context, CategoryListActivity.class);
		} else if (Index_Data_Category.INDEX_DATA_CATEGORY_TYPE_H5MustLogin.equals(type)
				&& TextUtils.isEmpty(F.USER_ID)) {
			// A page that needs login, opened while signed out, goes to the sign-in screen
			// instead, and i stays null. When a user is signed in, the same type falls through to
			// the web-page branch below.
			F.toLogin(context, "", "", 0);
		} else if (!TextUtils.isEmpty(id)) {
			// 专题, 物流, 充值 and the H5 pages
			i = LKIntentFactory.geneWebViewIntentBuilder().setUrl(id).setTitle(title).build();
		}
		// i is null when sign-in was started, or when no branch matched and the id is empty.
		if (i != null) {
			context.startActivity(i);
		}
	}
}
