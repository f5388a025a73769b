/*
 * Runnable posted by WheelScrollChecker when the wheel stopped no more than half an item past a
 * boundary. It scrolls back by remainder to that boundary, selects index plus offset and fires the
 * selection callback.
 */
package com.telribex.ba.view;

class SnapBackwardTask implements Runnable {

    final WheelScrollChecker scrollChecker;
    private final int remainder;
    private final int index;

    SnapBackwardTask(WheelScrollChecker scrollChecker, int remainder, int index) {
        this.scrollChecker = scrollChecker;
        this.remainder = remainder;
        this.index = index;
    }

    @Override
    public void run() {
        scrollChecker.wheelView.smoothScrollTo(0,
                scrollChecker.wheelView.initialY - remainder);
        scrollChecker.wheelView.selectedIndex = index + scrollChecker.wheelView.offset;
        scrollChecker.wheelView.onSeletedCallBack();
    }
}
