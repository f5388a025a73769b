/*
 * Describes one menu entry by an integer id, a name and a description, all printed by toString.
 */
package com.telribex.ba.model;

public class MenuItemInfo {
    public int mItemId;
    public String mName;
    public String mDes;
    
    @Override
    public String toString() {
        return "MenuItemInfo [mItemId=" + mItemId + ", mName=" + mName
                + ", mDes=" + mDes + "]";
    }
}
