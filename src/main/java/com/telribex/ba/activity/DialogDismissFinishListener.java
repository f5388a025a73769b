package com.telribex.ba.activity;

import android.content.DialogInterface;

class DialogDismissFinishListener implements DialogInterface.OnClickListener {

    final private LoginActivity activity;

    DialogDismissFinishListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Finishes the login screen without opening any other activity.
        activity.finish();
    }
}
