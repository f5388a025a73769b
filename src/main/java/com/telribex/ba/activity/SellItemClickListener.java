/*
 * Row tap handler for the hot-product list: it stores the tapped row's item class on the activity
 * and then calls onItemSelected(1).
 */
package com.telribex.ba.activity;

import android.view.View;
import android.widget.AdapterView;

class SellItemClickListener implements AdapterView.OnItemClickListener {

    final private SellHotProductActivity activity;

    SellItemClickListener(SellHotProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes saleList directly, which is the list the adapter shows.
        activity.itemClass = activity.saleList.get(position).mItemClass;
        // itemClass is assigned first, so onItemSelected can read the tapped class.
        activity.onItemSelected(1);
    }
}
