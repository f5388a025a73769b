/*
 * Runnable that moves the user-buy screen's priceListView selection to its first row each time it
 * runs.
 */
package com.telribex.ba.activity;

class PriceListFocusRunnable implements Runnable {

    final private UserBuyActivity activity;

    PriceListFocusRunnable(UserBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Selects the first price row, matching selectedIndex's initial 0.
        activity.priceListView.setSelection(0);
    }
}
