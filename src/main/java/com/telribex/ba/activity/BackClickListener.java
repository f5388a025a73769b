/*
 * Click handler that closes the feedback screen by finishing its activity, whichever view it is
 * attached to.
 */
package com.telribex.ba.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final private FeedbackActivity activity;

    BackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
