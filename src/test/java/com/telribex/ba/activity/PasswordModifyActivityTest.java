/*
 * Drives the password change screen for user 1001 through a mismatched confirmation, a wrong old
 * password and a successful change. After each step it checks the status text, the saved
 * preference and the service's user row. submit fills the three fields, clicks and returns the
 * status at once, so outcomes that need a reply are awaited with waitFor on the status text.
 */
package com.telribex.ba.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.telribex.ba.AppTestSupport;
import com.telribex.ba.R;
import com.telribex.ba.util.ConfigPrefs;
import com.telribex.ba.webservice.WebServiceClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PasswordModifyActivityTest extends AppTestSupport {

	private static String submit(PasswordModifyActivity screen, String old, String next, String confirm) {
		((EditText) screen.findViewById(R.id.password_modify_old_password_edit)).setText(old);
		((EditText) screen.findViewById(R.id.password_modify_new_password_edit)).setText(next);
		((EditText) screen.findViewById(R.id.password_modify_confirm_password_edit)).setText(confirm);
		screen.findViewById(R.id.password_modify_submit_button).performClick();
		return status(screen);
	}

	private static String status(PasswordModifyActivity screen) {
		return ((TextView) screen.findViewById(R.id.password_modify_status_text)).getText().toString();
	}

	private static String servicePassword() {
		// get() throws when user 1001 is not in the service's user rows.
		return service.rows("user").stream().filter(u -> u.get("No").equals("1001")).findFirst().get().get("Password");
	}

	/** Other tests share the service: give 1001 its seed password back. */
	@After
	public void restorePassword() {
		if (!servicePassword().equals("123456")) {
			AtomicReference<String> answer = new AtomicReference<>();
			// The current service password is passed as the old one; waiting for the callback to
			// fill answer keeps the next test from starting before the reset has been applied.
			WebServiceClient.getInstance().modifyPassword(answer::set, "1001", servicePassword(), "123456");
			waitFor(() -> answer.get() != null);
		}
	}

	@Test
	public void mismatchAndWrongOldAreReportedThenSuccessSavesNewPassword() {
		logIn("1001", "123456");
		PasswordModifyActivity screen = Robolectric.buildActivity(PasswordModifyActivity.class).setup().get();

		// A mismatched confirmation is reported without any reply, so the status read right after
		// the click already holds the error.
		assertEquals(screen.getString(R.string.new_password_error), submit(screen, "123456", "abcdefg", "abcdefh"));

		submit(screen, "000000", "abcdefg", "abcdefg");
		String wrongOld = screen.getString(R.string.password_modify_password_invalid);
		waitFor(() -> status(screen).equals(wrongOld));
		// A rejected old password must leave both the service row and the saved preference
		// unchanged.
		assertEquals("123456", servicePassword());
		assertEquals("123456", ConfigPrefs.getPassword(screen));

		submit(screen, "123456", "abcdefg", "abcdefg");
		String success = screen.getString(R.string.password_modify_success);
		waitFor(() -> status(screen).equals(success));
		assertEquals("abcdefg", ConfigPrefs.getPassword(screen));
		assertEquals("abcdefg", servicePassword());

		// Logging in again with the new password must leave the saved preference at the new value.
		logIn("1001", "abcdefg");
		assertEquals("abcdefg", ConfigPrefs.getPassword(screen));
	}
}
