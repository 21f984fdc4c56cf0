// Stand-in for PageListView of the com.mdx.mobile framework: a ListView that loads page by page.
// start/reload ask the PageRun for a page; each page's adapter is appended with addData; reaching
// the last row asks for the next page until endPage. The load view shows while more may come.
package com.mdx.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class PageListView extends ListView implements AbsListView.OnScrollListener {
	public interface PageRun {
		void run(int page);
	}

	private PageRun loadData;
	private View loadView;
	private int page = 1;
	private boolean loading, ended;
	private final Pages pages = new Pages();

	public PageListView(Context context) {
		super(context);
		setOnScrollListener(this);
	}

	public PageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setLoadData(PageRun run) {
		this.loadData = run;
	}

	public void setLoadView(View view) {
		if (loadView != null) {
			removeFooterView(loadView);
		}
		loadView = view;
		addFooterView(view, null, false);
	}

	public void start(int page) {
		this.page = page;
		ended = false;
		load();
	}

	/** Drops the rows and loads page 1 again; an empty list whose first page is on its way waits for it. */
	public void reload() {
		if (loading && pages.getCount() == 0) {
			return;
		}
		pages.clear();
		if (loadView != null && getFooterViewsCount() == 0) {
			addFooterView(loadView, null, false);
		}
		start(1);
	}

	/** Appends a page of rows. */
	public void addData(ListAdapter adapter) {
		loading = false;
		pages.add(adapter);
		if (getAdapter() == null || !(getAdapter() == pages || unwrap() == pages)) {
			super.setAdapter(pages);
		}
	}

	/** No more pages. */
	public void endPage() {
		ended = true;
		loading = false;
		if (loadView != null) {
			removeFooterView(loadView);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		loading = false;
		if (adapter == null) {
			pages.clear();
		}
		super.setAdapter(adapter);
	}

	private ListAdapter unwrap() {
		ListAdapter a = getAdapter();
		return a instanceof android.widget.HeaderViewListAdapter
				? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private void load() {
		if (loadData != null) {
			loading = true;
			loadData.run(page);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		if (!loading && !ended && pages.getCount() > 0 && first + visible >= total) {
			page++;
			load();
		}
	}

	/** The pages' adapters as one list. */
	private static class Pages extends BaseAdapter {
		private final List<ListAdapter> list = new ArrayList<ListAdapter>();

		void add(ListAdapter a) {
			list.add(a);
			notifyDataSetChanged();
		}

		void clear() {
			list.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			int n = 0;
			for (ListAdapter a : list) {
				n += a.getCount();
			}
			return n;
		}

		@Override
		public Object getItem(int position) {
			for (ListAdapter a : list) {
				if (position < a.getCount()) {
					return a.getItem(position);
				}
				position -= a.getCount();
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			for (ListAdapter a : list) {
				if (position < a.getCount()) {
					return a.getView(position, null, parent);
				}
				position -= a.getCount();
			}
			return null;
		}
	}
}
