package com.elvonia.fragment;

import android.app.Fragment;

import com.elvonia.widget.FilterBar;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_Map;

/**
 * 抽象筛选活动类
 * 提供一些接口函数，同时提供了一个{@link FilterBar}变量，以供子类进行相应的扩展。
 * 
 */
public abstract class AbstractFilterFragment extends Fragment {

	/**
	 * 筛选条
	 */
	protected FilterBar filterBar;
	/**
	 * 筛选项点击事件监听器
	 */
	protected OnFilterItemClickListener onFilterItemClickListener;
	/**
	 * 筛选条点击事件监听器
	 */
	protected OnFilterBarClickListener onFilterBarClickListener;

	/**
	 * 设置筛选项点击事件监听器
	 * 
	 * @param     listener    筛选项点击事件监听器
	 */
	public void setOnFilterItemClickListener(OnFilterItemClickListener listener) {
		this.onFilterItemClickListener = listener;
	}

	/**
	 * 设置筛选条点击事件监听器
	 * @param listener 筛选条点击事件监听器
	 */
	public void setOnFilterBarClickListener(OnFilterBarClickListener listener) {
		this.onFilterBarClickListener = listener;
	}
	
	/**
	 * 筛选项点击事件监听器，当点击筛选项时被触发
	 * 
	 */
	public interface OnFilterItemClickListener {
		/**
		 * 当点击筛选项时被触发
		 * @param firstItem 快速筛选。如：全部
		 * @param secondItem 排序筛选。如：默认排序
		 */
		void onFilterItemClick(Common_Data_Map firstItem, Common_Data_Map secondItem);
	}
	
	/**
	 * 筛选条点击事件监听器
	 *
	 */
	public interface OnFilterBarClickListener {
		/**
		 * 当点击筛选条时被触发
		 * @param tag 筛选条的tag。如：快速筛选和排序筛选有各自的tag
		 */
		void onFilterBarClick(Object tag);
	}
}
