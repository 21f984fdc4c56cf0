/*
 * Shows a grid of categories taken from the launching intent and opens the tapped one through
 * JumpUtils. The adapter pads the grid with invisible filler cells so the last row is always full.
 * isEnabled stops those filler cells from being tapped.
 */
package com.elvonia.bussiness.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.elvonia.common.LKBaseActivity;
import com.elvonia.intent.LKAllCategoryIntentBuilder;
import com.mdx.mobile.widget.MImageView;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_HomeLists;
import com.ellatra.mobile.taocz.untils.JumpUtils;

import java.util.ArrayList;

public class AllCategoryActivity extends LKBaseActivity {

	private GridView gridView;
	LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		setContentView(R.layout.activity_allcategory_layout);
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new CategoryAdapter());
		setTitle("更多");
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the real list directly, because filler positions never get
				// here.
				TczV5_Data_HomeLists.Category cate = list.get(position);
				JumpUtils.jump(AllCategoryActivity.this, "cate", cate.id, cate.title, cate.type);
			}
		});
		// list is assigned only here, after setAdapter; until then getCount treats the null list
		// as empty and returns 0.
		LKAllCategoryIntentBuilder builder = new LKAllCategoryIntentBuilder(getIntent());
		list = builder.getAllCategory();
	}

	ArrayList<TczV5_Data_HomeLists.Category> list;

	class CategoryAdapter extends BaseAdapter {
		@Override
		public boolean isEnabled(int position) {
			// Positions at or past list.size() are filler cells, so they cannot be clicked.
			return position < list.size();
		}

		@Override
		public int getCount() {
			if (null == list || list.size() == 0) {
				return 0;
			} else {
				// Rounds the cell count up to whole rows. With 7 categories and 4 columns, 7 % 4 =
				// 3, so 1 blank is added and 8 cells are shown.
				int blankNum = 0;
				int col = gridView.getNumColumns();
				if (list.size() % col > 0) {
					blankNum = col - (list.size() % col);
				}
				return blankNum + list.size();
			}
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_allcategory, parent, false);
				ViewHolder holder = new ViewHolder();
				holder.image = (MImageView) convertView.findViewById(R.id.image);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(holder);
			}
			// A recycled view may have been a filler cell before, so real cells set both views
			// back to VISIBLE.
			if (position < list.size()) {
				TczV5_Data_HomeLists.Category category = list.get(position);
				ViewHolder holder = (ViewHolder) convertView.getTag();
				holder.image.setVisibility(View.VISIBLE);
				holder.title.setVisibility(View.VISIBLE);
				holder.image.setObj(category.image);
				holder.title.setText(category.title);
			} else {
				// Filler cells use INVISIBLE rather than GONE, so they still take up space and the
				// grid stays aligned.
				ViewHolder holder = (ViewHolder) convertView.getTag();
				holder.image.setVisibility(View.INVISIBLE);
				holder.title.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		class ViewHolder {
			MImageView image;
			TextView title;
		}

	}
}
