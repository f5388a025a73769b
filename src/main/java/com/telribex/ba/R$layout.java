package com.telribex.ba;

/**
 * Layout resource IDs, all with type byte 0x03, passed where a layout ID is expected. Unsorted,
 * they run from activity_bottom at 0x0000 to wheel_view at 0x0025.
 */
public final class R$layout {
   public static final int dialog_date_picker=0x7f030019;
   public static final int menu_list_item=0x7f03001a;
   public static final int activity_buy_user=0x7f030005;
   public static final int wheel_view=0x7f030025;
   public static final int activity_wheel_view=0x7f030016;
   public static final int activity_login=0x7f03000c;
   /**
    * R$menu has an activity_main too, at 0x7f090000. Picking the wrong class yields a menu ID
    * instead of a layout ID.
    */
   public static final int activity_main=0x7f03000d;
   public static final int page_about=0x7f03001b;
   public static final int page_home=0x7f03001d;
   public static final int page_me=0x7f03001f;
   public static final int sale_info_list_item=0x7f030021;
   public static final int activity_branch_order_info=0x7f030001;
   public static final int activity_branch_sale_info=0x7f030003;
   /**
    * The _bottom layouts are separate entries from their main layouts, e.g. 0x0003 and 0x0004
    * here.
    */
   public static final int activity_branch_sale_info_bottom=0x7f030004;
   public static final int page_branch_sale_info_of_item_class=0x7f03001c;
   public static final int branch_order_info_list_item=0x7f030018;
   public static final int activity_item_class_sale_info=0x7f030009;
   public static final int activity_item_class_sale_info_bottom=0x7f03000a;
   public static final int page_item_class_sale_info_of_branch=0x7f03001e;
   public static final int user_buy_list_item=0x7f030023;
   public static final int user_price_list_item=0x7f030024;
   public static final int activity_user_buy_query=0x7f030013;
   public static final int activity_weixin_pay=0x7f030014;   
   public static final int activity_weixin_pay_result=0x7f030015;  
   public static final int activity_bottom=0x7f030000; 
   
   public static final int activity_sell_hot_product=0x7f030011;
   public static final int activity_branch_sale_growth=0x7f030002;
   public static final int activity_item_class_sale_growth=0x7f030008;
   public static final int page_period_sale_info_of_item_class=0x7f030020;
   public static final int activity_password_modify=0x7f030010;
   
   public static final int activity_user_apply=0x7f030012;
   public static final int activity_no_user_id=0x7f03000f;
   public static final int activity_feedback=0x7f030007;
   /**
    * R$id has a view ID of the same name at 0x7f0a008b.
    */
   public static final int branch_list_item=0x7f030017;
   public static final int activity_my_branch=0x7f03000e;
   public static final int sale_info_with_ratio_list_item= 0x7f030022;
   public static final int activity_download_picture = 0x7f030006;
   public static final int activity_load=0x7f03000b;
    
}
