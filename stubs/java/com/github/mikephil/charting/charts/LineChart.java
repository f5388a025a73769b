// Stand-in for MPAndroidChart (chart renderer): a line chart view, inflatable from XML. It keeps the
// LineData it is given (getData()) and draws each line as a plain polyline over the x labels, with
// the value formatter's text at each point when one is set. No animation, touch or styling: those
// setters do nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
	private final Legend legend = new Legend();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LineData data;

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(24f);
	}

	public void setData(LineData data) {
		this.data = data;
		invalidate();
	}

	public LineData getData() {
		return data;
	}

	public Legend getLegend() {
		return legend;
	}

	public void animateX(int durationMillis) {
		invalidate();
	}

	public void setDrawBorders(boolean enabled) {
	}

	public void setDescription(String description) {
	}

	public void setNoDataTextDescription(String text) {
	}

	public void setDrawGridBackground(boolean enabled) {
	}

	public void setGridBackgroundColor(int color) {
	}

	public void setTouchEnabled(boolean enabled) {
	}

	public void setDragEnabled(boolean enabled) {
	}

	public void setScaleEnabled(boolean enabled) {
	}

	public void setPinchZoom(boolean enabled) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (data == null) {
			return;
		}
		List<String> labels = data.getXVals();
		float margin = paint.getTextSize() * 2;
		float step = (getWidth() - 2 * margin) / Math.max(1, labels.size() - 1);
		float bottom = getHeight() - margin;
		float max = 0f;
		for (LineDataSet set : data.getDataSets()) {
			for (Entry entry : set.getYVals()) {
				max = Math.max(max, entry.getVal());
			}
		}
		float scale = max > 0 ? (bottom - margin) / max : 0f;

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < labels.size(); i++) {
			canvas.drawText(labels.get(i), margin + i * step, getHeight() - margin / 3, paint);
		}

		for (int s = 0; s < data.getDataSets().size(); s++) {
			LineDataSet set = data.getDataSets().get(s);
			Path line = new Path();
			boolean started = false;
			for (Entry entry : set.getYVals()) {
				float x = margin + entry.getXIndex() * step;
				float y = bottom - entry.getVal() * scale;
				if (!started) {
					line.moveTo(x, y);
					started = true;
				} else {
					line.lineTo(x, y);
				}
				if (set.getValueFormatter() != null) {
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(set.getColor());
					canvas.drawText(set.getValueFormatter().getFormattedValue(entry.getVal(), entry,
							s, null), x, y - paint.getTextSize() / 2, paint);
				}
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(set.getColor());
			paint.setStrokeWidth(set.getLineWidth());
			canvas.drawPath(line, paint);
		}
	}
}
