/*
 * Drawable that draws the two horizontal lines framing a WheelView's selected area, reading the
 * width, border positions and paint from the wheel on each draw.
 */
package com.telribex.ba.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

class SelectionBorderDrawable extends Drawable {

    final WheelView wheelView;

    SelectionBorderDrawable(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void draw(Canvas canvas) {

        // Each line runs from one sixth to five sixths of viewWidth, so a 600-pixel view gets
        // lines from x 100 to x 500; border index 0 gives the first line's y and index 1 gives the
        // second's.
        canvas.drawLine(wheelView.viewWidth * 1 / 6,
                wheelView.obtainSelectedAreaBorder()[0], wheelView.viewWidth * 5 / 6,
                wheelView.obtainSelectedAreaBorder()[0], wheelView.paint);
        canvas.drawLine(wheelView.viewWidth * 1 / 6,
                wheelView.obtainSelectedAreaBorder()[1], wheelView.viewWidth * 5 / 6,
                wheelView.obtainSelectedAreaBorder()[1], wheelView.paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {

        return PixelFormat.UNKNOWN;
    }

}
