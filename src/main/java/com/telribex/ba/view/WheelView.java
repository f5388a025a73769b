/*
 * Shows a vertical ScrollView whose single LinearLayout holds one TextView per row, and sizes the
 * view to exactly displayItemCount rows. setItems pads the list with blank rows, builds the
 * TextViews and takes the row height from the first one. Every scroll step recolours the row that
 * would be snapped to. On finger lift, scrollerTask is posted with initialY recorded. On every
 * size change a SelectionBorderDrawable is set as the background, with access to paint, viewWidth
 * and obtainSelectedAreaBorder.
 */
package com.telribex.ba.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The month wheel: items as rows of a
 * vertical LinearLayout, offset blank rows above and below, offset * 2 + 1 rows visible. After a
 * touch ends, WheelScrollChecker snaps to a row and reports it through onSeletedCallBack.
 */
public class WheelView extends ScrollView {

    private final LinearLayout views;
    private List<String> items;
    private WheelValueCallback onWheelViewListener;
    private int displayItemCount;
    /**
     * Number of blank rows at each end. selectedIndex, refreshItemView and
     * obtainSelectedAreaBorder all shift by it, so it must be set before setItems.
     */
    int offset = 1;
    /**
     * Index into the padded items list, which is the caller's position plus offset.
     */
    int selectedIndex;
    /**
     * Scroll y recorded on ACTION_UP. It is package-private so that WheelScrollChecker can read
     * it.
     */
    int initialY;
    /**
     * Stays 0 until the first row is created. refreshItemView divides by it, so setItems must run
     * before any scroll.
     */
    int itemHeight;
    int viewWidth;
    final Paint paint = new Paint();
    final Runnable scrollerTask = new WheelScrollChecker(this);
    /**
     * Delay in milliseconds between finger lift and the run of scrollerTask.
     */
    final int newCheck = 50;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        paint.setColor(0xff83cde6);
        paint.setStrokeWidth(dip2px(1));
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Call once, after setOffset. Example: offset 2 and 36 items give 40 rows, 5 visible.
     */
    public void setItems(List<String> list) {
        // Copies the list, so the blank padding never touches the caller's list.
        items = new ArrayList<String>(list);
        for (int i = 0; i < offset; i++) {
            // Each pass adds one blank row at the front and one at the end, so offset 2 gives two
            // at each end.
            items.add(0, "");
            items.add("");
        }
        displayItemCount = offset * 2 + 1;
        for (String item : items) {
            views.addView(createView(item));
        }
        // At scroll 0 the highlighted row is index offset, which is the first real item.
        refreshItemView(0);
    }

    /**
     * Selects list index position (without the blank rows) and scrolls there once laid out.
     */
    public void setSeletion(int position) {
        selectedIndex = position + offset;
        // Posting defers the scroll until the view has been laid out. selectedIndex is already set
        // at this point.
        post(new ScrollToPositionTask(this, position));
    }

    public void setOnWheelViewListener(WheelValueCallback listener) {
        onWheelViewListener = listener;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = dip2px(15);
        tv.setPadding(padding, padding, padding, padding);
        // All rows are alike, so the first one measured gives the row height.
        if (itemHeight == 0) {
            // measure(0, 0) passes UNSPECIFIED specs, which gives the natural height of a row with
            // 20 sp text and 15 dp padding.
            tv.measure(0, 0);
            itemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    private int dip2px(float dp) {
        // Rounds to the nearest pixel. With density 2.0, 15 dp gives 30 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Highlights the row that a scroll to y would snap to (the rule of WheelScrollChecker).
     */
    private void refreshItemView(int y) {
        // Example with itemHeight 60 and offset 1: y 100 gives 100/60 + 1 = 2, and the remainder
        // 40 is above 30, so row 3 is highlighted. For y 90 the remainder is 30, which is not
        // above half, so row 2 is highlighted.
        int position = y / itemHeight + offset;
        if (y % itemHeight > itemHeight / 2) {
            position++;
        }
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == position ? 0xff0288ce : Color.GRAY);
        }
    }

    /**
     * Top and bottom y of the selected (middle) row, as drawn by SelectionBorderDrawable.
     */
    int[] obtainSelectedAreaBorder() {
        // With offset 1 and itemHeight 60 this gives {60, 120}, the middle row of three, measured
        // from the top of the view.
        return new int[] { itemHeight * offset, itemHeight * (offset + 1) };
    }

    /**
     * Reports the selected list index (without the blank rows) and its text.
     */
    void onSeletedCallBack() {
        if (onWheelViewListener != null) {
            // Subtracting offset turns the padded index back into the caller's list position.
            onWheelViewListener.onValue(selectedIndex - offset, items.get(selectedIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the height to exactly displayItemCount rows, whatever the parent asks for. Before
        // setItems that height is 0. The width spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * displayItemCount, MeasureSpec.EXACTLY));
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        // viewWidth is stored before the new drawable is created on each size change.
        setBackgroundDrawable(new SelectionBorderDrawable(this));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Every scroll step recolours the rows, including steps that come from programmatic
        // scrolls.
        refreshItemView(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Only finger lift starts the check. The scroll position is captured at that moment,
            // and scrollerTask runs 50 ms later. The event still goes to super, so normal
            // scrolling and flinging are kept.
            initialY = getScrollY();
            postDelayed(scrollerTask, newCheck);
        }
        return super.onTouchEvent(ev);
    }
}
