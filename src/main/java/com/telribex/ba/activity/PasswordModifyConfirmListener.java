/*
 * Confirm handler for the password change screen: it checks the three entered passwords in turn,
 * shows the first problem found in statusText, and only when every check passes records the new
 * password on the activity and sends the change request for the current user.
 */
package com.telribex.ba.activity;

import android.view.View;

import com.telribex.ba.R;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.model.UserInfo;
import com.telribex.ba.util.StringUtils;
import com.telribex.ba.webservice.WebServiceClient;

class PasswordModifyConfirmListener implements View.OnClickListener {

    final private PasswordModifyActivity activity;

    PasswordModifyConfirmListener(PasswordModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored outright while no login is recorded.
        if(BaApplication.getLoginFlag() == false) {
            return;
        }
        String str_oldPassword = activity.oldPasswordEdit.getText().toString();
        String str_newPassword = activity.newPasswordEdit.getText().toString();
        String str_confirmPassword = activity.confirmPasswordEdit.getText().toString();
        if (str_oldPassword == null || str_oldPassword.isEmpty()) {
            activity.statusText.setText(R.string.old_password_confirm);
        } else if (str_newPassword == null || str_newPassword.isEmpty()) {
            activity.statusText.setText(R.string.new_password_confirm);
        } else if (str_confirmPassword == null || str_confirmPassword.isEmpty()) {
            activity.statusText.setText(R.string.confirm_password);
        } else if (!str_confirmPassword.equals(str_newPassword)) {
            activity.statusText.setText(R.string.new_password_error);
        } else if (!StringUtils.isAtLeastSixChars(str_newPassword)) {
            activity.statusText.setText(R.string.password_at_lest_six);
        } else {
            activity.webserviceState = 1001;
            activity.newPassword = str_newPassword;
            UserInfo user = BaApplication.getCurUser();
            // With no current user the request is skipped, though webserviceState and newPassword
            // are already set.
            if (user != null) {
                WebServiceClient.getInstance().modifyPassword(activity, user.mNo, str_oldPassword, str_newPassword);
            }
        }
    }
}
