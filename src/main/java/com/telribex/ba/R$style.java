package com.telribex.ba;

/**
 * Style and theme IDs, all with type byte 0x08, used where a theme or dialog style ID is expected.
 */
public final class R$style {
  public static final int AppTheme=0x7f080000;
  public static final int MyTheme_NoTitleBar_CustomBackground=0x7f080001;
  public static final int ContentSelectDialog=0x7f080002;
}
