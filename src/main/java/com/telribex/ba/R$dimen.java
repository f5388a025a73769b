package com.telribex.ba;

/**
 * Dimension resource IDs, all with type byte 0x05. As listed they run from 0x0000 to 0x001b with
 * no gaps, 28 entries in all.
 */
public final class R$dimen {
  public static final int padding_small=0x7f050000;
  public static final int padding_medium=0x7f050001;
  public static final int padding_large=0x7f050002;
  public static final int big_font_size=0x7f050003;
  public static final int title_font_size=0x7f050004;  
  public static final int list_font_size=0x7f050005;
  public static final int list_small_font_size=0x7f050006;
  public static final int menu_big_font_size=0x7f050007;
  public static final int menu_middle_font_size=0x7f050008;
  public static final int menu_small_font_size=0x7f050009;
  public static final int page_button_height=0x7f05000a;
  public static final int page_title_height=0x7f05000b; 
  public static final int button_height=0x7f05000c; 
  public static final int date_button_width=0x7f05000d;
  public static final int date_button_height=0x7f05000e;
  public static final int et_height=0x7f05000f;
  public static final int page_list_title_height=0x7f050010; 
  
  /**
   * Names are used exactly as spelled, case included. These continue the same sequence at index
   * 0x0011.
   */
  public static final int LargeTextSize=0x7f050011;
  public static final int BasicTextSize=0x7f050012;
  public static final int TitleTextSize=0x7f050013;
  public static final int SmallTextSize=0x7f050014;
  public static final int SmallerTextSize=0x7f050015;
  public static final int LargestTextSize=0x7f050016;
  public static final int ChattingTextSize=0x7f050017;
  public static final int ChattingContentMinHeight=0x7f050018;
  public static final int PreferenceItemHeight=0x7f050019;
  public static final int ConversationItemHeight=0x7f05001a;
  public static final int LargeAvatarSize=0x7f05001b;
}
