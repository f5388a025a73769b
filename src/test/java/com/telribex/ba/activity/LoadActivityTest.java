/*
 * Times the splash screen with Robolectric's paused main looper. After 1900 ms of looper time no
 * activity has started; after 100 ms more, MainActivity has been started and the splash is
 * finishing. It needs no service, so it does not extend AppTestSupport.
 */
package com.telribex.ba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telribex.ba.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

	@Test
	public void splashOpensMainActivityAfterTwoSeconds() {
		LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(load).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(load).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(load.isFinishing());
	}
}
