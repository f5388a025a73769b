package com.telribex.ba.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

	private final List<String> reported = new ArrayList<>();

	private void release(WheelView wheel) {
		long now = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** Runs the looper for a second, drawing a frame every 16 ms (Robolectric draws none itself). */
	private void settle(View window) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			window.draw(canvas);
		}
	}

	@Test
	public void wheelSnapsToTheNearestItemAndReportsIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WheelView wheel = new WheelView(activity, null);
		wheel.setOffset(2);
		List<String> items = new ArrayList<>();
		for (int i = 1; i <= 36; i++) {
			items.add("" + i);
		}
		wheel.setItems(items);
		wheel.setOnWheelViewListener(new WheelValueCallback() {
			@Override
			public void onValue(int id, String value) {
				reported.add(id + ":" + value);
			}
		});
		activity.setContentView(wheel);
		View window = activity.getWindow().getDecorView();
		settle(window);
		int h = wheel.itemHeight;
		assertEquals(5 * h, wheel.getHeight());

		// released past half an item: snaps forward
		wheel.scrollTo(0, 4 * h + h * 2 / 3);
		release(wheel);
		settle(window);
		assertEquals(5 * h, wheel.getScrollY());
		assertEquals(List.of("5:6"), reported);

		// still moving when first checked, then stopping under half an item: snaps back
		wheel.scrollTo(0, 10 * h);
		release(wheel);
		wheel.scrollTo(0, 2 * h + h / 4);
		settle(window);
		assertEquals(2 * h, wheel.getScrollY());
		assertEquals(List.of("5:6", "2:3"), reported);
	}
}
