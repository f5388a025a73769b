/*
 * Comparator that orders SaleSumInfo rows for the branch growth screen by ratio, largest first;
 * compare reads only the two rows.
 */
package com.telribex.ba.activity;

import com.telribex.ba.model.SaleSumInfo;

import java.util.Comparator;

/**
 * Sorts by mRatio with the largest first.
 */
class SortByRatioComparator implements Comparator<SaleSumInfo> {

    final private BranchSaleGrowthActivity activity;

    SortByRatioComparator(BranchSaleGrowthActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(SaleSumInfo lhs, SaleSumInfo rhs) {
        // Swapped arguments reverse Float.compare: ratios 0.8 and 0.2 give compare(0.2, 0.8) = -1,
        // so the 0.8 row sorts first.
        return Float.compare(rhs.mRatio, lhs.mRatio);
    }
}
