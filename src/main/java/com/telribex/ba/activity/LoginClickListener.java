/*
 * Login button handler that doubles as logout: when a login is already recorded it clears it,
 * otherwise it checks the typed credentials and starts a login request.
 */
package com.telribex.ba.activity;

import android.view.View;

import com.telribex.ba.R;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.util.ConfigPrefs;
import com.telribex.ba.webservice.WebServiceClient;

class LoginClickListener implements View.OnClickListener {

    final private LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorText.setText("");
        // Logout path: empties the saved id and password in ConfigPrefs so MainActivity's
        // automatic login finds nothing, then drops the flag before the screen refreshes.
        if (BaApplication.getLoginFlag() == true) {
            ConfigPrefs.setUserId(activity, "");
            ConfigPrefs.setPassword(activity, "");
            BaApplication.setLoginFlag(false);
            activity.refreshLoginState();
            BaApplication.setCurUser(null);
        }
        else {
            String str_userName = activity.userNameEdit.getText().toString();
            String str_password = activity.passwordEdit.getText().toString();
            if(str_userName == null || str_userName.isEmpty()) {
                activity.errorText.setText(R.string.id_is_empty);
            } else if(str_password == null || str_password.isEmpty()) {
                activity.errorText.setText(R.string.password_is_empty);
            } else {
                // Only reached with both fields non-empty; the activity itself receives the reply
                // as the callback.
                activity.webServiceType = 1001;
                WebServiceClient.getInstance().login(activity, str_userName, str_password);
            }
        }
    }
}
