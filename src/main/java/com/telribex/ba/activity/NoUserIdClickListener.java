/*
 * Click handler for LoginActivity that forwards every click to openNoUserIdActivity; it does not
 * finish the login screen.
 */
package com.telribex.ba.activity;

import android.view.View;

class NoUserIdClickListener implements View.OnClickListener {

    final private LoginActivity activity;

    NoUserIdClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any tap opens the no-user-ID screen, whichever view was clicked.
        activity.openNoUserIdActivity();
    }
}
