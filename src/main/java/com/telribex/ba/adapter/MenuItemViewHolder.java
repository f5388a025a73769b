/*
 * Caches a menu row's root layout plus its title and description views, paired with the adapter
 * that built it.
 */
package com.telribex.ba.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class MenuItemViewHolder {
	final MenuItemListAdapter adapter;
	RelativeLayout layout;
	TextView titleText;
	TextView descText;
	MenuItemViewHolder(MenuItemListAdapter adapter) {
		this.adapter = adapter;
	}
}
