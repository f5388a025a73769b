/*
 * Exercises MainActivity's bottom tabs, its recreation, and the status strip with its link to
 * network broadcasts. start() builds the screen with no saved user and waits for the please-login
 * strip, so the checks run after the startup reply has been handled. Each tab click is followed by
 * idling the main looper, so the tab switch is applied before visibility and the active tab's
 * green text colour are checked. Recreation is also checked against
 * NetBroadcastReceiver.mListeners: the old instance must leave that list and the new one must join
 * it.
 */
package com.telribex.ba.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telribex.ba.AppTestSupport;
import com.telribex.ba.R;
import com.telribex.ba.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

	private MainActivity start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView strip = main.findViewById(R.id.rl_info);
		waitFor(() -> strip.getText().toString().equals(main.getString(R.string.pls_login)));
		return main;
	}

	@Test
	public void homeTabShowsSixEntriesAndTabsSwitch() {
		MainActivity main = start();
		ListView menu = main.findViewById(R.id.lst_home_menu_list);
		// The home tab's menu must list six entries.
		assertEquals(6, menu.getAdapter().getCount());

		main.findViewById(R.id.ll_me).performClick();
		// Runs the pending main-thread work so that the switch to the Me tab has taken effect.
		shadowOf(main.getMainLooper()).idle();
		assertTrue(main.findViewById(R.id.me_update_kind).isShown());
		// The same ListView reference is reused after each switch; it stays the home tab's list
		// and is hidden while another tab is up.
		assertFalse(menu.isShown());
		int green = main.getResources().getColor(R.color.text_color_green);
		assertEquals(green, ((TextView) main.findViewById(R.id.tv_me)).getCurrentTextColor());

		main.findViewById(R.id.ll_about).performClick();
		shadowOf(main.getMainLooper()).idle();
		assertTrue(main.findViewById(R.id.btn_app_feedback).isShown());
		assertFalse(main.findViewById(R.id.me_update_kind).isShown());

		main.findViewById(R.id.ll_home).performClick();
		shadowOf(main.getMainLooper()).idle();
		assertTrue(menu.isShown());
		assertEquals(green, ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());
	}

	@Test
	public void recreationReusesTheRestoredTabsAndAGoneScreenStopsListening() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity old = controller.get();
		old.findViewById(R.id.ll_me).performClick();
		shadowOf(old.getMainLooper()).idle();
		// The activity is recreated while the Me tab is selected. The new instance must show home,
		// and fl_fragment must hold two children, showing that the restored fragments were reused
		// rather than added again.
		controller.recreate();
		MainActivity main = controller.get();
		shadowOf(main.getMainLooper()).idle();
		assertEquals(2, ((ViewGroup) main.findViewById(R.id.fl_fragment)).getChildCount());
		assertTrue(main.findViewById(R.id.lst_home_menu_list).isShown());
		// The destroyed instance must no longer receive network changes, while its replacement
		// must be registered.
		assertFalse(NetBroadcastReceiver.mListeners.contains(old));
		assertTrue(NetBroadcastReceiver.mListeners.contains(main));
		TextView strip = main.findViewById(R.id.rl_info);
		// Waits for the startup reply of the recreated screen before the test ends.
		waitFor(() -> strip.getText().toString().equals(main.getString(R.string.pls_login)));
	}

	@Test
	public void pleaseLoginStripOpensLogin() {
		MainActivity main = start();
		main.findViewById(R.id.rl_info).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void connectivityBroadcastReachesTheStrip() {
		MainActivity main = start();
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the broadcast is read as a disconnect.
		shadowOf(cm).setActiveNetworkInfo(null);
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

		TextView strip = main.findViewById(R.id.rl_info);
		waitFor(() -> strip.getText().toString().equals(main.getString(R.string.network_disconnect)));
		// The application records the disconnect as network state 0. While disconnected, a click
		// on the strip starts no login screen.
		assertEquals(0, BaApplication.mNetWorkState);
		main.findViewById(R.id.rl_info).performClick();
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}
}
