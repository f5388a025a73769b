package com.telribex.ba;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telribex.ba.app.NetBroadcastReceiver;
import com.telribex.service.StandInService;

import org.junit.Before;
import org.junit.BeforeClass;

import java.util.function.BooleanSupplier;

/** Starts the stand-in web service once, routes the app's URLs to it and waits for replies. */
public abstract class AppTestSupport {

	protected static StandInService service;

	@BeforeClass
	public static void startService() {
		if (service == null) {
			service = StandInService.start(0);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(service.port()));
	}

	@Before
	public void forgetOldScreens() {
		NetBroadcastReceiver.mListeners.clear();
	}

	/** Runs the main looper until the condition holds, as web service replies arrive on it. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in time");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
