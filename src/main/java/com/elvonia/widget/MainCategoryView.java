/*
 * A home-screen widget that inflates a fixed layout of four category slots and three promo slots,
 * fills them from a home-list data object and turns taps into navigation. setData stores both
 * lists and then redraws each section. The update and click methods rely on the slot and container
 * fields that onFinishInflate looks up, so it must run before they do. A category tap maps the
 * tapped slot back to its entry in the stored list. A promo tap opens a web view using the url and
 * title held by the promo item itself.
 */
package com.elvonia.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elvonia.common.LKUtils;
import com.elvonia.intent.LKIntentFactory;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_HomeLists;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_HomeLists.Activity;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_HomeLists.Category;
import com.ellatra.mobile.taocz.untils.JumpUtils;

import java.util.ArrayList;

public class MainCategoryView extends LinearLayout implements View.OnClickListener {

    /**
     * Filled in list order; the fourth slot also serves as a "more" entry when there are over four
     * categories.
     */
    private MainCategoryItem category1;
    private MainCategoryItem category2;
    private MainCategoryItem category3;
    private MainCategoryItem category4;

    private MainPromoItem promo1;
    private MainPromoItem promo2;
    private MainPromoItem promo3;

    private ViewGroup contCategory;
    private ViewGroup contPromo;

    /**
     * Kept from the last setData call so onClick can map a slot back to its entry; both lists are
     * null until setData runs.
     */
    ArrayList<Category> categorys;
    ArrayList<Activity> activities;


    public MainCategoryView(Context context) {
        this(context, null);
    }

