package com.telribex.ba.fragment;

import com.telribex.ba.model.SaleSumInfo;

import java.util.Comparator;

/**
 * Sorts by mSaleSum with the largest first, for example 5 before 3. Throws ClassCastException for
 * anything other than SaleSumInfo.
 */
class BranchSaleSumDescComparator implements Comparator {
	final BranchSaleInfoOfItemClassFragment branchFragment;

	BranchSaleSumDescComparator (BranchSaleInfoOfItemClassFragment f) {
		branchFragment = f;
	}

	@Override
	public int compare (Object lhs, Object rhs) {
		int result = 0;

		float lsum = ((SaleSumInfo) lhs).mSaleSum;
		float rsum = ((SaleSumInfo) rhs).mSaleSum;
		result = result - Float.compare(lsum, rsum);

		return result;
	}
}
