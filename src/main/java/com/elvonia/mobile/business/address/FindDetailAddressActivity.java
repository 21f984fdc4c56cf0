/*
 * Searches for a detailed address within a city and returns the chosen result to the activity that
 * launched this screen. onCreate reads the city and region from DetailAddressIntent and uses their
 * names for the title. A search starts from the search button or from the text watcher when an
 * edit adds characters. searchAddress cancels the previous request, URL-encodes the query, filters
 * by cityId when one is known, and on success stores the list in addresses. The success callback,
 * AddressAdapter and the item click listener all read that shared addresses list. Tapping a row
 * returns that entry with RESULT_OK.
 */
package com.elvonia.mobile.business.address;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.network.BaseRequest;
import com.elvonia.net.RequestCallback;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.data.SearchAddInfo;
import com.elvonia.mobile.data.SearchAddInfoList;
import com.elvonia.mobile.intent.DetailAddressIntent;
import com.elvonia.mobile.request.SearchAddressRequest;
import com.ellatra.mobile.taocz.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class FindDetailAddressActivity extends LKTitleBarActivity implements View.OnClickListener {
    private String cityId;
    private String cityName;
    private String regionId;
    private String regionName;
    private Button searchButton;
    private EditText searchInput;
    private ListView resultList;
    private RelativeLayout emptyView;
    private SearchAddressRequest searchRequest;
    private SearchAddInfoList searchResult;
    private List<SearchAddInfo> addresses;
    private AddressAdapter adapter;
    /**
     * Text length after and before the latest edit, set by the text watcher.
     */
    int currentLength, previousLength;
    /**
     * Timestamps taken in beforeTextChanged and afterTextChanged of the same edit; inputInterval
     * is the time between those two calls.
     */
    long inputStartTime, inputEndTime, inputInterval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finddetailaddress_activity);

        // Without an intent the fields stay null, so the title falls back to the generic text and
        // searches carry no city filter.
        if (getIntent() != null) {
            DetailAddressIntent intent = new DetailAddressIntent(getIntent());
            cityId = intent.getCityId();
            cityName = intent.getCityName();
            regionId = intent.getRegionId();
            regionName = intent.getRegionName();
        }
        if (cityName != null && regionName != null) {
            setTitleText(cityName + "  " + regionName);
        } else {
            setTitleText("选择详细地址");
        }
        initViews();

    }

    private void initViews() {

        searchButton = (Button) findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);
        //获取搜索结果列表
        resultList = (ListView) findViewById(R.id.search_list);
        //点击列表跳转到配送地址，并更新数据
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Bundle bundle = new Bundle();
                // arg2 is the clicked row's position, which indexes the same addresses list the
                // adapter draws from.
                bundle.putSerializable("DetailAddress", addresses.get(arg2));
                hideKeyboard();
                // The bundle is added to the launching intent, so the caller gets its own extras
                // back along with the chosen address.
                setResult(RESULT_OK, getIntent().putExtras(bundle));
                finish();
            }
        });
        // The adapter is created here but attached only after the first non-empty result, because
        // getCount reads addresses, which is null until then.
        adapter = new AddressAdapter(this);
        emptyView = (RelativeLayout) findViewById(R.id.search_noaddress_view);
        searchInput = (EditText) findViewById(R.id.edit_search);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                inputStartTime = System.currentTimeMillis();
                // Read before the edit is applied, so it is compared with currentLength
                // afterwards.
                previousLength = searchInput.getText().toString().length();

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                //输入框有内容与没有内容时，搜索按钮使用不同的文字颜色
                currentLength = searchInput.getText().toString().length();
                // The button's text colour follows whether the field has any text.
                if (currentLength > 0) {
                    searchButton.setTextColor(getResources().getColor(R.color.K1));
                } else {
                    searchButton.setTextColor(getResources().getColor(R.color.T1));
                }
                inputEndTime = System.currentTimeMillis();

                inputInterval = inputEndTime - inputStartTime;
                //当currentLength>previousLength，说明是输入而不是删除；时间间隔小于600毫秒，视为连续输入，此时发送请求
                if (inputInterval < 600 && currentLength > previousLength) {
                    try {
                        searchAddress();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == searchButton) {
            try {
                hideKeyboard();
                searchAddress();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }

    private void searchAddress() throws UnsupportedEncodingException {
        // The empty view is hidden at the start of every search and shown again only by an empty
        // result or a failure.
        emptyView.setVisibility(View.GONE);
        if (searchRequest != null) {
            searchRequest.cancel();
        }
        //当输入框无内容时，弹出提示：您没有输入地址、输入框还原
        //否则，发起地址搜索请求。
        if (searchInput.getText().toString().trim().length() == 0) {
            showLongToast("您没有输入地址");
            searchInput.setText("");
        } else {
            SearchAddressRequest.Input input = new SearchAddressRequest.Input();
            input.address = URLEncoder.encode(searchInput.getText().toString());

            // The city filter is added only when a city id came with the intent.
            if (cityId != null) {
                input.cityId = Integer.valueOf(cityId);
            }
            searchRequest = new SearchAddressRequest(this, input, SearchAddInfoList.class);
            startRequest(searchRequest, new RequestCallback() {
                @Override
                public void onSuccess(BaseRequest request, Object responseData) {
                    searchRequest = null;
                    searchResult = (SearchAddInfoList) responseData;
                    List<SearchAddInfo> found = searchResult.addressList;
                    // On an empty or missing list, addresses and the list keep their previous
                    // results behind the empty view.
                    if (found == null || found.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        addresses = found;
                        // The adapter is set again on each success, which also attaches it after
                        // the first one.
                        resultList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    hideLoading();
                }

                @Override
                public void onFailure(BaseRequest request, int errCode,
                              String errDesc) {
                    searchRequest = null;
                    emptyView.setVisibility(View.VISIBLE);
                    hideLoading();
                }
            });
        }
    }

    private class AddressAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public AddressAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Only called after the adapter is attached, which happens after addresses is set.
            return addresses.size();
        }

        @Override
        public Object getItem(int position) {
            return addresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the holder stored in its tag, so findViewById runs once per
            // inflated row.
            if (view == null) {
                view = inflater.inflate(R.layout.search_item, null);
                holder = new ViewHolder();
                holder.addressText = (TextView) view.findViewById(R.id.search_detail_name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            SearchAddInfo addInfo = addresses.get(position);
            holder.addressText.setText(addInfo.address);
            return view;

        }

        class ViewHolder {
            TextView addressText;

        }
    }
}
