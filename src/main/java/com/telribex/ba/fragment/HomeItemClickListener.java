/*
 * Maps a tap on home list positions 0 through 5 to one HomeFragment open method each. Any other
 * position is only logged.
 */
package com.telribex.ba.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment homeFragment;

	HomeItemClickListener (HomeFragment f) {
		this.homeFragment = f;
	}

	@Override
	public void onItemClick (AdapterView<?> parent, View view, int position,
	    long id) {
		Log.d(HomeFragment.TAG, "click position = " + position);
		// Reordering these branches changes which screen a row opens; e.g. position 3 now calls
		// openBranchOrderInfo.
		if (0 == position) {
			this.homeFragment.openMyBranch();
		} else if (1 == position) {
			this.homeFragment.openHotSellProducts();
		} else if (2 == position) {
			this.homeFragment.openSellProducts();
		} else if (3 == position) {
			this.homeFragment.openBranchOrderInfo();
		} else if (4 == position) {
			this.homeFragment.openBranchSaleGrowth();
		} else if (5 == position) {
			this.homeFragment.openItemClassSaleGrowth();
		}
	}
}
