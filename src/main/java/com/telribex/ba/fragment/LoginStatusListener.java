/*
 * Callback for login state changes; MeLogoutClickListener passes 1 after logging out.
 */
package com.telribex.ba.fragment;

public interface LoginStatusListener {
	void OnLoginStatusChanged (int flag);
}
