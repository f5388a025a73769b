package com.telribex.ba.fragment;

import android.view.View;

class MeFirstActionClickListener implements View.OnClickListener {
	final MeFragment meFragment;

	MeFirstActionClickListener (MeFragment f) {
		this.meFragment = f;
	}

	@Override
	public void onClick (View v) {
		// Any click on the view opens the password change screen.
		this.meFragment.openPasswordModify();
	}
}
