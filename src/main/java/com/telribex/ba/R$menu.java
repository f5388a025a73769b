package com.telribex.ba;

/**
 * Menu resource IDs, all with type byte 0x09. Only one menu is defined.
 */
public final class R$menu {
   public static final int activity_main=0x7f090000;
}
