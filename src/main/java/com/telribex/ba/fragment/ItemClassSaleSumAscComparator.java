/*
 * Orders SaleSumInfo objects by mSaleSum, smallest first, via Float.compare. Equal sums give 0,
 * and NaN sorts after every number.
 */
package com.telribex.ba.fragment;

import com.telribex.ba.model.SaleSumInfo;

import java.util.Comparator;

class ItemClassSaleSumAscComparator implements Comparator<SaleSumInfo> {
	final ItemClassSaleInfoOfBranchFragment itemClassFragment;

	ItemClassSaleSumAscComparator (ItemClassSaleInfoOfBranchFragment f) {
		this.itemClassFragment = f;
	}

	@Override
	public int compare (SaleSumInfo lhs, SaleSumInfo rhs) {
		return Float.compare(lhs.mSaleSum, rhs.mSaleSum);
	}
}
