/*
 * Submit handler for the feedback screen: it reads the current user from BaApplication and passes
 * that user's number and the typed text to WebServiceClient.addFeedback.
 */
package com.telribex.ba.activity;

import android.view.View;

import com.telribex.ba.app.BaApplication;
import com.telribex.ba.model.UserInfo;
import com.telribex.ba.webservice.WebServiceClient;

class SubmitClickListener implements View.OnClickListener {

    final private FeedbackActivity activity;

    SubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a current user nothing is sent.
        UserInfo user = BaApplication.getCurUser();
        if (user != null) {
            // The text is sent as typed, empty or not; the only check is for a current user.
            String content = activity.feedbackEdit.getText().toString();
            WebServiceClient.getInstance().addFeedback(activity, user.mNo, content);
        }
    }
}
