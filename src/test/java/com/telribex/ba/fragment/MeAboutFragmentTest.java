/*
 * Exercises the Me and About tabs of MainActivity. start() waits until the status strip shows the
 * given text. opened() clicks a view, idles the main looper and returns the class name of the
 * activity started, or null. With user 1004 logged in, the Me tab shows fields taken from the
 * service's user and group rows. Password change is refused while no network is active; once a
 * network is back, the password and purchase screens open. Logout goes through me_update_kind and
 * clears the saved credentials and login state. The About tab shows the version name and code and
 * opens the feedback screen.
 */
package com.telribex.ba.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.telribex.ba.AppTestSupport;
import com.telribex.ba.R;
import com.telribex.ba.activity.FeedbackActivity;
import com.telribex.ba.activity.PasswordModifyActivity;
import com.telribex.ba.activity.UserBuyActivity;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.app.MainActivity;
import com.telribex.ba.util.ConfigPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MeAboutFragmentTest extends AppTestSupport {

	private static MainActivity start(String strip) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> text(main, R.id.rl_info).equals(strip));
		return main;
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/** Clicks the view; the class name of the screen it opened, or null. */
	private static String opened(MainActivity main, int view) {
		main.findViewById(view).performClick();
		// Lets the work triggered by the click run before the started activity is read.
		shadowOf(main.getMainLooper()).idle();
		Intent next = shadowOf(main).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void meTabShowsUserOpensScreensChecksNetworkAndLogsOut() {
		ConfigPrefs.setUserId(RuntimeEnvironment.getApplication(), "1004");
		ConfigPrefs.setPassword(RuntimeEnvironment.getApplication(), "888888");
		MainActivity main = start("当前用户ID:1004");
		// The result is ignored: this click only switches to the Me tab.
		opened(main, R.id.ll_me);
		// The expected name and expiry come from the service's row for user 1004; get() fails the
		// test if that row is missing.
		Map<String, String> user = service.rows("user").stream().filter(u -> u.get("No").equals("1004")).findFirst()
				.get();
		assertEquals("1004", text(main, R.id.userinfofragment_user_code));
		assertEquals(user.get("Name"), text(main, R.id.userinfofragment_user_name));
		assertEquals(service.rows("group").get(0).get("Name"), text(main, R.id.userinfofragment_group_name));
		// Only the first ten characters of the expiry, the date part, are shown.
		assertEquals(user.get("Overdate").substring(0, 10), text(main, R.id.userinfofragment_overdate));

		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is kept so it can be restored after the offline check.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		assertNull(opened(main, R.id.me_update_password));
		assertEquals(main.getString(R.string.error_action_nonet), ShadowToast.getTextOfLatestToast());
		shadowOf(cm).setActiveNetworkInfo(network);
		assertEquals(PasswordModifyActivity.class.getName(), opened(main, R.id.me_update_password));
		assertEquals(UserBuyActivity.class.getName(), opened(main, R.id.me_buy_button));

		// This view logs out: it opens nothing, shows a toast, and clears the saved id and
		// password, the current user and the login flag. The empty concatenation shows that both
		// saved values are empty.
		assertNull(opened(main, R.id.me_update_kind));
		assertEquals(main.getString(R.string.user_loginSuccessMsg), ShadowToast.getTextOfLatestToast());
		assertEquals("", ConfigPrefs.getUserId(main) + ConfigPrefs.getPassword(main));
		assertNull(BaApplication.getCurUser());
		assertFalse(BaApplication.getLoginFlag());
		// After logout, the strip, the user code and the purchase button all reflect the
		// logged-out state.
		assertEquals(main.getString(R.string.pls_login), text(main, R.id.rl_info));
		assertEquals("", text(main, R.id.userinfofragment_user_code));
		assertFalse(main.findViewById(R.id.me_buy_button).isEnabled());
		// A click reaching the disabled button is still refused: not logged in.
		assertNull(opened(main, R.id.me_buy_button));
		assertEquals(main.getString(R.string.error_action_notlogined), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutTabShowsVersionAndOpensFeedback() {
		MainActivity main = start(RuntimeEnvironment.getApplication().getString(R.string.pls_login));
		opened(main, R.id.ll_about);
		// The version name and code the test build reports.
		assertEquals("1.0", text(main, R.id.txt_app_version));
		assertEquals("1", text(main, R.id.txt_app_version_number));
		assertEquals(FeedbackActivity.class.getName(), opened(main, R.id.btn_app_feedback));
	}
}
