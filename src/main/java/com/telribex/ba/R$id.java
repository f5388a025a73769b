package com.telribex.ba;

/**
 * View IDs, all with type byte 0x0a, resolved with findViewById. Declaration order is free, but
 * each value must stay unique in this class, or two names would find the same view.
 */
public final class R$id {
   /**
    * This first group holds high indices, 0x0061 to 0x006a. The listing is unsorted, so search the
    * whole class before taking a value.
    */
   public static final int main_wv=0x7f0a0063;
   public static final int main_show_dialog_btn=0x7f0a0064;
   public static final int mImageView=0x7f0a0028;
   public static final int mProgressBar=0x7f0a0029;
   public static final int btnGetImg=0x7f0a002a;
   public static final int btnAbort=0x7f0a002b;
   public static final int tv_des=0x7f0a0062;
   public static final int txt_branch_no=0x7f0a0065;
   public static final int txt_branch_name=0x7f0a0066;
   public static final int txt_sale_info=0x7f0a0067;
   public static final int layout_item=0x7f0a0068;
   public static final int txt_order_amount=0x7f0a0069;
   public static final int txt_per_sum=0x7f0a006a;
   public static final int ib_logo=0x7f0a0061;
   
   /**
    * From here the values restart near index 0x0000 (ll_home), so neighbouring lines do not imply
    * neighbouring IDs.
    */
   public static final int ll_title=0x7f0a0009;
   public static final int back_btn=0x7f0a000a;
   public static final int iv_about=0x7f0a0007;
   public static final int tv_about=0x7f0a0008;
   public static final int ll_about=0x7f0a0006;
   public static final int iv_home=0x7f0a0001;
   public static final int tv_home=0x7f0a0002;
   public static final int ll_home=0x7f0a0000;
   public static final int tv_title=0x7f0a000b;
   public static final int iv_me=0x7f0a0004;
   public static final int tv_me=0x7f0a0005;
   public static final int ll_me=0x7f0a0003;
   public static final int tv_date = 0x7f0a000d;
   public static final int ll_period = 0x7f0a000c;
   /**
    * tv_branch_no sits at 0x003c, away from tv_branch_name (0x000f) and tv_order_amount (0x0010).
    */
   public static final int tv_branch_no = 0x7f0a003c;
   public static final int tv_branch_name = 0x7f0a000f;
   public static final int tv_order_amount = 0x7f0a0010;
   public static final int tv_per_sum = 0x7f0a0011;
   public static final int tv_total1 = 0x7f0a0013;
   public static final int tv_total2 = 0x7f0a0014;
   public static final int tv_total3 = 0x7f0a0015;
   public static final int ll_total_info = 0x7f0a0012;  
   public static final int tv_period = 0x7f0a0020;
   public static final int tv_growth_sum = 0x7f0a0018;
   public static final int tv_growth_rate = 0x7f0a0019;
   /**
    * lv_sale is 0x0099 while sale_list on the next line is 0x001a. The two names refer to
    * different views.
    */
   public static final int lv_sale = 0x7f0a0099;
   public static final int sale_list = 0x7f0a001a;
   public static final int tv_month = 0x7f0a0024;
   public static final int fl_content = 0x7f0a001b;
   public static final int ll_item_class = 0x7f0a001c;
   public static final int iv_item_class = 0x7f0a001d;
   public static final int iv_period = 0x7f0a001f;
   public static final int tv_item_class = 0x7f0a001e;
   public static final int tv_date_type = 0x7f0a0017;
   public static final int tv_month_num = 0x7f0a0023;
   public static final int ll_price_input = 0x7f0a0022;
   public static final int lv_price = 0x7f0a0021;
   public static final int tv_total_sum = 0x7f0a0025;
   public static final int btn_pay = 0x7f0a0026;
   public static final int btn_buy_list = 0x7f0a0027;
   public static final int iv_branch = 0x7f0a0030;
   public static final int tv_branch = 0x7f0a0031;
   public static final int ll_branch = 0x7f0a002f;
   public static final int btn_ok = 0x7f0a0038;
   public static final int et_content = 0x7f0a002d;
   public static final int btn_submit = 0x7f0a002e;
   /**
    * The title is 0x002c but txt_version is 0x008c; the other title/value pairs below are
    * adjacent.
    */
   public static final int txt_version_title = 0x7f0a002c;
   public static final int txt_version = 0x7f0a008c;
   public static final int txt_build_title = 0x7f0a008d;
   public static final int txt_build = 0x7f0a008e;
   public static final int txt_company_title = 0x7f0a008f;
   public static final int txt_company = 0x7f0a0090;
   public static final int txt_contact_way = 0x7f0a0091;
   public static final int txt_contact_pos = 0x7f0a0092;
   public static final int txt_contact_tel = 0x7f0a0093;
   public static final int txt_contact_fax = 0x7f0a0094;
   public static final int txt_contact_qq = 0x7f0a0095;
   public static final int txt_contact_webside = 0x7f0a0096;
   public static final int rl_group_name = 0x7f0a0049;
   public static final int text_group_name = 0x7f0a004a;
   public static final int et_group_name = 0x7f0a004b;
   public static final int rl_link_man = 0x7f0a004c;
   public static final int text_link_man = 0x7f0a004d;
   public static final int et_link_man = 0x7f0a004e;
   public static final int rl_link_mobile = 0x7f0a004f;
   public static final int text_link_mobile = 0x7f0a0050;
   public static final int et_link_mobile = 0x7f0a0051;
   public static final int rl_link_tel = 0x7f0a0052;
   public static final int text_link_tel = 0x7f0a0053;
   public static final int et_link_tel = 0x7f0a0054;
   public static final int rl_link_email = 0x7f0a0055;
   public static final int text_link_email = 0x7f0a0056;
   public static final int et_link_email = 0x7f0a0057;
   public static final int text_notes = 0x7f0a0058;
   public static final int tv_buy_date = 0x7f0a0059;
   public static final int tv_buy_months = 0x7f0a005a;
   public static final int tv_buy_sum = 0x7f0a005b;
   public static final int tv_pay_way = 0x7f0a005c;
   public static final int buy_list = 0x7f0a005d;
   public static final int tv_info = 0x7f0a003b;
   public static final int btn_user_apply = 0x7f0a0039;
   public static final int edit_usr_id = 0x7f0a0034;
   public static final int text_usr_no = 0x7f0a0033;
   public static final int ll_usr_no = 0x7f0a0032;
   public static final int edit_password = 0x7f0a0037;
   public static final int ll_password = 0x7f0a0035;
   public static final int text_password = 0x7f0a0036;
   public static final int text_info = 0x7f0a003a;
   public static final int ll_old_password = 0x7f0a003f;
   public static final int edit_old_password = 0x7f0a0041;
   public static final int edit_new_password = 0x7f0a0044;
   public static final int text_old_password = 0x7f0a0040;
   public static final int ll_new_password = 0x7f0a0042;
   public static final int text_new_password = 0x7f0a0043;
   public static final int edit_confirm_password = 0x7f0a0047;
   public static final int text_confirm_password = 0x7f0a0046;
   public static final int ll_confirm_password = 0x7f0a0045;
   public static final int btn_modify = 0x7f0a0048;
   public static final int layout_menu = 0x7f0a006b;
   /**
    * Each menu slot has three consecutive IDs, layout first. Slot 1 is 0x006c, 0x006d and 0x006e;
    * slot 5 is 0x0078, 0x0079 and 0x007a.
    */
   public static final int iv_menu_item1 = 0x7f0a006d;
   public static final int tv_menu_item1 = 0x7f0a006e;
   public static final int layout_menu_item1 = 0x7f0a006c;
   public static final int iv_menu_item2 = 0x7f0a0070;
   public static final int tv_menu_item2 = 0x7f0a0071;
   public static final int layout_menu_item2 = 0x7f0a006f;
   public static final int iv_menu_item3 = 0x7f0a0073;
   public static final int tv_menu_item3 = 0x7f0a0074;
   public static final int layout_menu_item3 = 0x7f0a0072;
   public static final int iv_menu_item4 = 0x7f0a0076;
   public static final int tv_menu_item4 = 0x7f0a0077;
   public static final int layout_menu_item4 = 0x7f0a0075;
   public static final int iv_menu_item5 = 0x7f0a0079;
   public static final int tv_menu_item5 = 0x7f0a007a;
   public static final int layout_menu_item5 = 0x7f0a0078;
   public static final int tv_pay_info = 0x7f0a003e;
   
