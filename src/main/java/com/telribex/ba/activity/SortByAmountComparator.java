package com.telribex.ba.activity;

import com.telribex.ba.model.SaleSumInfo;

import java.util.Comparator;

/**
 * Sorts by mSaleSum with the largest first. Throws ClassCastException for anything other than
 * SaleSumInfo.
 */
class SortByAmountComparator implements Comparator {

    final private BranchSaleGrowthActivity activity;

    SortByAmountComparator(BranchSaleGrowthActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return Float.compare(((SaleSumInfo) rhs).mSaleSum, ((SaleSumInfo) lhs).mSaleSum);
    }
}
