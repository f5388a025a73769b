/*
 * Drives the login screen against the service's users. A good login stores the id and password in
 * ConfigPrefs, sets BaApplication's login state and finishes, and reopening the screen turns the
 * button into logout. Empty fields fail at once, and a wrong password or unknown id is reported by
 * toast. User 1003 gets the buy dialog and 1002 the change-password dialog. The login helper
 * clicks without waiting, so each test waits for the outcome it expects.
 */
package com.telribex.ba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telribex.ba.AppTestSupport;
import com.telribex.ba.R;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.app.MainActivity;
import com.telribex.ba.util.ConfigPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestSupport {

	/**
	 * Returns right after the click. The empty-field cases are asserted immediately, so their
	 * error text is shown without any reply.
	 */
	private LoginActivity login(String id, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.userNameEdit)).setText(id);
		((EditText) login.findViewById(R.id.passwordEdit)).setText(password);
		login.findViewById(R.id.loginButton).performClick();
		return login;
	}

	private static String errorText(LoginActivity login) {
		return ((TextView) login.findViewById(R.id.errorText)).getText().toString();
	}

	private static AlertDialog waitForDialog() {
		// Returns the most recent alert dialog once one exists.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void goodLoginStoresUserAndShowsItInMainThenSameButtonLogsOut() {
		LoginActivity login = login("1001", "123456");
		waitFor(login::isFinishing);
		assertEquals(login.getString(R.string.string_login_success), ShadowToast.getTextOfLatestToast());
		assertEquals("1001", ConfigPrefs.getUserId(login));
		assertEquals("123456", ConfigPrefs.getPassword(login));
		assertTrue(BaApplication.getLoginFlag());
		assertEquals("1001", BaApplication.getCurUser().mNo);
		// A normal user gets no alert dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView strip = main.findViewById(R.id.rl_info);
		// The main screen's strip shows the logged-in id once its request completes.
		waitFor(() -> strip.getText().toString().equals("当前用户ID:1001"));

		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Button button = again.findViewById(R.id.loginButton);
		EditText id = again.findViewById(R.id.userNameEdit);
		assertEquals(again.getString(R.string.logout), button.getText().toString());
		assertEquals("1001", id.getText().toString());
		// While a user is logged in, the id field is locked.
		assertFalse(id.isEnabled());
		// Logout needs no reply: the assertions follow the click directly and expect the flag, the
		// user and both stored prefs to be cleared.
		button.performClick();
		assertEquals(again.getString(R.string.login), button.getText().toString());
		assertTrue(id.isEnabled());
		assertFalse(BaApplication.getLoginFlag());
		assertNull(BaApplication.getCurUser());
		assertEquals("", ConfigPrefs.getUserId(again));
		assertEquals("", ConfigPrefs.getPassword(again));
	}

	@Test
	public void emptyFieldsAndRejectedLoginsAreReported() {
		LoginActivity login = login("", "123456");
		assertEquals(login.getString(R.string.id_is_empty), errorText(login));
		LoginActivity noPassword = login("1001", "");
		assertEquals(login.getString(R.string.password_is_empty), errorText(noPassword));

		// Valid credentials are stored first, so the test can see that a rejected login clears
		// them.
		ConfigPrefs.setUserId(login, "1001");
		ConfigPrefs.setPassword(login, "123456");
		LoginActivity wrong = login("1001", "wrong1");
		waitFor(() -> login.getString(R.string.string_password_error).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", ConfigPrefs.getUserId(wrong));
		assertEquals("", ConfigPrefs.getPassword(wrong));
		assertFalse(BaApplication.getLoginFlag());
		// A rejected login keeps the screen open for another try.
		assertFalse(wrong.isFinishing());

		// An id the service does not know gives a different toast from a wrong password.
		login("9999", "123456");
		waitFor(() -> login.getString(R.string.string_username_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(BaApplication.getLoginFlag());
	}

	@Test
	public void expiredUserIsAskedToBuy() {
		LoginActivity login = login("1003", "654321");
		AlertDialog dialog = waitForDialog();
		assertEquals("账号已过期，是否前往购买？", shadowOf(dialog).getTitle().toString());
		// An expired user is still logged in; the dialog only offers the purchase.
		assertTrue(BaApplication.getLoginFlag());
		assertTrue(BaApplication.getUserOverDate());
		assertEquals("1003", BaApplication.getCurUser().mNo);

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work posted by the dialog click before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(UserBuyActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void weakPasswordAsksToChangeIt() {
		LoginActivity login = login("1002", "123");
		AlertDialog dialog = waitForDialog();
		assertEquals("你的密码过于简单，请前往修改", shadowOf(dialog).getTitle().toString());
		// The weak-password state is already set in BaApplication before the dialog is answered.
		assertTrue(BaApplication.getPasswordChecked());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(PasswordModifyActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void secondButtonOpensNoUserIdScreenWhoseBackCloses() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The second button opens NoUserIdActivity without a login or any service call.
		login.findViewById(R.id.buyButton).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(NoUserIdActivity.class.getName(), next.getComponent().getClassName());

		NoUserIdActivity screen = Robolectric.buildActivity(NoUserIdActivity.class, next).setup().get();
		// isShown is true only when the button and all its ancestors are visible.
		assertTrue(screen.findViewById(R.id.back_button).isShown());
		screen.findViewById(R.id.back_button).performClick();
		assertTrue(screen.isFinishing());
	}
}
