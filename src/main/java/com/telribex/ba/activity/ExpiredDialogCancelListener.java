/*
 * Dialog button handler for LoginActivity that only finishes the login screen; the dialog and
 * which-button arguments are ignored.
 */
package com.telribex.ba.activity;

import android.content.DialogInterface;

class ExpiredDialogCancelListener implements DialogInterface.OnClickListener {

    final private LoginActivity activity;

    ExpiredDialogCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ends the login screen and, unlike confirm, opens nothing else.
        activity.finish();
    }
}
