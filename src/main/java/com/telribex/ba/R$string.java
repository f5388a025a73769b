package com.telribex.ba;

/**
 * String resource IDs, all with type byte 0x06, read with getString or getText. Values are inlined
 * where used, so changing one takes effect only in rebuilt callers.
 */
public final class R$string {
  public static final int app_name = 0x7f060000;
  
  /**
   * Index 0x0002 falls between hello_world (0x0001) and title_activity_main (0x0003). R$id also
   * has a menu_settings view ID.
   */
  public final static int menu_settings = 0x7f060002;
  
  /**
   * quarter (0x0066) and year (0x0061) are declared early but belong in the later run beside month
   * (0x0062) and item_class (0x0067).
   */
  public final static int quarter =0x7f060066;
  public final static int year =0x7f060061;
  
  /**
   * password takes 0x001f, between user_name (0x001e) and old_password (0x0020).
   */
  public static final int password = 0x7f06001f;
  /**
   * user_expired fills 0x002e, between password_error (0x002d) and today_sale_sum (0x002f).
   */
  public final static int user_expired =0x7f06002e;
  /**
   * user_apply fills 0x004f, between feedback_is_null (0x004e) and no_user_id (0x0050).
   */
  public final static int user_apply =0x7f06004f;
  
  /**
   * With the early entries counted, the indices run without a gap from 0x0000 to 0x00d8, 217
   * strings in all. Any new value must avoid that whole range.
   */
  public static final int hello_world = 0x7f060001;
  public static final int title_activity_main = 0x7f060003;
  public static final int my_branch = 0x7f060004;
  public static final int my_branch_hint = 0x7f060005;
  public static final int sale_sum = 0x7f060006;
  public static final int sale_well_product = 0x7f060007;
  public static final int sale_well_product_hint = 0x7f060008;
  public static final int sale_bad_product = 0x7f060009;
  public static final int sale_bad_product_hint = 0x7f06000a;
  public static final int password_modify = 0x7f06000b;
  public static final int pls_input_old_password = 0x7f06000c;
  public static final int pls_input_new_password = 0x7f06000d;
  public static final int pls_input_confirm_password = 0x7f06000e;
  public static final int new_confirm_invalid = 0x7f06000f;
  public static final int old_password_invalid = 0x7f060010;
  public static final int password_invalid = 0x7f060011;
  public static final int password_modify_success = 0x7f060012;
  public static final int login = 0x7f060013;
  public static final int buy_duration = 0x7f060014;
  public static final int logout = 0x7f060015;
  public static final int logout_success = 0x7f060016;
  public static final int not_login = 0x7f060017;
  public static final int pls_login = 0x7f060018;
  public static final int logging = 0x7f060019;
  /**
   * Names such as network_erro are used as spelled. A corrected spelling is a different, undefined
   * name.
   */
  public static final int network_erro = 0x7f06001a;
  public static final int login_finish = 0x7f06001b;
  public static final int button_about = 0x7f06001c;
  public static final int user_id = 0x7f06001d;
  public static final int user_name = 0x7f06001e;
  public static final int old_password = 0x7f060020;
  public static final int new_password = 0x7f060021;
  public static final int confirm_password = 0x7f060022;
  public static final int modify = 0x7f060023;
  public static final int group_name = 0x7f060024;
  public static final int overdate = 0x7f060025;
  public static final int network_disconnect = 0x7f060026;
  public static final int ok = 0x7f060027;
  public static final int cancel = 0x7f060028;
  public static final int pls_input_user_name = 0x7f060029;
  public static final int pls_input_password = 0x7f06002a;
  public static final int login_success = 0x7f06002b;
  public static final int user_name_error = 0x7f06002c;
  public static final int password_error = 0x7f06002d;
  public static final int today_sale_sum = 0x7f06002f;
  public static final int duration_today = 0x7f060030;
  public static final int duration_week = 0x7f060031;
  public static final int duration_month = 0x7f060032;
  public static final int duration_year = 0x7f060033;
  public static final int duration = 0x7f060034;
  public static final int about = 0x7f060035;
  public static final int me = 0x7f060036;
  public static final int query = 0x7f060037;
  public static final int home = 0x7f060038;
  public static final int total = 0x7f060039;
  public static final int set_date = 0x7f06003a;
  public static final int start_date = 0x7f06003b;
  public static final int end_date = 0x7f06003c;
  public static final int version_number = 0x7f06003d;
  public static final int version_code = 0x7f06003e;
  public static final int release_date = 0x7f06003f;
  public static final int company_name_title = 0x7f060040;
  public static final int company_name = 0x7f060041;
  public static final int contact_way = 0x7f060042;
  public static final int zip_code = 0x7f060043;
  public static final int tel = 0x7f060044;
  public static final int fax = 0x7f060045;
  public static final int qq = 0x7f060046;
  public static final int webside = 0x7f060047;
  public static final int copyright_info = 0x7f060048;
  public static final int version_detail = 0x7f060049;
  public static final int feedback = 0x7f06004a;
  public static final int feedback_hint = 0x7f06004b;
  public static final int submit = 0x7f06004c;
  public static final int submit_success = 0x7f06004d;
  public static final int feedback_is_null = 0x7f06004e;
  public static final int no_user_id = 0x7f060050;
  public static final int ua_group_name = 0x7f060051;
  public static final int ua_link_man = 0x7f060052;
  public static final int ua_link_mobile = 0x7f060053;
  public static final int ua_link_tel = 0x7f060054;
  public static final int ua_email = 0x7f060055;
  public static final int ua_notes = 0x7f060056;
  public static final int ua_group_name_is_null = 0x7f060057;
  public static final int ua_link_man_is_null = 0x7f060058;
  public static final int ua_link_mobile_is_null = 0x7f060059;
  public static final int ua_email_is_null = 0x7f06005a;
  public static final int branch_no = 0x7f06005b;
  public static final int branch_name = 0x7f06005c;
  public static final int branch_sale_growth = 0x7f06005d;
  public static final int branch_sale_growth_hint = 0x7f06005e;
  public static final int growth_sum = 0x7f06005f;
  public static final int growth_rate = 0x7f060060;
  public static final int month = 0x7f060062;
  public static final int day = 0x7f060063;
  public static final int annual = 0x7f060064;
  public static final int monthly = 0x7f060065;
  public static final int item_class = 0x7f060067;
  public static final int sale_amount = 0x7f060068;
  public static final int sale_rate = 0x7f060069;
  public static final int pay_success = 0x7f06006a;
  public static final int pay_failure = 0x7f06006b;
  public static final int pay_cancel = 0x7f06006c;
  public static final int warn_pls_input_month = 0x7f06006d;
  public static final int error_have_not_weixin = 0x7f06006e;
  public static final int error_weixin_unsuport_pay = 0x7f06006f;
  public static final int buy_date = 0x7f060070;
  public static final int buy_months = 0x7f060071;
  public static final int buy_sum = 0x7f060072;
  public static final int pay_way = 0x7f060073;
  public static final int user_buy_query = 0x7f060074;
  public static final int branch_order_info = 0x7f060075;
  public static final int branch_order_info_hint = 0x7f060076;
  public static final int order_amount = 0x7f060077;
  public static final int per_sum = 0x7f060078;
  public static final int app_back = 0x7f060079;
  public static final int app_ok = 0x7f06007a;
  public static final int app_cancel = 0x7f06007b;
  public static final int app_continue = 0x7f06007c;
  public static final int app_tip = 0x7f06007d;
  public static final int app_send = 0x7f06007e;
  public static final int app_set = 0x7f06007f;
  public static final int app_save = 0x7f060080;
  public static final int app_delete = 0x7f060081;
  public static final int app_nextstep = 0x7f060082;
  public static final int app_prevstep = 0x7f060083;
  public static final int app_finish = 0x7f060084;
  public static final int app_find = 0x7f060085;
  public static final int app_edit = 0x7f060086;
  public static final int applet_secimg_title = 0x7f060087;
  public static final int applet_secimg_change = 0x7f060088;
  public static final int applet_seccode_tip = 0x7f060089;
  public static final int applet_seccode_fail_tip = 0x7f06008a;
  public static final int verify_password_null_tip = 0x7f06008b;
  /**
   * The fmt_ entries occupy 0x008c to 0x0099 in a single run.
   */
  public static final int fmt_date = 0x7f06008c;
  public static final int fmt_longdate = 0x7f06008d;
  public static final int fmt_datetime = 0x7f06008e;
  public static final int fmt_patime = 0x7f06008f;
  public static final int fmt_longtime = 0x7f060090;
  public static final int fmt_in60min = 0x7f060091;
  public static final int fmt_justnow = 0x7f060092;
  public static final int fmt_dawn = 0x7f060093;
  public static final int fmt_morning = 0x7f060094;
  public static final int fmt_noon = 0x7f060095;
  public static final int fmt_afternoon = 0x7f060096;
  public static final int fmt_evening = 0x7f060097;
  public static final int fmt_pre_yesterday = 0x7f060098;
  public static final int fmt_iap_err = 0x7f060099;
  public static final int hello = 0x7f06009a;
  public static final int app_share = 0x7f06009b;
  public static final int enter = 0x7f06009c;
  public static final int reg = 0x7f06009d;
  public static final int goto_send = 0x7f06009e;
  public static final int goto_pay = 0x7f06009f;
  public static final int goto_fav = 0x7f0600a0;
  public static final int launch_wx = 0x7f0600a1;
  public static final int check_timeline_supported = 0x7f0600a2;
  public static final int send_to_wx_title = 0x7f0600a3;
  public static final int get_from_wx_title = 0x7f0600a4;
  public static final int show_from_wx_title = 0x7f0600a5;
  public static final int pay_by_wx_title = 0x7f0600a6;
  public static final int errcode_success = 0x7f0600a7;
  public static final int errcode_cancel = 0x7f0600a8;
  public static final int errcode_deny = 0x7f0600a9;
  public static final int errcode_unknown = 0x7f0600aa;
  public static final int launch_from_wx = 0x7f0600ab;
  public static final int input_openid = 0x7f0600ac;
  public static final int input_scope = 0x7f0600ad;
  public static final int send = 0x7f0600ae;
  public static final int receive = 0x7f0600af;
  public static final int is_timeline = 0x7f0600b0;
  public static final int send_text = 0x7f0600b1;
  public static final int send_text_default = 0x7f0600b2;
  public static final int send_img = 0x7f0600b3;
  public static final int send_img_file_not_exist = 0x7f0600b4;
  public static final int send_file = 0x7f0600b5;
  public static final int send_file_file_not_exist = 0x7f0600b6;
  public static final int send_pic = 0x7f0600b7;
  public static final int send_music = 0x7f0600b8;
  public static final int send_video = 0x7f0600b9;
  public static final int send_webpage = 0x7f0600ba;
  public static final int send_appdata = 0x7f0600bb;
  public static final int send_emoji = 0x7f0600bc;
  public static final int share_text_to_weixin = 0x7f0600bd;
  public static final int share_text_default = 0x7f0600be;
  public static final int share_url_to_weixin = 0x7f0600bf;
  public static final int share_pic_to_weixin = 0x7f0600c0;
  public static final int share_music_to_weixin = 0x7f0600c1;
  public static final int share_video_to_weixin = 0x7f0600c2;
  public static final int share_appdata_to_weixin = 0x7f0600c3;
  public static final int register_as_weixin_app_sender = 0x7f0600c4;
  public static final int get_token_from_weixin = 0x7f0600c5;
  public static final int unregister_from_weixin = 0x7f0600c6;
  public static final int show_from_wx_tip = 0x7f0600c7;
  public static final int pay_by_wx = 0x7f0600c8;
  public static final int pay_by_wxap = 0x7f0600c9;
  public static final int check_pay = 0x7f0600ca;
  public static final int input_reqkey = 0x7f0600cb;
  public static final int input_package_value = 0x7f0600cc;
  public static final int input_sign = 0x7f0600cd;
  public static final int getting_access_token = 0x7f0600ce;
  public static final int get_access_token_succ = 0x7f0600cf;
  public static final int get_access_token_fail = 0x7f0600d0;
  public static final int getting_prepayid = 0x7f0600d1;
  public static final int paying = 0x7f0600d2;
  public static final int get_prepayid_succ = 0x7f0600d3;
  public static final int get_prepayid_fail = 0x7f0600d4;
  public static final int pay_result_tip = 0x7f0600d5;
  public static final int pay_result_callback_msg = 0x7f0600d6;
  /**
   * These two are the last entries, 0x00d7 and 0x00d8.
   */
  public static final int item_class_sale_growth = 0x7f0600d7;
  public static final int item_class_sale_growth_hint = 0x7f0600d8;
}
