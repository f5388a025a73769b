package com.telribex.ba.fragment;

import com.telribex.ba.model.SaleSumInfo;

import java.util.Comparator;

/**
 * Sorts by mSaleSum with the smallest first, for example 3 before 5.
 */
class BranchSaleSumAscComparator implements Comparator<SaleSumInfo> {
	final BranchSaleInfoOfItemClassFragment branchFragment;

	BranchSaleSumAscComparator (BranchSaleInfoOfItemClassFragment f) {
		this.branchFragment = f;
	}

	@Override
	public int compare (SaleSumInfo lhs, SaleSumInfo rhs) {
		return Float.compare(lhs.mSaleSum, rhs.mSaleSum);
	}
}
