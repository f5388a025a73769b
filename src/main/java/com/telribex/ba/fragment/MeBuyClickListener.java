/*
 * Click handler that forwards every click to MeFragment.openUserBuy.
 */
package com.telribex.ba.fragment;

import android.view.View;

class MeBuyClickListener implements View.OnClickListener {
	final MeFragment meFragment;

	MeBuyClickListener (MeFragment f) {
		this.meFragment = f;
	}

	@Override
	public void onClick (View v) {
		// Any click on the view opens the user buy screen.
		this.meFragment.openUserBuy();
	}
}
