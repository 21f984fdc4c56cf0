package com.elvonia.mobile.business.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.elvonia.mobile.data.OperationInfo;
import com.elvonia.mobile.intent.UrlIntentBuilder;
import com.elvonia.mobile.widget.LKNetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the home banner. With two pages or more it loops: page n shows image n % size, and the
 * page count is large enough to scroll either way from the middle.
 */
public class BannerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<OperationInfo> ads;
    private final List<LKNetworkImageView> views;

    public BannerAdapter(Context context, ArrayList<OperationInfo> ads, List<LKNetworkImageView> views) {
        this.context = context;
        this.ads = ads;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size() < 2 ? views.size() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int index = position % views.size();
        LKNetworkImageView view = views.get(index);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ads.get(index).url;
                if (!TextUtils.isEmpty(url)) {
                    context.startActivity(new UrlIntentBuilder(url).toIntent());
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Left in place: the looping pages reuse the views, and instantiateItem moves a view to
        // its new page.
    }
}
