/*
 * Click handler that forwards every click to UserApplyActivity.submitApply.
 */
package com.telribex.ba.activity;

import android.view.View;

class UserApplySubmitListener implements View.OnClickListener {

    final private UserApplyActivity activity;

    UserApplySubmitListener(UserApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitApply();
    }
}
