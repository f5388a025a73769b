/*
 * Base class for the app tests. startService runs StandInService once per JVM on a free port and
 * points the http proxy properties at it. Before each test, listeners left in NetBroadcastReceiver
 * are cleared. waitFor polls the paused main looper until replies have been applied, and logIn
 * drives the real login screen.
 */
package com.telribex.ba;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.telribex.ba.activity.LoginActivity;

import com.telribex.ba.app.NetBroadcastReceiver;
import com.telribex.service.StandInService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Starts the stand-in web service once, routes the app's URLs to it and waits for replies. */
public abstract class AppTestSupport {

	/**
	 * Shared by all subclasses, which read its data rows with rows(name) to compute expected
	 * values.
	 */
	protected static StandInService service;

	@BeforeClass
	public static void startService() {
		if (service == null) {
			// Port 0 lets the system pick a free port. The null check keeps one instance across
			// the test classes of one JVM.
			service = StandInService.start(0);
		}
		// Set again at every class start, because DownloadPictureActivityTest changes the port for
		// a while and then restores it.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(service.port()));
	}

	@Before
	public void forgetOldScreens() {
		// The listener list is static, so entries from an earlier test's activities would
		// otherwise stay.
		NetBroadcastReceiver.mListeners.clear();
	}

	/** Runs the main looper until the condition holds, as web service replies arrive on it. */
	public static void waitFor(BooleanSupplier condition) {
		// Gives up after 15 s of wall time. Each round idles the looper, checks the condition,
		// then sleeps 20 ms so that background threads can post replies.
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

	/** Logs in through the login screen, as a user does; its button logs out first when someone is logged in. */
	public static void logIn(String id, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		TextView button = login.findViewById(R.id.loginButton);
		// A button that reads logout means a user is stored. The first click logs out, so the
		// later click logs in.
		if (button.getText().toString().equals(login.getString(R.string.logout))) {
			button.performClick();
		}
		((EditText) login.findViewById(R.id.userNameEdit)).setText(id);
		((EditText) login.findViewById(R.id.passwordEdit)).setText(password);
		button.performClick();
		// LoginActivity finishes on success, so this returns only after a login the service
		// accepted.
		waitFor(login::isFinishing);
	}
}
