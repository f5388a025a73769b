/*
 * Cancel handler for LoginActivity: a click finishes the activity, closing the login screen
 * without sending anything.
 */
package com.telribex.ba.activity;

import android.view.View;

class LoginCancelListener implements View.OnClickListener {

    final private LoginActivity activity;

    LoginCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
