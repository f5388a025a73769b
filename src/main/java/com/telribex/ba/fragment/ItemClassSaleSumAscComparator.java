package com.telribex.ba.fragment;

import com.telribex.ba.model.SaleSumInfo;

import java.util.Comparator;

class ItemClassSaleSumAscComparator implements Comparator {
	final ItemClassSaleInfoOfBranchFragment itemClassFragment;

	ItemClassSaleSumAscComparator (ItemClassSaleInfoOfBranchFragment f) {
		this.itemClassFragment = f;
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
