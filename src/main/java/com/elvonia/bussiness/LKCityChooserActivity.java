/*
 * Shows a city picker: three fixed rows (a located-city header, the located city and an all-cities
 * header) come before the cities from CityManager, sorted by the upper-case first letter of their
 * English name. The adapter also serves as the SectionIndexer handed to the AlphabetBar, mapping
 * each letter to the list position of its first city. A selection on the bar shows a letter in an
 * overlay text view. Picking a supported city sets Frame's request url and DomainManager's city
 * domain from the city's url. If the city changed, it also updates CityManager and either
 * broadcasts or opens the main tabs, then returns the choice as a result and finishes.
 */
package com.elvonia.bussiness;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.elvonia.broadcast.LKBroadCast;
import com.elvonia.common.CityManager;
import com.elvonia.common.LKBaseActivity;
import com.elvonia.intent.ChooseCityIntentBuilder;
import com.elvonia.mobile.data.RegionInfoPlusCityIdAndName;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.location.Location;
import com.elvonia.location.LocationManager;
import com.elvonia.network.DomainManager;
import com.mdx.mobile.Frame;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_City;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class LKCityChooserActivity extends LKBaseActivity {

    protected AlphabetBar mIndexBar;
    protected TextView mCurCharTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_citylist_layout);
        ChooseCityIntentBuilder builder = new ChooseCityIntentBuilder(this.getIntent());
        // When isInit is true, choosing a new city starts the main tabs instead of broadcasting
        // ACTION_CHANGE_CITY.
        isInit = builder.getIsInit();
        this.setTitle(CityManager.instance().currentCity() == null ? "选择城市" : "当前城市-" + CityManager.instance().currentCity().name);
        mListView = (ListView) findViewById(R.id.list);
        // mCities must be set before the adapter is built, because the adapter's constructor reads
        // it to build the letter index.
        mCities = getCitiesSortedBy1stChar();
        mAdapter = new CityListAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Common_Data_City city = null;
                // Header rows give null here, which chooseCity ignores. For the located-city row,
                // the city is the gpsCity value that getView stored when it last drew that row.
                Object object = mListView.getItemAtPosition(position);
                if (object instanceof Common_Data_City) {
                    city = (Common_Data_City) object;
                } else if (object == GPS_CITY)
                    city = gpsCity;
                chooseCity(city);
            }
        });
        mCurCharTV = (TextView) findViewById(R.id.currentChar);
        mIndexBar = (AlphabetBar) findViewById(R.id.sideBar);
        mIndexBar.setListView(mListView);
        mIndexBar.setSectionIndexter(mAdapter);
        mIndexBar.setOnSelectedListener(new AlphabetBar.OnSelectedListener() {
            @Override
            public void onUnselected() {
                // Hiding the overlay is posted to the UI thread, while showing it in onSelected
                // runs directly.
                runOnUiThread(new Runnable() {
                    public void run() {
                        mCurCharTV.setVisibility(View.INVISIBLE);
                    }
                });

            }

            @Override
            public void onSelected(int pos) {
                mCurCharTV.setVisibility(View.VISIBLE);
                showSelectedChar(pos);
            }
        });
    }

    /**
     * Maps an English name to a one-character sort key: null or blank gives "#", exactly "-" gives
     * "&", a leading ASCII letter gives that letter upper-cased, and anything else gives "#". For
     * example " shanghai" gives "S" and "9x" gives "#". Because "#" sorts before "&" and both
     * before "A", such cities head the list.
     */
    private String getAlpha(String enName) {
        String sortString;
        if (enName == null) {
            sortString = "#";
        } else if (enName.equals("-")) {
            sortString = "&";
        } else if (enName.trim().length() == 0) {
            sortString = "#";
        } else {
            char firstChar = enName.trim().substring(0, 1).charAt(0);
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            if (pattern.matcher(new StringBuilder().append(firstChar).toString()).matches()) {
                sortString = new StringBuilder().append((new StringBuilder()).append(firstChar).toString()).toString().toUpperCase();
            } else {
                sortString = "#";
            }
        }
        return sortString;
    }

    /**
     * Sorts the list CityManager returns in place and returns that same list, or null when there
     * is none. Collections.sort is stable, so cities sharing a key keep their existing order.
     */
    protected List<Common_Data_City> getCitiesSortedBy1stChar() {
        List<Common_Data_City> cities = CityManager.instance().cityList();
        if (cities == null)
            return null;
        Collections.sort(cities, new Comparator<Common_Data_City>() {
            public int compare(Common_Data_City lhs, Common_Data_City rhs) {
                return getAlpha(lhs.enName).compareTo(getAlpha(rhs.enName));
            }
        });
        return cities;
    }

    protected void showSelectedChar(int pos) {

        Object[] sections = mAdapter.getSections();
        int i = mAdapter.getSectionForPosition(pos);
        // Guards against a missing index (no cities) and out-of-range section numbers before
        // setting the overlay text.
        if (i >= 0 && sections != null && i < sections.length)
            mCurCharTV.setText(sections[i].toString());
    }

    protected View createCategoryItem(String text, ViewGroup parent) {
        View v = getLayoutInflater().inflate(R.layout.category_item, parent, false);
        ((TextView) v.findViewById(android.R.id.text1)).setText(text);
        return v;
    }

    /**
     * Identity markers for the non-city rows; they are compared with ==.
     */
    static final Object CATEGORY_GPS = new Object();
    static final Object CATEGORY_CITY = new Object();
    static final Object GPS_CITY = new Object();
    static final Object CITY_NULL_LIST = new Object();
    private ListView mListView;
    private List<Common_Data_City> mCities;
    private CityListAdapter mAdapter;
    private Common_Data_City gpsCity;
    private boolean isInit = false; // 是否第一次设置城市

    private class CityListAdapter extends BaseAdapter implements SectionIndexer {
        HashMap<String, Integer> alphaIndexer = new HashMap<String, Integer>();
        /**
         * Distinct letters in ascending order; stays null when there is no city list.
         */
        String[] sections;

        public CityListAdapter() {
            if (mCities != null) {
                // 把通过sort排序的list集合对相应的hashMap进行put操作（保存的数据有普通数据类型和对象类型）
                int size = mCities.size();
                for (int x = 0; x < size; x++) {
                    Common_Data_City city = mCities.get(x);
                    String ch = getAlpha(city.enName);
                    ch = ch.toUpperCase();
                    // Only the first put per letter is kept, so each letter maps to the index in
                    // mCities of its first city. Keys A, A, B give A→0 and B→2.
                    if (!alphaIndexer.containsKey(ch))
                        alphaIndexer.put(ch, x);
                }
                // 获取保存 字母的Set集合
                Set<String> sectionLetters = alphaIndexer.keySet();
                // 获取与sectionLetters相关联的 list集合（此集合就是把sectionLetters集合转换成list集合）
                ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);
                // 并对list集合中的元素进行排序（默认是升序）
                Collections.sort(sectionList);
                // 把排序后的集合转换成 数组
                sections = new String[sectionList.size()];
                // 转换
                sectionList.toArray(sections);
            }
        }

        @Override
        public int getCount() {
            // Three fixed rows come before the cities; with no city list, the list is empty.
            return mCities == null ? 0 : mCities.size() + 3;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public Object getItem(int position) {
            Object item;
            switch (position) {
                case 0:
                    item = CATEGORY_GPS;
                    break;
                case 1:
                    item = GPS_CITY;
                    break;
                case 2:
                    item = CATEGORY_CITY;
                    break;
                default:
                    // City rows start at position 3, so position 5 shows mCities.get(2).
                    item = mCities.size() > position - 3 ? mCities.get(position - 3) : CITY_NULL_LIST;
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            Object obj = getItem(position);
            // Headers and the empty-list marker use type 0, while city rows and the located-city
            // row use type 1, matching the two types declared above.
            return obj != CATEGORY_GPS && obj != CATEGORY_CITY && obj != CITY_NULL_LIST ? 1 : 0;
        }

        @Override
        public boolean isEnabled(int position) {
            Object obj = getItem(position);
            return obj != CATEGORY_GPS && obj != CATEGORY_CITY && obj != CITY_NULL_LIST;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView;
            Object obj = getItem(position);
            // Header views are inflated on every call; only city-style rows reuse convertView, and
            // only when it is a TextView.
            if (obj == CATEGORY_GPS) {
                itemView = createCategoryItem("定位城市", parent);
            } else if (obj == CATEGORY_CITY) {
                itemView = createCategoryItem("全部城市", parent);
            } else {
                String text = null;
                if (obj instanceof Common_Data_City) {
                    text = ((Common_Data_City) obj).name;
                } else if (obj == GPS_CITY) {
                    // gpsCity is refreshed from the current location on each draw of this row, so
                    // a click acts on the city last displayed.
                    gpsCity = LocationManager.instance().getLocation() == null ? null : LocationManager.instance().getLocation().city;
                    if (gpsCity == null)
                        text = "无法获取当前所在城市";
                    else if (gpsCity == Location.UNSUPPORT_CITY)
                        text = "暂未开通该城市";
                    else
                        text = gpsCity.name;
                }
                itemView = convertView instanceof TextView ? (TextView) convertView : null;
                if (itemView == null)
                    itemView = (TextView) getLayoutInflater().inflate(R.layout.item_city_list, parent, false);
                ((TextView) itemView).setText(text);
            }
            return itemView;
        }

        @Override
        public Object[] getSections() {
            return sections;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Adds 3 to skip the fixed rows: if "B" first appears at index 2 of mCities, its
            // section starts at position 5. sectionIndex must be within sections.
            return alphaIndexer.get(sections[sectionIndex]) + 3;
        }

        @Override
        public int getSectionForPosition(int position) {
            return position;
        }

    }

    private void chooseCity(Common_Data_City city) {
        // Null and unsupported cities are ignored, and the screen stays open.
        if (city != null && city != Location.UNSUPPORT_CITY) {
            // The request url (the city url with "api/mobile" appended) and the city domain are
            // set on every choice, even when the chosen city is already current.
            Frame.INITCONFIG.setMurl(city.url + "api/mobile");
            DomainManager.instance().setCityDomain(city.url);
            // The city update and the broadcast or main tabs start happen only when the id differs
            // from the current city.
            if (!city.id.equals(CityManager.instance().cityId())) {
                CityManager.instance().updateCity(city);
                if (!isInit) {
                    Intent i = new Intent(LKBroadCast.ACTION_CHANGE_CITY);
                    sendBroadcast(i);
                } else {
                    // the main frame: the program's main tabs
                    startActivity(IntentFactory.mainTab(0).build());
                }
            }
            // The address screen reads the chosen city back as "DetailCity".
            RegionInfoPlusCityIdAndName chosen = new RegionInfoPlusCityIdAndName();
            chosen.cityId = city.id;
            chosen.cityName = city.name;
            setResult(RESULT_OK, new Intent().putExtra("DetailCity", chosen));
            finish();
        }
    }

}
