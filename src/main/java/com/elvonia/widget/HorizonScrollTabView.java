/*
 * Scrollable row of tabs held in a LinearLayout child with the id content. addTab inflates a tab,
 * gives it a click handler and resizes every tab. setSelect swaps background drawables and tells
 * the listener the old and new index. content, list and selectedIndex are only set up in
 * onFinishInflate, so the view must be inflated from XML before reset, addTab or setSelect is
 * used.
 */
package com.elvonia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.common.LKUtils;
import com.ellatra.mobile.taocz.R;

import java.util.LinkedList;

public class HorizonScrollTabView extends HorizontalScrollView
{

	public HorizonScrollTabView(Context context)
	{
		this(context, null, 0);
	}

	public HorizonScrollTabView(Context context,AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public HorizonScrollTabView(Context context,AttributeSet attrs,int defStyle)
	{
		super(context, attrs,defStyle);
	}

	private LinearLayout content;
	private int selectedIndex;
	/**
	 * Order matches the children of content, and a tab's position here is the index reported to
	 * the listener.
	 */
	private LinkedList<View> list;
	private HorizonTabListener listener;

	public void setTabListener(HorizonTabListener listener)
	{
		this.listener = listener;
	}

	public void reset()
	{
		list.clear();
		content.removeAllViews();
		selectedIndex = -1;
	}

	public void addTab(String str)
	{
		View tab = geneTab(str);
		tab.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Finds the clicked view's position by scanning list. A click on the tab that is
				// already selected is ignored.
				int i = -1;
				for (View btn : list)
				{
					i++;
					if (btn == v && selectedIndex != i)
					{
						setSelect(i);
						break;
					}
				}
			}
		});
		list.add(tab);
		content.addView(tab);
		// With fewer than four tabs they share the screen width; from the fourth tab on, each gets
		// a quarter of it and the row scrolls. On a 1080-pixel screen, three tabs get 360 each and
		// five tabs get 270 each.
		if (list.size() < 4)
		{
			int width = LKUtils.getScreenWidthPixels(getContext())/ list.size();
			for (View v : list)
				v.getLayoutParams().width = width;
		}
		else
		{
			int width = LKUtils.getScreenWidthPixels(getContext())/4;
			for (View v : list)
				v.getLayoutParams().width = width;
		}
	}

	public synchronized void setSelect(int i)
	{
		// -1 means no tab has been selected yet, so there is no previous background to reset.
		if (selectedIndex >= 0)
			list.get(selectedIndex).setBackgroundResource(R.drawable.tab_nomal);

		list.get(i).setBackgroundResource(R.drawable.tab_select);
		if (listener != null)
			listener.tabChanged(selectedIndex < 0 ? 0 : selectedIndex, i);
		selectedIndex = i;
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		content = (LinearLayout) findViewById(R.id.content);
		list = new LinkedList<View>();
		selectedIndex = -1;
	}

	private View geneTab(String title)
	{
		View tab = LayoutInflater.from(getContext()).inflate(
				R.layout.widget_tab_item, HorizonScrollTabView.this, false);
		TextView text = (TextView) tab.findViewById(R.id.title);
		text.setText(title);
		// Every new tab starts at a quarter of the screen width, and addTab then overwrites the
		// width for all tabs.
		tab.setLayoutParams(new FrameLayout.LayoutParams(LKUtils
				.getScreenWidthPixels(getContext()) / 4,
				LinearLayout.LayoutParams.MATCH_PARENT));
		tab.setBackgroundResource(R.drawable.tab_nomal);
		return tab;
	}

	public interface HorizonTabListener
	{

		public void tabChanged(int old, int curent);

	}

}
