/*
 * Back handler for NoUserIdActivity: a click finishes the activity it was constructed with,
 * closing that screen.
 */
package com.telribex.ba.activity;

import android.view.View;

class NoUserIdBackListener implements View.OnClickListener {

    final private NoUserIdActivity activity;

    NoUserIdBackListener(NoUserIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
