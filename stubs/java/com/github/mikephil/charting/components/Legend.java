// Stand-in for MPAndroidChart (chart renderer): the chart legend. No legend is drawn; its setters
// do nothing.
package com.github.mikephil.charting.components;

public class Legend {
	public enum LegendPosition {
		BELOW_CHART_CENTER
	}

	public enum LegendForm {
		CIRCLE
	}

	public void setPosition(LegendPosition position) {
	}

	public void setForm(LegendForm form) {
	}

	public void setFormSize(float size) {
	}

	public void setTextColor(int color) {
	}
}
