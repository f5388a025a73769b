/*
 * Caches one branch row's root layout and text views. It is created once per inflated row and
 * reused through the view tag.
 */
package com.telribex.ba.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

// 缓存列表项中的控件，通过convertView的setTag复用
class BranchViewHolder {
	final BranchListAdapter adapter;
	LinearLayout layout;
	TextView noText;
	TextView nameText;
	TextView saleText;
	BranchViewHolder(BranchListAdapter adapter) {
		this.adapter = adapter;
	}
}