   /**
    * menu_list (0x009a) directly follows lv_sale (0x0099).
    */
   public static final int menu_list = 0x7f0a009a;
   public static final int txt_menu_name = 0x7f0a0089;
   public static final int txt_des = 0x7f0a008a;
   public static final int iv_right_arrow = 0x7f0a0088;
   public static final int btn_cancel = 0x7f0a0087;
   public static final int tv_order_info = 0x7f0a005e;
   public static final int tv_order_sum = 0x7f0a005f;
   public static final int ll_weixin_pay = 0x7f0a0060;
   
   public static final int branch_list = 0x7f0a003d;
   /**
    * The name branch_list_item also exists in R$layout with value 0x7f030017. The class it is read
    * from decides which resource is meant.
    */
   public static final int branch_list_item = 0x7f0a008b;
   public static final int txt_user_id_title = 0x7f0a009b;
   public static final int txt_user_id = 0x7f0a009c;
   public static final int txt_user_name_title = 0x7f0a009d;
   public static final int txt_user_name = 0x7f0a009e;
   public static final int txt_group_name_title = 0x7f0a009f;
   public static final int txt_group_name = 0x7f0a00a0;
   public static final int txt_overdate_title = 0x7f0a00a1;
   public static final int txt_overdate = 0x7f0a00a2;
   public static final int btn_feedback = 0x7f0a0097;
   public static final int copyright_info = 0x7f0a0098;
   public static final int tv_year = 0x7f0a00a6;
   public static final int tv_quarter = 0x7f0a00a7;
   public static final int chart = 0x7f0a00a8;
   public static final int tv_price = 0x7f0a00ab;
   public static final int tv_price_des = 0x7f0a00ac;
   public static final int txt_item_class = 0x7f0a00a9;
   public static final int txt_ratio = 0x7f0a00aa;
   public static final int wheel_view_wv = 0x7f0a00ad;
   /**
    * R$string also has a menu_settings, at 0x7f060002. Only this one is a view ID.
    */
   public static final int menu_settings = 0x7f0a00ae;
   
