// Stand-in for MPAndroidChart (chart renderer): the chart's drawing area, handed to value formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
