/*
 * Click handler that forwards every click to MeFragment.openPasswordModify.
 */
package com.telribex.ba.fragment;

import android.view.View;

class MePasswordClickListener implements View.OnClickListener {
	final MeFragment meFragment;

	MePasswordClickListener (MeFragment f) {
		this.meFragment = f;
	}

	@Override
	public void onClick (View v) {
		// Any click on the view opens the password change screen.
		this.meFragment.openPasswordModify();
	}
}
