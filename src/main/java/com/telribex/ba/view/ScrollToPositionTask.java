/*
 * Runnable that smoothly scrolls a WheelView to item position; the target y is position times
 * itemHeight, so position 3 with itemHeight 40 scrolls to 120.
 */
package com.telribex.ba.view;

class ScrollToPositionTask implements Runnable {
    final WheelView wheelView;
    private final int position;

    ScrollToPositionTask(WheelView wheelView, int position) {
        this.wheelView = wheelView;
        this.position = position;
    }

    @Override
    public void run() {
        wheelView.smoothScrollTo(0, position * wheelView.itemHeight);
    }
}
