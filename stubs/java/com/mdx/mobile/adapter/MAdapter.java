// Stand-in for MAdapter of the com.mdx.mobile framework: a list adapter over a List<T>; subclasses
// build the rows in getView.
package com.mdx.mobile.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class MAdapter<T> extends BaseAdapter {
	private final Context context;
	private final List<T> list;

	public MAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	public MAdapter(Context context, List<T> list, int resource) {
		this(context, list);
	}

	public Context getContext() {
		return context;
	}

	public T get(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
