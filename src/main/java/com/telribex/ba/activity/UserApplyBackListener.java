/*
 * Click handler that closes the user-apply screen by finishing its activity.
 */
package com.telribex.ba.activity;

import android.view.View;

class UserApplyBackListener implements View.OnClickListener {

    final private UserApplyActivity activity;

    UserApplyBackListener(UserApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
