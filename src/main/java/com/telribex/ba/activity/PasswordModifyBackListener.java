/*
 * Back handler for PasswordModifyActivity: a click finishes that activity, leaving the password
 * unchanged and sending no request.
 */
package com.telribex.ba.activity;

import android.view.View;

class PasswordModifyBackListener implements View.OnClickListener {

    final private PasswordModifyActivity activity;

    PasswordModifyBackListener(PasswordModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
