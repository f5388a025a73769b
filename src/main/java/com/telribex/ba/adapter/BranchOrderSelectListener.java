/*
 * Callback receiving the 0-4 menu slot index clicked in the selected order row.
 */
package com.telribex.ba.adapter;

public interface BranchOrderSelectListener {
	public void onItemSelected(int index);
}
