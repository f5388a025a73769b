/*
 * Dialog button handler for LoginActivity that only finishes the login screen; the dialog and
 * which-button arguments are ignored.
 */
package com.telribex.ba.activity;

import android.content.DialogInterface;

class WeakPasswordCancelListener implements DialogInterface.OnClickListener {

    final private LoginActivity activity;

    WeakPasswordCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Finishes the login screen without opening any other activity.
        activity.finish();
    }
}
