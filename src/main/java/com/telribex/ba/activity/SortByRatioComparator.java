package com.telribex.ba.activity;

import com.telribex.ba.model.SaleSumInfo;

import java.util.Comparator;

/**
 * Sorts by mRatio with the largest first. Throws ClassCastException for anything other than
 * SaleSumInfo.
 */
class SortByRatioComparator implements Comparator {

    final private BranchSaleGrowthActivity activity;

    SortByRatioComparator(BranchSaleGrowthActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return Float.compare(((SaleSumInfo) rhs).mRatio, ((SaleSumInfo) lhs).mRatio);
    }
}
