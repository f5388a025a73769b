/*
 * Base for the list adapters below: wraps the shared items list and derives count, item and id
 * from it.
 */
package com.telribex.ba.adapter;

import android.widget.BaseAdapter;

import java.util.List;

// 列表Adapter的基类，items为数据源
public abstract class BaseListAdapter<T> extends BaseAdapter {
	public List<T> items;

	public BaseListAdapter(List<T> list) {
		items = list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return (items != null ?  items.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return (items != null ? items.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
