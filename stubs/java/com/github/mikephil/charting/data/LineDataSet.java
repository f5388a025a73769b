// Stand-in for MPAndroidChart (chart renderer): one line of a chart; its legend label is not kept.
// The line colour, its width and the value formatter are used in drawing; the other style setters
// do nothing.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class LineDataSet {
	private final List<Entry> yVals;
	private int color = Color.DKGRAY;
	private float lineWidth = 1f;
	private ValueFormatter valueFormatter;

	public LineDataSet(List<Entry> yVals, String label) {
		this.yVals = yVals;
	}

	public List<Entry> getYVals() {
		return yVals;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public ValueFormatter getValueFormatter() {
		return valueFormatter;
	}

	public void setValueFormatter(ValueFormatter formatter) {
		valueFormatter = formatter;
	}

	public void setCircleSize(float size) {
	}

	public void setCircleColor(int color) {
	}

	public void setCircleColorHole(int color) {
	}

	public void setDrawHighlightIndicators(boolean enabled) {
	}

	public void setHighLightColor(int color) {
	}

	public void setValueTextSize(float size) {
	}

	public void setDrawCubic(boolean enabled) {
	}

	public void setCubicIntensity(float intensity) {
	}

	public void setDrawFilled(boolean filled) {
	}

	public void setFillAlpha(int alpha) {
	}

	public void setFillColor(int color) {
	}
}
