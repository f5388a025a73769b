/*
 * Translates a click on one of the five menu slot views into its slot index 0-4 and passes it to
 * the owning adapter's listener.
 */
package com.telribex.ba.adapter;

import android.util.Log;
import android.view.View;

import com.telribex.ba.R;

// 根据被点击的菜单项确定其索引并通知监听器
class OrderMenuClickListener implements View.OnClickListener {
	final BranchOrderListAdapter adapter;
	OrderMenuClickListener(BranchOrderListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Stays -1 for any other view id, which suppresses the callback after logging.
		int menuItemIndex = -1;
		switch (v.getId()) {
		case R.id.menu_item0:
			menuItemIndex = 0;
			break;
		case R.id.menu_item1:
			menuItemIndex = 1;
			break;
		case R.id.menu_item2:
			menuItemIndex = 2;
			break;
		case R.id.menu_item3:
			menuItemIndex = 3;
			break;
		case R.id.menu_item4:
			menuItemIndex = 4;
			break;
		default:
			break;
		}
		Log.d(BranchOrderListAdapter.TAG, "MyClickListener.onClick: menuItemIndex = "+menuItemIndex);
		// Without a registered listener, the click is only logged.
		if((menuItemIndex >= 0) && (adapter.listener != null)) {
			adapter.listener.onItemSelected(menuItemIndex);
		}
	}
}
