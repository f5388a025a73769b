package com.telribex.ba.fragment;

import com.telribex.ba.model.SaleSumInfo;

import java.util.Comparator;

/**
 * Sorts by mSaleSum with the smallest first, for example 3 before 5. Throws ClassCastException for
 * anything other than SaleSumInfo.
 */
class BranchSaleSumAscComparator implements Comparator {
	final BranchSaleInfoOfItemClassFragment branchFragment;

	BranchSaleSumAscComparator (BranchSaleInfoOfItemClassFragment f) {
		this.branchFragment = f;
	}

	@Override
	public int compare (Object lhs, Object rhs) {
		int result = 0;

		float lsum = ((SaleSumInfo) lhs).mSaleSum;
		float rsum = ((SaleSumInfo) rhs).mSaleSum;
		result = result + Float.compare(lsum, rsum);

		return result;
	}
}
