/*
 * Orders SaleSumInfo by mSaleSum, largest first, by swapping the Float.compare arguments; e.g. 5
 * comes before 3, and NaN sorts first.
 */
package com.telribex.ba.fragment;

import com.telribex.ba.model.SaleSumInfo;

import java.util.Comparator;

class ItemClassSaleSumDescComparator implements Comparator<SaleSumInfo> {
	final ItemClassSaleInfoOfBranchFragment itemClassFragment;

	ItemClassSaleSumDescComparator (ItemClassSaleInfoOfBranchFragment f) {
		itemClassFragment = f;
	}

	@Override
	public int compare (SaleSumInfo lhs, SaleSumInfo rhs) {
		return Float.compare(rhs.mSaleSum, lhs.mSaleSum);
	}
}
