/*
 * Runnable that polls a WheelView's scroll position until it stops, then settles the selection. An
 * exact item boundary is selected at once; otherwise a snap task is posted toward the nearer
 * boundary.
 */
package com.telribex.ba.view;

class WheelScrollChecker implements Runnable {
    final WheelView wheelView;

    WheelScrollChecker(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void run() {
        int newY = wheelView.getScrollY();
        // A scrollY unchanged since the last check means scrolling has stopped.
        if (wheelView.initialY - newY == 0) { // stopped
            final int remainder = wheelView.initialY % wheelView.itemHeight;
            final int divided = wheelView.initialY / wheelView.itemHeight;
            if (remainder == 0) {
                wheelView.selectedIndex = divided + wheelView.offset;
                wheelView.onSeletedCallBack();
            } else {
                // With itemHeight 40 the cut-off is 20: a remainder of 25 snaps forward, while 20
                // or less snaps back.
                if (remainder > wheelView.itemHeight / 2) {
                    wheelView.post(new SnapForwardTask(this, remainder, divided));
                } else {
                    wheelView.post(new SnapBackwardTask(this, remainder, divided));
                }
            }
        } else {
            // Stores the current position and checks again after newCheck by posting the wheel's
            // scrollerTask.
            wheelView.initialY = wheelView.getScrollY();
            wheelView.postDelayed(wheelView.scrollerTask, wheelView.newCheck);
        }
    }
}