   /**
    * The date-range buttons span 0x007d (btn_today) to 0x0086 (btn_last_year). The two date
    * pickers directly below take 0x007b and 0x007c.
    */
   public static final int btn_yestoday = 0x7f0a0082;
   public static final int btn_this_week = 0x7f0a007e;
   public static final int btn_this_month = 0x7f0a007f;
   public static final int btn_last_week = 0x7f0a0083;
   public static final int btn_last_month = 0x7f0a0084;
   public static final int btn_last_year = 0x7f0a0086;
   public static final int btn_last_quarter = 0x7f0a0085;
   public static final int btn_this_quarter = 0x7f0a0080;
   public static final int btn_this_year = 0x7f0a0081;
   public static final int startDatePicker = 0x7f0a007b;
   public static final int endDatePicker = 0x7f0a007c;
   public static final int btn_today = 0x7f0a007d;
   public static final int branch_order_list = 0x7f0a0016;
   public static final int btn_buy_duration=0x7f0a00a3;
   public static final int btn_logout=0x7f0a00a4;
   
   /**
    * It sits at 0x000e, between tv_date (0x000d) and tv_branch_name (0x000f).
    */
   public static final int ll_list_title=0x7f0a000e;
   
   /**
    * 0x00a5 lies between btn_logout (0x00a4) and tv_year (0x00a6).
    */
   public static final int btn_modify_password=0x7f0a00a5;
}
