/*
 * Runnable posted by WheelScrollChecker when the wheel stopped more than half an item past a
 * boundary; it scrolls on to the next boundary and selects the following item.
 */
package com.telribex.ba.view;

class SnapForwardTask implements Runnable {

    final WheelScrollChecker scrollChecker;
    private final int remainder;
    private final int index;

    SnapForwardTask(WheelScrollChecker scrollChecker, int remainder, int index) {
        this.scrollChecker = scrollChecker;
        this.remainder = remainder;
        this.index = index;
    }

    @Override
    public void run() {
        // initialY minus remainder is the boundary just passed, and adding itemHeight reaches the
        // next one. For example, initialY 130, itemHeight 40 and remainder 10 give 160.
        scrollChecker.wheelView.smoothScrollTo(0, scrollChecker.wheelView.initialY - remainder
                + scrollChecker.wheelView.itemHeight);
        scrollChecker.wheelView.selectedIndex = index + scrollChecker.wheelView.offset + 1;
        scrollChecker.wheelView.onSeletedCallBack();
    }
}
