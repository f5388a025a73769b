/*
 * Checks the six-entry home menu of MainActivity. start() saves credentials, builds the screen,
 * and waits either for the please-login strip when no user is given, or for BaApplication's login
 * flag. click() performs an item click on a row view newly built by the adapter, and reads the
 * next activity started on the application. Without a login, or with an expired user, every entry
 * only shows a toast. A logged-in user sees each entry's title and reaches its screen; PageType
 * extras distinguish the two entries that open SellHotProductActivity.
 */
package com.telribex.ba.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telribex.ba.AppTestSupport;
import com.telribex.ba.R;
import com.telribex.ba.activity.BranchOrderInfoActivity;
import com.telribex.ba.activity.BranchSaleGrowthActivity;
import com.telribex.ba.activity.ItemClassSaleGrowthActivity;
import com.telribex.ba.activity.MyBranchActivity;
import com.telribex.ba.activity.SellHotProductActivity;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.app.MainActivity;
import com.telribex.ba.util.ConfigPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends AppTestSupport {

	/** The main screen after auto-login with the saved credentials (none when empty). */
	private static ListView start(String user, String password) {
		ConfigPrefs.setUserId(RuntimeEnvironment.getApplication(), user);
		ConfigPrefs.setPassword(RuntimeEnvironment.getApplication(), password);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView strip = main.findViewById(R.id.rl_info);
		// An empty user means no saved credentials, so startup ends at the please-login text
		// rather than at a login.
		waitFor(() -> user.isEmpty() ? strip.getText().toString().equals(main.getString(R.string.pls_login))
				: BaApplication.getLoginFlag());
		return main.findViewById(R.id.lst_home_menu_list);
	}

	/** Clicks the menu entry; gives the screen it opened, or null. */
	private static Intent click(ListView menu, int position) {
		// The position is also passed as the item id.
		menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
		// Returns null when the click started no activity.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void notLoggedInOrExpiredUserOnlyGetsAToast() {
		onlyToasts(start("", ""), R.string.str_login_error_info);
		// The same menu check for a user expected to be expired: a different message, and still no
		// screen.
		onlyToasts(start("1003", "654321"), R.string.str_login_user_over_date_info);
	}

	private static void onlyToasts(ListView menu, int message) {
		// All six entries must refuse: no screen starts, and the latest toast is the given
		// message.
		for (int i = 0; i < 6; i++) {
			assertNull(click(menu, i));
			assertEquals(menu.getContext().getString(message), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void eachEntryOpensTheScreenItShows() {
		ListView menu = start("1001", "123456");
		int[] names = {R.string.str_my_branch, R.string.str_sell_hot_product, R.string.str_sell_product,
				R.string.str_branch_order_number, R.string.str_branch_sale_growth, R.string.str_item_class_sale_growth};
		Class<?>[] screens = {MyBranchActivity.class, SellHotProductActivity.class, SellHotProductActivity.class,
				BranchOrderInfoActivity.class, BranchSaleGrowthActivity.class, ItemClassSaleGrowthActivity.class};
		for (int i = 0; i < 6; i++) {
			String shown = menu.getContext().getString(names[i]);
			// The title each row shows is checked first; it also serves as the assertion message
			// for the screen check.
			assertEquals(shown, ((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.titleText))
					.getText().toString());
			Intent next = click(menu, i);
			assertEquals(shown, screens[i].getName(), next.getComponent().getClassName());
			// Entries 1 and 2 both open SellHotProductActivity and differ only by PageType, which
			// equals their position.
			if (i == 1 || i == 2) {
				assertEquals(i, next.getIntExtra("PageType", 0));
			}
		}
	}
}
