/*
 * Click handler that forwards any tap on its view to openFeedback on the stored AboutFragment.
 */
package com.telribex.ba.fragment;

import android.view.View;

class AboutButtonClickListener implements View.OnClickListener {
	final AboutFragment aboutFragment;

	AboutButtonClickListener (AboutFragment f) {
		this.aboutFragment = f;
	}

	@Override
	public void onClick (View v) {
		this.aboutFragment.openFeedback();
	}
}
