/*
 * Submits feedback as user 1004, then waits until the service holds a feedback row with that user
 * number and text. The nanoTime suffix makes the text unique, so a row from an earlier run cannot
 * satisfy the wait. The back button then finishes the screen.
 */
package com.telribex.ba.activity;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.telribex.ba.AppTestSupport;
import com.telribex.ba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends AppTestSupport {

	@Test
	public void feedbackIsStoredByTheServiceForTheCurrentUser() {
		logIn("1004", "888888");
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		String content = "报表很好用 " + System.nanoTime();
		((EditText) a.findViewById(R.id.feedback_edit)).setText(content);
		a.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> service.rows("feedback").stream()
				.anyMatch(r -> r.get("UserNo").equals("1004") && r.get("FeedbackContent").equals(content)));

		a.findViewById(R.id.btn_back).performClick();
		assertTrue(a.isFinishing());
	}
}
