/*
 * Comparator that orders SaleSumInfo rows for the hot-product screen by sale sum, largest first;
 * compare reads only the two rows.
 */
package com.telribex.ba.activity;

import com.telribex.ba.model.SaleSumInfo;

import java.util.Comparator;

/**
 * Sorts by mSaleSum with the largest first.
 */
class SaleAmountComparator implements Comparator<SaleSumInfo> {

    final private SellHotProductActivity activity;

    SaleAmountComparator(SellHotProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(SaleSumInfo lhs, SaleSumInfo rhs) {
        // Swapped arguments reverse Float.compare: lhs 5.0 and rhs 3.0 give compare(3.0, 5.0) =
        // -1, so the 5.0 row sorts first.
        return Float.compare(rhs.mSaleSum, lhs.mSaleSum);
    }
}
