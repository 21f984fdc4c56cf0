package com.elvonia.mobile.business.goods;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.elvonia.mobile.widget.LKNetworkImageView;

import java.util.List;

/**
 * Banner of a goods detail page: one image view per image address. With two images or more the
 * banner goes round: page n shows image n % count, so it can be swiped both ways from a page far
 * into the range.
 */
public class DetailBannerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> images;
    private final List<LKNetworkImageView> imageViews;

    public DetailBannerAdapter(Context context, List<String> images, List<LKNetworkImageView> imageViews) {
        this.context = context;
        this.images = images;
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews.size() < 2 ? imageViews.size() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LKNetworkImageView view = imageViews.get(position % imageViews.size());
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A looping banner shares its views between pages; instantiateItem moves a view to its new page.
        if (imageViews.size() < 2) {
            container.removeView((View) object);
        }
    }
}
