/*
 * Sends the application form first with a blank email, which must be refused with a toast, then
 * with an email filled in. After the second send exactly one new row must appear in the service's
 * apply table holding the entered values. fill builds a fresh activity, fills every field and
 * submits. The last step hands a reply straight to the callback.
 */
package com.telribex.ba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.telribex.ba.AppTestSupport;
import com.telribex.ba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserApplyActivityTest extends AppTestSupport {

	private UserApplyActivity fill(String email) {
		UserApplyActivity apply = Robolectric.buildActivity(UserApplyActivity.class).setup().get();
		((EditText) apply.findViewById(R.id.user_apply_groupname_edit)).setText("  测试连锁 ");
		((EditText) apply.findViewById(R.id.user_apply_user_name_edit)).setText("刘先生");
		((EditText) apply.findViewById(R.id.user_apply_user_mobile_edit)).setText("13900000009");
		((EditText) apply.findViewById(R.id.user_apply_tel_edit)).setText("010-12345678");
		((EditText) apply.findViewById(R.id.user_apply_email_edit)).setText(email);
		((EditText) apply.findViewById(R.id.user_apply_memo_edit)).setText("三家店");
		apply.findViewById(R.id.user_apply_submit_button).performClick();
		return apply;
	}

	@Test
	public void blankRequiredFieldIsRefusedThenFullFormIsStoredOnce() {
		int before = service.rows("apply").size();
		// An email of spaces only counts as blank.
		UserApplyActivity apply = fill("   ");
		assertEquals(apply.getString(R.string.user_apply_no_link_email), ShadowToast.getTextOfLatestToast());

		((EditText) apply.findViewById(R.id.user_apply_email_edit)).setText("liu@example.com");
		apply.findViewById(R.id.user_apply_submit_button).performClick();
		String success = apply.getString(R.string.user_apply_success);
		// Sending needs a reply, so the success toast is awaited rather than read at once.
		waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()));

		List<Map<String, String>> rows = service.rows("apply");
		// Exactly one more row also shows that the refused first send stored nothing.
		assertEquals(before + 1, rows.size());
		// The new row is expected to be appended at index before.
		Map<String, String> row = rows.get(before);
		assertEquals("测试连锁", row.get("GroupName"));
		assertEquals("刘先生", row.get("LinkMan"));
		assertEquals("13900000009", row.get("LinkMobile"));
		assertEquals("010-12345678", row.get("LinkTel"));
		assertEquals("liu@example.com", row.get("LinkEmail"));
		assertEquals("三家店", row.get("Memo"));
		// These two values have no field on the form.
		assertEquals("申请中", row.get("ApplyStatus"));
		assertEquals("2000-01-01", row.get("ApplyDate"));

		// a reply other than 0 is no success
		ShadowToast.reset();
		apply.onWebserviceResult("1");
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
