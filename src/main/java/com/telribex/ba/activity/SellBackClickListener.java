/*
 * Click handler that closes the hot-product screen by finishing its activity.
 */
package com.telribex.ba.activity;

import android.view.View;

class SellBackClickListener implements View.OnClickListener {

    final private SellHotProductActivity activity;

    SellBackClickListener(SellHotProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
