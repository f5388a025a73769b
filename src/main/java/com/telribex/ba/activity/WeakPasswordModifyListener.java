/*
 * Dialog button handler for LoginActivity: it opens the password-modify screen, then finishes the
 * login screen; the dialog and button arguments are ignored.
 */
package com.telribex.ba.activity;

import android.content.DialogInterface;

class WeakPasswordModifyListener implements DialogInterface.OnClickListener {

    final private LoginActivity activity;

    WeakPasswordModifyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens password modification, then finishes the login screen so back does not return to
        // it.
        activity.openPasswordModifyActivity();
        activity.finish();
    }
}
