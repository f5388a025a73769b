/*
 * Binds purchase records (time, months, amount paid, payment way) to rows from user_buy_item. When
 * a row's position equals selectedPosition and menuItems is non-null, that row shows an inline
 * menu of up to five slots. Each visible slot gets a UserBuyMenuClickListener, which converts the
 * clicked slot view into an index 0-4 and calls the UserBuySelectListener held in listener. Rows
 * are recycled through a UserBuyViewHolder kept as the view tag.
 */
package com.telribex.ba.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telribex.ba.R;
import com.telribex.ba.model.UserBuyInfo;

import java.text.DecimalFormat;
import java.util.List;

// 购买记录列表项：购买时间、月数、付款金额、付款方式
public class UserBuyListAdapter extends BaseListAdapter<UserBuyInfo> {
	static final String TAG = UserBuyListAdapter.class.getSimpleName();
	/**
	 * Compared with each row position in getView; -1 matches no row, so no menu is shown.
	 */
	private int selectedPosition = -1;// 选中项的索引，-1表示未选中
	/**
	 * Entry i fills slot i for i from 0 to 4; while this is null, every row hides its menu.
	 */
	private List<UserBuyMenuItem> menuItems = null;
	private Context context;
	/**
	 * Read directly by UserBuyMenuClickListener; if it is null, slot clicks are only logged.
	 */
	UserBuySelectListener listener;

