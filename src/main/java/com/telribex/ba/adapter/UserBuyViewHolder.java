/*
 * Holds the views of one UserBuyListAdapter row so a recycled row needs no second findViewById. It
 * keeps the buy time, months, pay sum and pay way texts, and a menu of five numbered slots, each
 * with a layout, an icon and a text.
 */
package com.telribex.ba.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// Row view cache of UserBuyListAdapter, reused through convertView.setTag
class UserBuyViewHolder {
	/**
	 * The owning adapter, fixed at construction; every view field starts null.
	 */
	final UserBuyListAdapter adapter;
	LinearLayout layout;
	TextView buyTimeText;
	TextView monthsText;
	TextView paySumText;
	TextView payWayText;
	LinearLayout menuLayout;
	/**
	 * Slot n of the menu uses menuItemNLayout, menuItemNIcon and menuItemNText.
	 */
	LinearLayout menuItem0Layout;
	LinearLayout menuItem1Layout;
	LinearLayout menuItem2Layout;
	LinearLayout menuItem3Layout;
	LinearLayout menuItem4Layout;
	ImageView menuItem0Icon;
	ImageView menuItem1Icon;
	ImageView menuItem2Icon;
	ImageView menuItem3Icon;
	ImageView menuItem4Icon;
	TextView menuItem0Text;
	TextView menuItem1Text;
	TextView menuItem2Text;
	TextView menuItem3Text;
	TextView menuItem4Text;
	/**
	 * getView fills the view fields right after this constructor runs.
	 */
	UserBuyViewHolder(UserBuyListAdapter adapter) {
		this.adapter = adapter;
	}
}
