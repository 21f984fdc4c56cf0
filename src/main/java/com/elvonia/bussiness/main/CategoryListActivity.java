/*
 * Loads a two-level category list from the network and shows each top category as a row with an
 * image and up to nine subcategory buttons. Tapping the image, or the "更多>" button, opens a side
 * list of all of that row's subcategories; the adapter's lastSelectedIndex tracks which row it is.
 * Tapping a subcategory in either place starts TczV5_SearchList with that subcategory's id and
 * name. onSuccess and onFailed hide the progress dialog, then either fill mListCategory or show
 * the empty view with its reload button.
 */
package com.elvonia.bussiness.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.elvonia.common.LKBaseActivity;
import com.elvonia.network.BaseRequest;
import com.elvonia.network.INetworkListener;
import com.elvonia.request.CategoryListRequest;
import com.mdx.mobile.widget.MImageView;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.act.TczV5_SearchList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryListActivity extends LKBaseActivity implements INetworkListener {
    /**
     * 分类
     */
    private ListView mListView;
    private CategoryListAdapter mCategoryListAdapter;
    private CategoryListRequest mCategoryListRequest;

    /**
     * Holds one JSONObject per top-level category, each read for "cateimg" and for a "catelist"
     * array of objects with "cateid" and "catename".
     */
    private ArrayList<JSONObject> mListCategory;

    private ListView mPopListView;
    /**
     * 小分类
     */
    private ArrayAdapter<String> mCateNameAdapter;
    /**
     * Holds the subcategory names of the selected row. The ArrayAdapter wraps this same list, so
     * the list is refilled in place and followed by notifyDataSetChanged.
     */
    private ArrayList<String> mListCateName;

    private View mEmptyView;
    private Button mReloadbtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("分类");
        setContentView(R.layout.activity_categorylist_layout);

        mListCategory = new ArrayList<>();
        mListView = (ListView) findViewById(R.id.list);
        mCategoryListAdapter = new CategoryListAdapter();
        mListView.setAdapter(mCategoryListAdapter);




        mPopListView = (ListView) findViewById(R.id.popList);
        // The side list is sized to three quarters of the display width; a 1080 px wide display
        // gives 810 px.
        ViewGroup.LayoutParams lp = mPopListView.getLayoutParams();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        lp.width = (int) (width * 0.75);
        mPopListView.setLayoutParams(lp);

        mListCateName = new ArrayList<>();
        mCateNameAdapter = new ArrayAdapter<>(this, R.layout.item_category_name, mListCateName);
        mPopListView.setAdapter(mCateNameAdapter);
        mPopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The side list always mirrors the row in lastSelectedIndex, so that index plus
                // the tapped position identifies the subcategory.
                moveToNextAct(getCateItem(mCategoryListAdapter.lastSelectedIndex, position));
            }
        });

        mEmptyView = findViewById(R.id.empty);
        mReloadbtn = (Button) findViewById(R.id.reload_btn);
        mReloadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls requestCategoryList, which cancels any request still in flight before
                // sending again.
                requestCategoryList();
            }
        });

        requestCategoryList();
    }

    @Override
    public void onSuccess(BaseRequest request, JSONObject response) {
        // Responses to any other request sent with this listener are ignored.
        if (request == mCategoryListRequest) {
            dismissDialog();
            JSONArray arr = response.optJSONArray("result");
            // A missing array, or one whose first entry is null or absent (an empty array
            // included), shows the empty page instead of rows.
            if (arr == null || arr.isNull(0)) {
                showEmptyPage();
                return;
            }
            // Entries are appended to whatever mListCategory already holds.
            for (int i = 0; i < arr.length(); i++) {
                mListCategory.add(arr.optJSONObject(i));
                mCategoryListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailed(BaseRequest request, String errorMsg) {
        if (request == mCategoryListRequest) {
            dismissDialog();
            showEmptyPage();
        }
    }

    private JSONObject getCateItem(int indexLevel1, int indexLevel2) {
        // A negative index means nothing is selected (lastSelectedIndex is -1) and gives null.
        if (indexLevel1 < 0 || indexLevel2 < 0) {
            return null;
        }
        JSONArray array = mListCategory.get(indexLevel1).optJSONArray("catelist");
        // optJSONObject gives null when indexLevel2 is past the end of the subcategory array.
        return array.optJSONObject(indexLevel2);
    }

    private void moveToNextAct(JSONObject cateObj) {
        // Passes the numeric category id and the display title, plus the fixed "shaixuan" and
        // "actfrom" values.
        Intent i = new Intent(this, TczV5_SearchList.class);
        i.putExtra("categoryid", cateObj.optInt("cateid"));
        i.putExtra("title", cateObj.optString("catename"));
        i.putExtra("shaixuan", "true");
        i.putExtra("actfrom", "CategoryListActivity");
        startActivity(i);
    }

    private void showEmptyPage() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    private void requestCategoryList() {
        // A single request object is kept and reused, because onSuccess and onFailed recognise
        // responses by comparing against this same instance.
        if (mCategoryListRequest == null) {
            mCategoryListRequest = new CategoryListRequest(this);
        } else {
            mCategoryListRequest.cancel();
        }
        showProgressDialog("正在加载");
        // Hides the empty page while loading; only onSuccess or onFailed can show it again.
        mEmptyView.setVisibility(View.INVISIBLE);
        sendJsonRequest(mCategoryListRequest, this);
    }

    class CategoryListAdapter extends BaseAdapter {
        /**
         * Index of the row whose subcategories fill the side list, or -1 when the side list is
         * closed. The side list click handler reads it, and each row reads it to decide whether to
         * show its arrow.
         */
        private int lastSelectedIndex = -1;

        @Override
        public int getCount() {
            return mListCategory.isEmpty() ? 0 : mListCategory.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CategoryItemViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(CategoryListActivity.this).inflate(R.layout.item_category_list, mListView, false);
                viewHolder = new CategoryItemViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CategoryItemViewHolder) convertView.getTag();
            }

            if (position < mListCategory.size()) {
                viewHolder.update(position, mListCategory.get(position));
            }
            return convertView;
        }
    }

    private class CategoryItemViewHolder {
        /**
         * Row position this holder currently shows. update sets it, and the click handlers read
         * it, because recycling moves the holder between rows.
         */
        private int index;
        ImageView categoryArrowImage;
        MImageView imageView;
        ArrayList<Button> buttonList;

        public CategoryItemViewHolder(View convertView) {
            initView(convertView);
        }

        public void initView(View convertView) {
            categoryArrowImage = (ImageView) convertView.findViewById(R.id.category_arrow_image);
            imageView = (MImageView) convertView.findViewById(R.id.cateImage);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected();
                }
            });

            buttonList = new ArrayList<>();
            buttonList.add((Button) convertView.findViewById(R.id.cateBtn1));
            buttonList.add((Button) convertView.findViewById(R.id.cateBtn2));
            buttonList.add((Button) convertView.findViewById(R.id.cateBtn3));
            buttonList.add((Button) convertView.findViewById(R.id.cateBtn4));
            buttonList.add((Button) convertView.findViewById(R.id.cateBtn5));
            buttonList.add((Button) convertView.findViewById(R.id.cateBtn6));
            buttonList.add((Button) convertView.findViewById(R.id.cateBtn7));
            buttonList.add((Button) convertView.findViewById(R.id.cateBtn8));
            buttonList.add((Button) convertView.findViewById(R.id.cateBtn9));
            for (Button btn : buttonList) {
                btn.setMaxLines(1);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Button b = (Button) v;
                        // A button's place in buttonList equals its subcategory index, because
                        // update fills the buttons in catelist order.
                        int idx = buttonList.indexOf(b);
                        // update relabels the ninth button (index 8) "更多>" when a row has more
                        // than nine subcategories. In that case a tap opens the side list instead
                        // of the ninth subcategory.
                        if (idx == 8 && b.getText().equals("更多>")) {
                            selected();
                        } else {
                            moveToNextAct(getCateItem(index, idx));
                        }
                    }
                });
            }
        }

        public void update(int index, JSONObject cateItemObj) {
            this.index = index;
            // The arrow marks the row whose subcategories are in the side list.
            if (this.index == mCategoryListAdapter.lastSelectedIndex) {
                categoryArrowImage.setVisibility(View.VISIBLE);
            } else {
                categoryArrowImage.setVisibility(View.INVISIBLE);
            }
            imageView.setObj(cateItemObj.optString("cateimg"));
            JSONArray catelist = cateItemObj.optJSONArray("catelist");
            int catelistLength = catelist.length();
            // With 12 subcategories all nine buttons are filled and the ninth is labelled "更多>".
            // With 4 subcategories buttons 0–3 are shown and the other five are set to GONE.
            for (int i = 0; i < buttonList.size(); i++) {
                if (i < catelistLength) {
                    JSONObject cateObj = catelist.optJSONObject(i);
                    buttonList.get(i).setVisibility(View.VISIBLE);
                    buttonList.get(i).setText(cateObj.optString("catename"));
                    if (i == 8 && catelistLength > 9) {
                        buttonList.get(i).setText("更多>");
                    }
                } else {
                    buttonList.get(i).setVisibility(View.GONE);
                }
            }
        }

        private void selected() {
            // The names are rebuilt from this row on every tap, even when the side list is about
            // to close.
            mListCateName.clear();
            JSONArray arr = mListCategory.get(index).optJSONArray("catelist");
            for (int i = 0; i < arr.length(); i++) {
                mListCateName.add(arr.optJSONObject(i).optString("catename"));
            }

            // A second tap on the row that is already open closes the side list and clears the
            // selection; a tap on any other row switches the side list to that row.
            if (mPopListView.getVisibility() == View.VISIBLE && index == mCategoryListAdapter.lastSelectedIndex) {
                mPopListView.setVisibility(View.INVISIBLE);
                mCategoryListAdapter.lastSelectedIndex = -1;
                mCategoryListAdapter.notifyDataSetChanged();
            } else {
                mPopListView.setVisibility(View.VISIBLE);
                mCategoryListAdapter.lastSelectedIndex = index;
                mCateNameAdapter.notifyDataSetChanged();
                // Both adapters are refreshed: the side list for its new names, and the row list
                // so the arrow moves to the new row.
                mCategoryListAdapter.notifyDataSetChanged();
                // Scrolls the side list back to its first entry.
                mPopListView.setSelection(0);
            }
        }
    }
}
