/*
 * Replays a cold start the way the launcher does. Optional credentials are written to ConfigPrefs
 * first. LoadActivity then runs until it starts the next screen, and that Intent opens
 * MainActivity. Once the info strip holds real text, the test prints the strip, each home menu row
 * and the three tab labels. It asserts nothing; its output is meant to be read.
 */
package com.telribex.ba;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telribex.ba.activity.LoadActivity;
import com.telribex.ba.app.MainActivity;
import com.telribex.ba.util.ConfigPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app under Robolectric against the stand-in service, the way the launcher does, and
 * prints what the main screen shows. Saved credentials may be given with -Dba.user and -Dba.password.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestSupport {

	@Test
	public void run() {
		String user = System.getProperty("ba.user", "");
		// Without -Dba.user the stored prefs are left as they are, so the start uses whatever is
		// already saved.
		if (!user.isEmpty()) {
			ConfigPrefs.setUserId(RuntimeEnvironment.getApplication(), user);
			ConfigPrefs.setPassword(RuntimeEnvironment.getApplication(), System.getProperty("ba.password", ""));
		}
		LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		// Two seconds of looper time lets the splash delay pass; LoadActivityTest shows the next
		// start happens at 2000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(load).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		TextView strip = main.findViewById(R.id.rl_info);
		// The strip starts with the please-wait text or with nothing. Any other text means the
		// reply has been applied.
		waitFor(() -> !strip.getText().toString().equals(main.getString(R.string.pls_wait))
				&& !strip.getText().toString().isEmpty());
		// Drains work still queued on the main looper before the other views are read.
		shadowOf(main.getMainLooper()).idle();

		System.out.println("== " + next.getComponent().getShortClassName() + " ==");
		System.out.println("strip: " + strip.getText());
		ListView menu = main.findViewById(R.id.lst_home_menu_list);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			// getView with no convertView inflates a fresh row, so rows can be read even if the
			// ListView has laid none out.
			View row = menu.getAdapter().getView(i, null, menu);
			System.out.println("home " + (i + 1) + ": " + texts(row));
		}
		System.out.println("tabs: " + texts(main.findViewById(R.id.ll_home)) + " | "
				+ texts(main.findViewById(R.id.ll_me)) + " | " + texts(main.findViewById(R.id.ll_about)));
	}

	/**
	 * Flattens a view tree into its texts in child order, joined by " / ", skipping empty ones. A
	 * TextView (Buttons included) returns its own text, and a view that is neither a TextView nor
	 * a group yields "".
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder out = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				String text = texts(group.getChildAt(i));
				if (!text.isEmpty()) {
					out.append(out.length() == 0 ? "" : " / ").append(text);
				}
			}
		}
		return out.toString();
	}
}
