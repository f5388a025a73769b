/*
 * Dialog button handler for LoginActivity: it opens the user-buy screen, then finishes the login
 * screen; the dialog and button arguments are ignored.
 */
package com.telribex.ba.activity;

import android.content.DialogInterface;

class ExpiredDialogBuyListener implements DialogInterface.OnClickListener {

    final private LoginActivity activity;

    ExpiredDialogBuyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The user-buy screen is started before this activity finishes, so it takes the login
        // screen's place.
        activity.openUserBuyActivity();
        activity.finish();
    }
}
