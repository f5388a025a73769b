/*
 * Click handler for MyBranchActivity's back control: a click simply finishes the activity it was
 * built with.
 */
package com.telribex.ba.activity;

import android.view.View;

class BranchBackListener implements View.OnClickListener {

    final private MyBranchActivity activity;

    BranchBackListener(MyBranchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
