/*
 * Row tap handler for the item-class growth list: it stores the tapped row's item class on the
 * activity and then calls onItemSelected(1).
 */
package com.telribex.ba.activity;

import android.view.View;
import android.widget.AdapterView;

class SaleSumItemClickListener implements AdapterView.OnItemClickListener {

    final private ItemClassSaleGrowthActivity activity;

    SaleSumItemClickListener(ItemClassSaleGrowthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes saleSumList directly, which is the list the adapter shows.
        activity.itemClass = activity.saleSumList.get(position).mItemClass;
        // itemClass is assigned first, so onItemSelected can read the tapped class.
        activity.onItemSelected(1);
    }
}
