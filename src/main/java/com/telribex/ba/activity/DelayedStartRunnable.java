/*
 * Runnable holding a LoadActivity; when run it starts MainActivity from that activity and then
 * finishes it.
 */
package com.telribex.ba.activity;

import android.content.Intent;

import com.telribex.ba.app.MainActivity;

class DelayedStartRunnable implements Runnable {

    final private LoadActivity activity;

    DelayedStartRunnable(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Opens the main screen and removes the splash so back does not return to it.
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
