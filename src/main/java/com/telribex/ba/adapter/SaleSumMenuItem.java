/*
 * Data for one sale summary menu slot: an icon drawable resource id and a label.
 */
package com.telribex.ba.adapter;

class SaleSumMenuItem {
	public int imageId;
	public String name;

	@Override
	public String toString() {
		return "ListMenuItem [mImageId=" + imageId + ", mName=" + name
				+ "]";
	}

}
