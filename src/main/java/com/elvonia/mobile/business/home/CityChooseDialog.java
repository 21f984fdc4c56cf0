/*
 * Shows a slide-down dialog listing cities with an icon, name and short code, and marks the city
 * whose cityId equals the selected id. The four-argument constructor builds the views, sets the
 * list, selects the city and then stores the listener. A row tap passes its position to
 * OnCitySelectedListener. show and dismiss slide the panel in and out, and the real dismissal
 * waits until the exit animation ends.
 */
package com.elvonia.mobile.business.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.mobile.data.RegionInfoPlusCityIdAndName;
import com.elvonia.mobile.widget.LKNetworkRoundImageView;
import com.elvonia.mobile.widget.SlideDialog;
import com.ellatra.mobile.taocz.R;

import java.util.List;

public class CityChooseDialog extends SlideDialog {
    private List<RegionInfoPlusCityIdAndName> cities;

    private View panelView;

    private ListView listView;
    private CityAdapter adapter;

    private String selectedCityId;
    private OnCitySelectedListener listener;

    /**
     * Does not call initViews, so the list, adapter and panel fields stay unset with this
     * constructor.
     */
    public CityChooseDialog(Activity activity) {
        super(activity);
    }

    /**
     * initViews must come before setCities and selectCity, because both notify the adapter that
     * initViews creates.
     */
    public CityChooseDialog(Activity activity, List<RegionInfoPlusCityIdAndName> cities, String selectedCityId,
            OnCitySelectedListener listener) {
        super(activity);
        initViews();
        setCities(cities);
        selectCity(selectedCityId);
        this.listener = listener;
    }

    public void setCities(List<RegionInfoPlusCityIdAndName> cities) {
        this.cities = cities;
        adapter.notifyDataSetChanged();
    }

    /**
     * Scrolls to the first row whose non-empty cityId equals cityId, or to row 0 when none
     * matches. For example, with ids ["10", "20", "30"] and cityId "20", position becomes 1; rows
     * with an empty cityId never match.
     */
    public void selectCity(String cityId) {
        this.selectedCityId = cityId;
        adapter.notifyDataSetChanged();
        int position = 0;
        for (int index = 0; index < adapter.getCount(); index++) {
            RegionInfoPlusCityIdAndName info = (RegionInfoPlusCityIdAndName) adapter.getItem(index);
            if (!TextUtils.isEmpty(info.cityId) && info.cityId.equals(cityId)) {
                position = index;
                break;
            }
        }

        listView.smoothScrollToPosition(position);
    }

    private void initViews() {
        getLayoutInflater().inflate(R.layout.dialog_city_choose_layout, contentLayout, true);
        panelView = findViewById(R.id.view_address_pannel_city);
        listView = (ListView) findViewById(R.id.list_choose_city);
        adapter = new CityAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (listener != null) {
                    // Only the row position is passed on; the receiver looks the city up in its
                    // own copy of the list.
                    listener.onCitySelected(position);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        panelView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_top));
    }

    /**
     * Becomes true once the exit animation starts and false after the real dismissal, so later
     * dismiss calls during the slide-out are ignored.
     */
    private boolean dismissing;

    @Override
    public void dismiss() {
        if (!dismissing) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_top);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    dismissing = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The qualified super call reaches SlideDialog.dismiss from the anonymous
                    // listener and skips this class's animated override.
                    CityChooseDialog.super.dismiss();
                    dismissing = false;
                }
            });
            panelView.startAnimation(animation);
        }
    }

    private class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list shows as empty.
            return cities == null ? 0 : cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CityViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.choose_city_item, null);
                holder = new CityViewHolder();

                holder.iconImage = (LKNetworkRoundImageView) convertView.findViewById(R.id.detail_address_item_icon);
                holder.nameText = (TextView) convertView.findViewById(R.id.detail_address_item_cityname);
                holder.pinyinText = (TextView) convertView.findViewById(R.id.detail_address_item_pingyin);
                holder.selectedIcon = (ImageView) convertView.findViewById(R.id.detail_address_item_isselected);

                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }

            RegionInfoPlusCityIdAndName info = (RegionInfoPlusCityIdAndName) getItem(position);
            holder.nameText.setText(TextUtils.isEmpty(cities.get(position).cityName) ? ""
                    : cities.get(position).cityName);
            holder.pinyinText.setText(TextUtils.isEmpty(cities.get(position).shortCode) ? ""
                    : cities.get(position).shortCode);
            holder.iconImage.setUrl(cities.get(position).cityImg);
            // Selection swaps between two drawables, and a row with an empty cityId always shows
            // the unselected one.
            holder.selectedIcon
                    .setImageResource(!TextUtils.isEmpty(info.cityId) && info.cityId.equals(selectedCityId)
                            ? R.drawable.selected : R.drawable.unselected);

            return convertView;
        }
    }

    private class CityViewHolder {
        LKNetworkRoundImageView iconImage;
        TextView nameText;
        TextView pinyinText;

        ImageView selectedIcon;
    }

    public static interface OnCitySelectedListener {
        public void onCitySelected(int position);
    }
}
