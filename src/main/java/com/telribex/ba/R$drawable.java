package com.telribex.ba;

/**
 * Drawable resource IDs, all with type byte 0x02. Declaration order has no effect, so the four
 * entries above about sit at the end of the range, 0x002c to 0x002f.
 */
public final class R$drawable {
   public static final int btn_text_normal=0x7f02002c;  
   public static final int btn_text_press=0x7f02002d;   
   public static final int list_item_menu_press=0x7f02002e;  
   public static final int list_item_menu_normal=0x7f02002f; 
   /**
    * Each icon and its _select variant take adjacent indices, e.g. about 0x0000 and about_select
    * 0x0001.
    */
   public static final int about=0x7f020000;
   public static final int about_select=0x7f020001;
   public static final int arrow_left=0x7f020002;
   public static final int arrow_left_select=0x7f020003;
   public static final int arrow_right=0x7f020004;
   public static final int arrow_right_select=0x7f020005;
   public static final int back_btn=0x7f020006;
   public static final int boot_picture=0x7f020007;
   public static final int branch=0x7f020008;
   public static final int branch_select=0x7f020009;
   public static final int button_background=0x7f02000a;
   public static final int button_focused=0x7f02000b;
   public static final int button_normal=0x7f02000c;
   public static final int button_selected=0x7f02000d;
   public static final int delete=0x7f02000e;
   public static final int edit_bg=0x7f02000f;
   public static final int et_bg=0x7f020010;
   public static final int et_bg_focus=0x7f020011;
   public static final int et_bg_normal=0x7f020012;
   public static final int home=0x7f020013;
   public static final int home_select=0x7f020014;
   public static final int ic_action_search=0x7f020015;
   public static final int ic_launcher=0x7f020016;
   public static final int info_background=0x7f020017;
   public static final int info_focused=0x7f020018;
   public static final int info_normal=0x7f020019;
   public static final int info_selected=0x7f02001a;
   public static final int item=0x7f02001b;
   public static final int item_select=0x7f02001c;
   public static final int list_item_menu_selector=0x7f02001d;
   public static final int list_view_selector=0x7f02001e;
   public static final int logo=0x7f02001f;
   public static final int me=0x7f020020;
   public static final int me_select=0x7f020021;
   public static final int menu_title=0x7f020022;
   public static final int menu_title_full=0x7f020023;
   public static final int mm_edit=0x7f020024;
   public static final int mm_edit_focused=0x7f020025;
   public static final int mm_edit_normal=0x7f020026;
   public static final int period=0x7f020027;
   public static final int period_select=0x7f020028;
   public static final int textview_border=0x7f020029;
   public static final int weixin_logo=0x7f02002a;
   public static final int weixin_recommend=0x7f02002b;
}
