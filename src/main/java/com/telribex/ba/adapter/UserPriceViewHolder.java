/*
 * Caches a price row's root layout and its months, price and description text views, alongside the
 * owning adapter.
 */
package com.telribex.ba.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class UserPriceViewHolder {
	final UserPriceListAdapter adapter;
	RelativeLayout layout;
	TextView monthsText;
	TextView priceText;
	TextView descText;
	UserPriceViewHolder(UserPriceListAdapter adapter) {
		this.adapter = adapter;
	}
}