	public UserBuyListAdapter(Context cxt, List<UserBuyInfo> list) {
		super(list);
		context = cxt;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserBuyViewHolder holder;
		// New rows inflate user_buy_item and cache each child view in the holder, so recycled rows
		// skip the lookups.
		if (convertView == null) {
			holder = new UserBuyViewHolder(this);
			convertView = View.inflate(context, R.layout.user_buy_item, null);
			holder.layout = (LinearLayout) convertView;
			holder.buyTimeText = (TextView) convertView.findViewById(R.id.buyTimeText);
			holder.monthsText = (TextView) convertView.findViewById(R.id.monthsText);
			holder.paySumText = (TextView) convertView.findViewById(R.id.paySumText);
			holder.payWayText = (TextView) convertView.findViewById(R.id.payWayText);
			holder.menuLayout = (LinearLayout) convertView.findViewById(R.id.menu_layout);
			holder.menuItem0Layout = (LinearLayout) convertView.findViewById(R.id.menu_item0);
			holder.menuItem1Layout = (LinearLayout) convertView.findViewById(R.id.menu_item1);
			holder.menuItem2Layout = (LinearLayout) convertView.findViewById(R.id.menu_item2);
			holder.menuItem3Layout = (LinearLayout) convertView.findViewById(R.id.menu_item3);
			holder.menuItem4Layout = (LinearLayout) convertView.findViewById(R.id.menu_item4);
			holder.menuItem0Icon = (ImageView) convertView.findViewById(R.id.menu_item0_icon);
			holder.menuItem1Icon = (ImageView) convertView.findViewById(R.id.menu_item1_icon);
			holder.menuItem2Icon = (ImageView) convertView.findViewById(R.id.menu_item2_icon);
			holder.menuItem3Icon = (ImageView) convertView.findViewById(R.id.menu_item3_icon);
			holder.menuItem4Icon = (ImageView) convertView.findViewById(R.id.menu_item4_icon);
			holder.menuItem0Text = (TextView) convertView.findViewById(R.id.menu_item0_text);
			holder.menuItem1Text = (TextView) convertView.findViewById(R.id.menu_item1_text);
			holder.menuItem2Text = (TextView) convertView.findViewById(R.id.menu_item2_text);
			holder.menuItem3Text = (TextView) convertView.findViewById(R.id.menu_item3_text);
			holder.menuItem4Text = (TextView) convertView.findViewById(R.id.menu_item4_text);
			convertView.setTag(holder);
		} else {
			holder = (UserBuyViewHolder) convertView.getTag();
		}
		// Nothing is bound for a null list or a null entry.
		if(items != null) {
			UserBuyInfo ubInfo = items.get(position);
			if(ubInfo != null) {
				holder.buyTimeText.setText(ubInfo.mBuyTime);
				// Concatenating with an empty string turns the month count into text.
				// TextView.setText given an int would instead look it up as a string resource id.
				holder.monthsText.setText(""+ubInfo.mMonths);
				// 付款金额保留小数点后两位
				String paySum;
				// Example: an amount of 99.9 paid shows as "99.90".
				DecimalFormat df = new java.text.DecimalFormat("0.00");
				paySum = df.format(ubInfo.mPaySum);
				holder.paySumText.setText(paySum);
				holder.payWayText.setText(ubInfo.mPayWay);
			}
		}
		
		// Each bind either rebuilds the menu or hides it, because a recycled row may still show
		// another row's menu.
		if (position == selectedPosition && menuItems != null) {// 选中的行显示菜单选项
			holder.menuLayout.setVisibility(View.VISIBLE);
			// All five slots start hidden and unclickable. Only slots whose entry exists and is
			// non-null are shown again, e.g. one entry shows slot 0 only.
			holder.menuItem0Layout.setClickable(false);
			holder.menuItem0Layout.setVisibility(View.GONE);
			holder.menuItem1Layout.setClickable(false);
			holder.menuItem1Layout.setVisibility(View.GONE);
			holder.menuItem2Layout.setClickable(false);
			holder.menuItem2Layout.setVisibility(View.GONE);
			holder.menuItem3Layout.setClickable(false);
			holder.menuItem3Layout.setVisibility(View.GONE);
			holder.menuItem4Layout.setClickable(false);
			holder.menuItem4Layout.setVisibility(View.GONE);
			if (menuItems.size() > 0 && menuItems.get(0) != null) {
				holder.menuItem0Layout.setVisibility(View.VISIBLE);
				holder.menuItem0Layout.setClickable(true);
				// A fresh listener on each bind identifies the slot from the clicked view's id, so
				// the callback gets the slot index, not the row position.
				holder.menuItem0Layout.setOnClickListener(new UserBuyMenuClickListener(this));
				holder.menuItem0Icon.setImageResource(menuItems.get(0).imageId);
				holder.menuItem0Text.setText(menuItems.get(0).name);
			}
			if (menuItems.size() > 1 && menuItems.get(1) != null) {
				holder.menuItem1Layout.setVisibility(View.VISIBLE);
				holder.menuItem1Layout.setClickable(true);
				holder.menuItem1Layout.setOnClickListener(new UserBuyMenuClickListener(this));
				holder.menuItem1Icon.setImageResource(menuItems.get(1).imageId);
				holder.menuItem1Text.setText(menuItems.get(1).name);
			}
			if (menuItems.size() > 2 && menuItems.get(2) != null) {
				holder.menuItem2Layout.setVisibility(View.VISIBLE);
				holder.menuItem2Layout.setClickable(true);
				holder.menuItem2Layout.setOnClickListener(new UserBuyMenuClickListener(this));
				holder.menuItem2Icon.setImageResource(menuItems.get(2).imageId);
				holder.menuItem2Text.setText(menuItems.get(2).name);
			}
			if (menuItems.size() > 3 && menuItems.get(3) != null) {
				holder.menuItem3Layout.setVisibility(View.VISIBLE);
				holder.menuItem3Layout.setClickable(true);
				holder.menuItem3Layout.setOnClickListener(new UserBuyMenuClickListener(this));
				holder.menuItem3Icon.setImageResource(menuItems.get(3).imageId);
				holder.menuItem3Text.setText(menuItems.get(3).name);
			}
			// A sixth or later entry has no slot.
			if (menuItems.size() > 4 && menuItems.get(4) != null) {
				holder.menuItem4Layout.setVisibility(View.VISIBLE);
				holder.menuItem4Layout.setClickable(true);
				holder.menuItem4Layout.setOnClickListener(new UserBuyMenuClickListener(this));
				holder.menuItem4Icon.setImageResource(menuItems.get(4).imageId);
				holder.menuItem4Text.setText(menuItems.get(4).name);
			}
		} else {
			// Rows without the menu hide it and clear clickability on every slot.
			holder.menuLayout.setVisibility(View.GONE);
			holder.menuItem0Layout.setClickable(false);
			holder.menuItem1Layout.setClickable(false);
			holder.menuItem2Layout.setClickable(false);
			holder.menuItem3Layout.setClickable(false);
			holder.menuItem4Layout.setClickable(false);
		}
		return convertView;
	}

}
