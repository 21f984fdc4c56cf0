/*
 * Shows a two-item filter bar, a quick filter and a sort filter, and opens a list dialog under
 * whichever item is tapped. The option lists come from setNavs and the current choices live in
 * curFirst and curSecond; picking an entry in a dialog goes through filterListener, which updates
 * the bar labels and then reports both current choices to the item listener. onCreateView must run
 * before updateCurrentNavs, because that method writes to filterBar.
 */
package com.elvonia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvonia.widget.FilterBar;
import com.elvonia.widget.FilterDialog;
import com.elvonia.widget.ListFilterDialog;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_Map;

import java.util.List;

/**
 * 多选筛选条活动类
 *
 */
public class MultiFilterFragment extends AbstractFilterFragment implements FilterBar.OnItemClickListener {
	
	/**
	 * Each tag names one bar item, and the dialog it opens gets the same tag, so that
	 * filterListener can tell which choice to update.
	 */
	private static String TAG_FIRST = "first";
	private static String TAG_SECOND = "second";
	
	/**
	 * These stay null until setNavs is called, and they are handed to the dialog exactly as they
	 * are.
	 */
	private List<Common_Data_Map> arrFirst;
	private List<Common_Data_Map> arrSecond;
	/**
	 * The current choices; a null argument to updateCurrentNavs keeps the old value.
	 */
	private Common_Data_Map curFirst;
	private Common_Data_Map curSecond;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	
		// The view is not attached here (false) because the framework attaches the view that this
		// method returns.
		View view = inflater.inflate(R.layout.filter_bar_layout, container, false);
		filterBar = (FilterBar)view.findViewById(R.id.filterBar);
		
		
		// The items must exist before taps are routed to this fragment.
		addFilterItems();
		
		filterBar.setOnItemClickListener(this);
		
		
		return view;
	}
	
	protected void addFilterItems() {
		filterBar.addItem(TAG_FIRST, "全部");
		filterBar.addItem(TAG_SECOND, "默认排序");
	}
	
	protected boolean displayIcon() {
		return true;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	 /**
     * 设置筛选选项数据
     * @param arrFirst 快速筛选条选项数组
     * @param arrSecond 排序筛选条选项数组
     */
    public void setNavs(List<Common_Data_Map> arrFirst, List<Common_Data_Map> arrSecond) {
    	// Only references are stored, and they are read when a dialog opens, so a list changed
    	// later shows up on the next tap.
    	this.arrFirst = arrFirst;  
    	this.arrSecond = arrSecond;
    }
    
    /**
     * 重设当前选择的筛选项名称
     */
    public void updateCurrentNavs(Common_Data_Map objFirst, Common_Data_Map objSecond) {
    	// A null argument means keep the current value. For example, updateCurrentNavs(x, null)
    	// changes only curFirst, yet the second label is still written again from curSecond.
    	if(objFirst != null) {
    		curFirst = objFirst;
    	}
    	
    	if(objSecond != null) {
    		curSecond = objSecond;
    	}
    	
    	// A choice with an empty name leaves the old label on the bar.
    	if(curFirst != null && !TextUtils.isEmpty(curFirst.name)) {
    		filterBar.setItem(TAG_FIRST, curFirst.name);
    	}
    	
    	if(curSecond != null && !TextUtils.isEmpty(curSecond.name)) {
    		filterBar.setItem(TAG_SECOND, curSecond.name);
    	}
    }
    
    /**
     * Both dialogs share this one listener, and the dialog's tag decides which side is updated.
     */
    protected final FilterDialog.OnFilterListener filterListener = new FilterDialog.OnFilterListener() {
		
		@Override
		public void onFilter(FilterDialog dlg, Common_Data_Map selectedItem) {
			if(TAG_FIRST.equals(dlg.getTag())) {
	    		updateCurrentNavs(selectedItem, null);
	    	} else if(TAG_SECOND.equals(dlg.getTag())) {
	    		updateCurrentNavs(null, selectedItem);
	    	}
	    	
	    	// The dialog closes before the callback, and the callback gets both current choices,
	    	// not only the one that changed.
	    	dlg.dismiss();
	    	
    		if(onFilterItemClickListener != null) {
    			onFilterItemClickListener.onFilterItemClick(curFirst, curSecond);
    		}
		}
	};

	/**
	 * The bar listener is called for every tap, even for a tag that opens no dialog, and it runs
	 * after the dialog is shown.
	 */
	@Override
	public void onClickItem(Object tag, View view) {
		//  快速筛选项按钮点击时，弹出快速筛选对话框
		if(TAG_FIRST.equals(tag)) {
			ListFilterDialog dlg = new ListFilterDialog(getActivity());
			dlg.setTag(tag);
			dlg.setItems(arrFirst);
			dlg.setSelectedItem(curFirst);
			dlg.setOnFilterListener(filterListener);
			dlg.show(view);
		}
		// 排序按钮点击时，弹出排序对话框
		else if(TAG_SECOND.equals(tag)) {
			ListFilterDialog dlg = new ListFilterDialog(getActivity());
			dlg.setTag(tag);
			dlg.setItems(arrSecond);
			dlg.setSelectedItem(curSecond);
			dlg.setOnFilterListener(filterListener);
			dlg.show(view);
		} 
		
		// 筛选条选择点击监听器被触发
		if(onFilterBarClickListener != null) {
			onFilterBarClickListener.onFilterBarClick(tag);
		}
	}
	

}
