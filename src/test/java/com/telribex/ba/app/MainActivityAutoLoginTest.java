/*
 * Checks that MainActivity logs in automatically from credentials saved in ConfigPrefs. Each test
 * saves a user id and password, starts the screen and waits until the status strip shows the
 * expected text. It then checks BaApplication's login state, the alert dialogs and the latest
 * toast. Users 1001, 1002 and 1003 are expected to behave as a normal, a weak-password and an
 * expired account.
 */
package com.telribex.ba.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.telribex.ba.AppTestSupport;
import com.telribex.ba.R;
import com.telribex.ba.util.ConfigPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityAutoLoginTest extends AppTestSupport {

	/** Starts MainActivity with saved credentials and waits until its strip shows the given text. */
	private static MainActivity startWithSaved(String id, String password, String strip) {
		ConfigPrefs.setUserId(RuntimeEnvironment.getApplication(), id);
		ConfigPrefs.setPassword(RuntimeEnvironment.getApplication(), password);
		return startAndWaitFor(strip);
	}

	private static MainActivity startAndWaitFor(String strip) {
		// Uses the full setup() lifecycle, so the strip text is only polled after the screen is
		// visible.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView info = main.findViewById(R.id.rl_info);
		waitFor(() -> info.getText().toString().equals(strip));
		return main;
	}

	@Test
	public void savedUserIsLoggedInAndShownInTheStrip() {
		startWithSaved("1001", "123456", "当前用户ID:1001");
		assertTrue(BaApplication.getLoginFlag());
		assertEquals("1001", BaApplication.getCurUser().mNo);
		// A normal password must raise no alert dialog at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void weakPasswordAsksOnceToChangeIt() {
		startWithSaved("1002", "123", "当前用户ID:1002");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你的密码过于简单，请前往修改", shadowOf(dialog).getTitle().toString());
		assertTrue(dialog.isShowing());
		// The number of dialogs shown so far is recorded, so the relaunch below can be compared
		// against it.
		int shown = ShadowDialog.getShownDialogs().size();

		// A second start with the same saved user must not ask again: the count of shown dialogs
		// stays the same.
		startAndWaitFor("当前用户ID:1002");
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void expiredUserIsShownExpired() {
		// For an expired user, the strip adds the expiry suffix after two spaces, a toast is
		// shown, and BaApplication's over-date flag is set.
		MainActivity main = startWithSaved("1003", "654321", "当前用户ID:1003  已过期");
		assertEquals(main.getString(R.string.login_id_overdate), ShadowToast.getTextOfLatestToast());
		assertTrue(BaApplication.getUserOverDate());
	}
}
