/*
 * Single-column filter list shown inside a FilterDialog. A ListView is inflated and installed as
 * the dialog's filter view. Its adapter shows an optional header entry followed by the items and
 * colours the selected entry differently. A tap passes the tapped entry to the dialog's listener
 * through onFilter, and each setter refreshes the adapter so the rows redraw.
 */
package com.elvonia.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_Map;

import java.util.List;

public class ListFilterDialog extends FilterDialog {
	String fieldName = "Name";
	List<Common_Data_Map> items;
	Common_Data_Map headerItem;
	Common_Data_Map selectedItem;
	String countFieldName = "Count";
	boolean showCount;
	ListView list;
	@SuppressWarnings("deprecation")
	public ListFilterDialog(Activity act) {
		super(act);
		// attachToRoot is false, so the parent only supplies layout params and the list is not
		// added to it here.
		list = (ListView)getLayoutInflater().inflate(R.layout.list_filter, getFilterViewParent(),false);
		// adapter and handler are field initialisers. They run after super returns and before this
		// body, so both are already set even though they are declared later.
		list.setAdapter(adapter);
		list.setOnItemClickListener(handler);
		setFilterView(list);
	}
	public Common_Data_Map getHeaderItem() {
		return headerItem;
	}
	public void setHeaderItem(Common_Data_Map headerItem) {
		this.headerItem = headerItem;
		adapter.notifyDataSetChanged();
	}
	public void setItems(List<Common_Data_Map> items) {
		this.items = items;
		adapter.notifyDataSetChanged();
	}
	public Common_Data_Map getSelectedItem() {
		return selectedItem;
	}
	public void setSelectedItem(Common_Data_Map selectedItem) {
		this.selectedItem = selectedItem;
		adapter.notifyDataSetChanged();
	}

	final AdapterView.OnItemClickListener handler = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
                                long id) {
			// With no listener, taps are ignored.
			if (listener!=null) {
				Common_Data_Map obj = adapter.getItem(pos);
				listener.onFilter(ListFilterDialog.this,obj);
			}
		}
	};
	Adapter adapter = new Adapter();
	class Adapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One slot for a header, if there is one, plus the item count: a header and 3 items
			// give 4 rows.
			return (headerItem==null?0:1)+(items!=null?items.size():0);
		}

		@Override
		public Common_Data_Map getItem(int pos) {
			// With a header, row 0 is the header and row p maps to items[p-1], so row 2 gives
			// items.get(1). Without a header, rows map straight to items.
			return headerItem==null?items.get(pos):(pos==0?headerItem:items.get(pos-1));
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View v, ViewGroup parent) {
			// A recycled row view is reused, and only its text and colour are reset.
			if (v==null) {
				v = getLayoutInflater().inflate(R.layout.filter_item, parent,false);
			}
			TextView txt = (TextView) v.findViewById(android.R.id.text1);
			Common_Data_Map item = getItem(pos);
			txt.setText(item.name);
			
			// The selected entry is matched with equals, so highlighting depends on
			// Common_Data_Map's equality.
			if (selectedItem != null && selectedItem.equals(item)) {
				txt.setTextColor(getContext().getResources().getColor(R.color.gray1));
			}else {
				txt.setTextColor(getContext().getResources().getColor(R.color.gray2));
			}
			return v;
		}

	}
}
