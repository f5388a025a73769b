package com.telribex.ba.fragment;

import com.telribex.ba.model.SaleSumInfo;

import java.util.Comparator;

/**
 * Sorts by mSaleSum with the largest first, for example 5 before 3.
 */
class BranchSaleSumDescComparator implements Comparator<SaleSumInfo> {
	final BranchSaleInfoOfItemClassFragment branchFragment;

	BranchSaleSumDescComparator (BranchSaleInfoOfItemClassFragment f) {
		branchFragment = f;
	}

	@Override
	public int compare (SaleSumInfo lhs, SaleSumInfo rhs) {
		return Float.compare(rhs.mSaleSum, lhs.mSaleSum);
	}
}
