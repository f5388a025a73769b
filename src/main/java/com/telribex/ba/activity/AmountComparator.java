/*
 * Comparator that orders SaleSumInfo rows for the item-class growth screen by sale sum, largest
 * first; the activity reference is stored but compare reads only the two rows.
 */
package com.telribex.ba.activity;

import com.telribex.ba.model.SaleSumInfo;

import java.util.Comparator;

/**
 * Sorts by mSaleSum with the largest first.
 */
class AmountComparator implements Comparator<SaleSumInfo> {

    final private ItemClassSaleGrowthActivity activity;

    AmountComparator(ItemClassSaleGrowthActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(SaleSumInfo lhs, SaleSumInfo rhs) {
        // Swapping the arguments reverses Float.compare: lhs 5.0 and rhs 3.0 give compare(3.0,
        // 5.0) = -1, so the 5.0 row sorts first.
        return Float.compare(rhs.mSaleSum, lhs.mSaleSum);
    }
}
