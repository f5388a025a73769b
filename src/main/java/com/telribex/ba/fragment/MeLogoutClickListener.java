/*
 * Logs the user out when tapped. It blanks the stored user id and password, clears the login flag
 * and current user, and shows a toast. It then refreshes the MeFragment and notifies its callback
 * with flag 1. The stored state is cleared before the refresh and the callback run.
 */
package com.telribex.ba.fragment;

import android.util.Log;
import android.view.View;

import com.telribex.ba.R;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.util.ConfigPrefs;
import com.telribex.ba.util.ErrorCodeToast;

class MeLogoutClickListener implements View.OnClickListener {
	final MeFragment meFragment;

	MeLogoutClickListener (MeFragment f) {
		this.meFragment = f;
	}

	@Override
	public void onClick (View v) {
		// clear ConfigPrefs user id
		ConfigPrefs.setUserId(this.meFragment.getActivity(), "");
		// clear ConfigPrefs user password
		ConfigPrefs.setPassword(this.meFragment.getActivity(), "");
		// clear login flag
		BaApplication.setLoginFlag(false);
		// clear current user
		BaApplication.setCurUser(null);
		ErrorCodeToast.showErrorToast(this.meFragment.getActivity(),
		    1003,
		    R.string.user_loginSuccessMsg);
		// refresh
		this.meFragment.refreshUserInfo();
		// update home ui
		if (null != this.meFragment.callback) {
			this.meFragment.callback
			    .OnLoginStatusChanged(1);
		} else {
			Log.d(MeFragment.TAG, "onClick: mListener = null");
		}
	}
}