    public MainCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainCategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        // Inflates the layout into this view itself, which creates the child views that
        // onFinishInflate later looks up by id.
        inflatView();
    }


    public void setData(TczV5_Data_HomeLists data) {

        categorys = data.listCategory;
        activities = data.listActivity;

        updateCategoryView(categorys);
        updateActivityView(activities);
    }


    @Override
    protected void onFinishInflate() {

        contCategory = (ViewGroup) findViewById(R.id.cont_category);
        // Both sections start hidden and are shown only when setData supplies a non-empty list for
        // them.
        contCategory.setVisibility(View.GONE);
        contPromo = (ViewGroup) findViewById(R.id.cont_promo);
        contPromo.setVisibility(View.GONE);


        category1 = (MainCategoryItem) findViewById(R.id.category_view_1);
        category2 = (MainCategoryItem) findViewById(R.id.category_view_2);
        category3 = (MainCategoryItem) findViewById(R.id.category_view_3);
        category4 = (MainCategoryItem) findViewById(R.id.category_view_4);
        category1.setOnClickListener(this);
        category2.setOnClickListener(this);
        category3.setOnClickListener(this);
        category4.setOnClickListener(this);


        promo1 = (MainPromoItem) findViewById(R.id.promo_view_1);
        promo2 = (MainPromoItem) findViewById(R.id.promo_view_2);
        promo3 = (MainPromoItem) findViewById(R.id.promo_view_3);
        promo1.setOnClickListener(this);
        promo2.setOnClickListener(this);
        promo3.setOnClickListener(this);

        // Forces vertical stacking whatever orientation the XML attribute set.
        if (getOrientation() != VERTICAL) {
            setOrientation(VERTICAL);
        }


    }

    private void updateCategoryView(ArrayList<Category> list) {

        if (list == null || list.size() == 0) {
            contCategory.setVisibility(View.GONE);
            return;
        }
        // All slots are made visible first, because an earlier call with fewer items may have
        // hidden some of them.
        contCategory.setVisibility(View.VISIBLE);
        category1.setVisibility(View.VISIBLE);
        category2.setVisibility(View.VISIBLE);
        category3.setVisibility(View.VISIBLE);
        category4.setVisibility(View.VISIBLE);

        final int count = list.size();
        switch (count) {
            case 0: {

                category1.setVisibility(View.GONE);
                category2.setVisibility(View.GONE);
                category3.setVisibility(View.GONE);
                category4.setVisibility(View.GONE);
                break;
            }
            case 1: {

                // Slots without an item are set GONE, so they take no layout space.
                category1.update(list.get(0));
                category2.setVisibility(View.GONE);
                category3.setVisibility(View.GONE);
                category4.setVisibility(View.GONE);
                break;
            }

            case 2: {

                category1.update(list.get(0));
                category2.update(list.get(1));
                category3.setVisibility(View.GONE);
                category4.setVisibility(View.GONE);
                break;
            }
            case 3: {

                category1.update(list.get(0));
                category2.update(list.get(1));
                category3.update(list.get(2));
                category4.setVisibility(View.GONE);
                break;
            }
            case 4: {

                category1.update(list.get(0));
                category2.update(list.get(1));
                category3.update(list.get(2));
                category4.update(list.get(3));
                break;
            }
            default: {
                // more than four: the last slot opens the full category list
                category1.update(list.get(0));
                category2.update(list.get(1));
                category3.update(list.get(2));
                // With seven categories, for example, slots show items 0 to 2 and the fourth slot
                // shows the more icon; onClick then opens the full list for that slot instead of
                // item 3.
                category4.setImage(R.drawable.icon_more);
                category4.setTitle("更多");
                break;
            }

        }


    }

    private void updateActivityView(ArrayList<Activity> list) {

        if (list == null || list.size() == 0) {
            contPromo.setVisibility(View.GONE);
            return;
        }
        // Resets visibility for the same reason as in updateCategoryView.
        contPromo.setVisibility(View.VISIBLE);
        promo1.setVisibility(View.VISIBLE);
        promo2.setVisibility(View.VISIBLE);
        promo3.setVisibility(View.VISIBLE);


        int screenWidth = LKUtils.getScreenWidthPixels(getContext());
        int leftover = LKUtils.dip2px(getContext(), 10);
        // Four gaps are subtracted for three tiles: one left margin per tile plus one at the end.
        // With a 1080 px screen and dip2px returning 30, width is (1080 - 120) / 3 = 320, height
        // is 320 / 10 * 11 = 352, imageH is 352 * 70 / 240 = 102 and paddingleft is 32. The
        // division by 10 truncates before the multiplication.
        int width = (screenWidth - leftover * 4) / 3;
        int height = width / 10 * 11;
        int imageH = (height * 70) / (240);
        int paddingleft = width / 10;
        // One LayoutParams instance is shared by all three promos, so they all get the same size
        // and left margin.
        LayoutParams param = new LayoutParams(width, height);
        param.leftMargin = leftover;
        promo1.setTimmerPosition(paddingleft, imageH);
        promo2.setTimmerPosition(paddingleft, imageH);
        promo3.setTimmerPosition(paddingleft, imageH);
        promo1.setLayoutParams(param);
        promo2.setLayoutParams(param);
        promo3.setLayoutParams(param);


        final int count = list.size();
        switch (count) {
            case 1: {

                promo1.update(list.get(0));
                // Missing promos are set INVISIBLE rather than GONE, so they keep their space and
                // the shown tiles stay at fixed positions.
                promo2.setVisibility(View.INVISIBLE);
                promo3.setVisibility(View.INVISIBLE);
                break;
            }

            case 2: {

                promo1.update(list.get(0));
                promo2.update(list.get(1));
                promo3.setVisibility(View.INVISIBLE);
                break;
            }
            // Three or more items: only the first three are shown and the rest are ignored.
            default: {

                promo1.update(list.get(0));
                promo2.update(list.get(1));
                promo3.update(list.get(2));
                break;
            }


        }

    }


    private void inflatView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_maincatagory, this, true);
    }


    @Override
    public void onClick(View v) {

        if (v instanceof MainCategoryItem) {
            Category cate = null;
            if (v == category1) {
                // Slot n was filled from item n in updateCategoryView, so the index here matches
                // what the user saw.
                cate = categorys.get(0);
            } else if (v == category2) {
                cate = categorys.get(1);
            } else if (v == category3) {
                cate = categorys.get(2);
            } else {
                // When there are over four items the fourth slot was drawn as "more", so it opens
                // the all-category screen with the whole list, and the return skips the jump
                // below.
                if (categorys.size() > 4) {
                    Intent in = LKIntentFactory.geneAllCategoryIntentBuilder().setAllCategory(categorys)
                            .build();
                    getContext().startActivity(in);
                    return;
                }
                cate = categorys.get(3);
            }

            // Passes the chosen category's id, title and type on to JumpUtils.jump.
            JumpUtils.jump(getContext(), "cate", cate.id, cate.title, cate.type);

        } else if (v instanceof MainPromoItem) {

            // Reads the url and title from the tapped promo item rather than from the activities
            // list.
            Intent in = LKIntentFactory.geneWebViewIntentBuilder().setUrl(((MainPromoItem) v).urlSchema)
                    .setTitle(((MainPromoItem) v).title).build();
            getContext().startActivity(in);

        }


    }


}
