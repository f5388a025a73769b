/*
 * Binds menu item records to rows inflated from menu_item, showing each entry's name and
 * description. Rows are recycled through a MenuItemViewHolder kept in the view tag.
 */
package com.telribex.ba.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telribex.ba.R;
import com.telribex.ba.model.MenuItemInfo;

import java.util.List;

// 菜单项列表项：名称、描述
public class MenuItemListAdapter extends BaseListAdapter<MenuItemInfo> {
	private static final String TAG = MenuItemListAdapter.class.getSimpleName();
	private Context context;
	private int selectedPosition = -1;
	
	public MenuItemListAdapter(Context cxt, List<MenuItemInfo> list) {
		super(list);
		context = cxt;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuItemViewHolder holder;
		// Only a brand-new row inflates the layout and looks up its two text views.
		if (convertView == null) {
			holder = new MenuItemViewHolder(this);
			convertView = View.inflate(context, R.layout.menu_item, null);
			holder.layout = (RelativeLayout) convertView;
			holder.titleText = (TextView) convertView.findViewById(R.id.titleText);
			holder.descText = (TextView) convertView.findViewById(R.id.descText);
			convertView.setTag(holder);
		} else {
			holder = (MenuItemViewHolder) convertView.getTag();
		}
		
		// A null list or null entry skips binding, leaving the row's views as they were.
		if(items != null) {
			MenuItemInfo mInfo = items.get(position);
			if(mInfo != null) {
				holder.titleText.setText(mInfo.mName);
				// Both texts are forced visible on every bind.
				holder.titleText.setVisibility(View.VISIBLE);
				holder.descText.setText(mInfo.mDes);
				holder.descText.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

}
