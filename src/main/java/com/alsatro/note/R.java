package com.alsatro.note;

public final class R {
  private R() {}

  public static final class anim {
    public static final int actionsheet_dialog_in = 0x7f01000c;

    public static final int actionsheet_dialog_out = 0x7f01000d;

    public static final int zoomin = 0x7f010028;

    public static final int zoomout = 0x7f010029;

    private anim() {}
  }

  public static final class color {
    public static final int black = 0x7f060024;

    public static final int calendar_year_no_schedule_text_color = 0x7f06002d;

    public static final int calender_selected_background_color = 0x7f06002e;

    public static final int color_primary = 0x7f060035;

    public static final int content_title_text_color = 0x7f060036;

    public static final int edit_text_focused_background_color = 0x7f06006a;

    public static final int green = 0x7f06006f;

    public static final int grey = 0x7f060070;

    public static final int home_add_button_text_color = 0x7f060073;

    public static final int home_item_card_background_color = 0x7f060074;

    public static final int home_item_split_line_color = 0x7f060075;

    public static final int home_item_type_icon_color = 0x7f060076;

    public static final int home_no_review_card_background_color = 0x7f060077;

    public static final int login_icon_background = 0x7f060078;

    public static final int login_icon_color = 0x7f060079;

    public static final int red = 0x7f0600dc;

    public static final int register_send_code_text_color = 0x7f0600dd;

    public static final int rich_edit_tools_background_color = 0x7f0600de;

    public static final int rich_edit_tools_selected_color = 0x7f0600df;

    public static final int rounds_add_button_background_color = 0x7f0600e2;

    public static final int rounds_add_icon_background_color = 0x7f0600e3;

    public static final int rounds_add_icon_color = 0x7f0600e4;

    public static final int rounds_arrow_right_icon_color = 0x7f0600e5;

    public static final int rounds_card_background_color = 0x7f0600e6;

    public static final int rounds_category_background_color = 0x7f0600e7;

    public static final int rounds_category_delete_split_line_color = 0x7f0600e8;

    public static final int rounds_category_selected_background_color = 0x7f0600e9;

    public static final int rounds_category_selected_text_color = 0x7f0600ea;

    public static final int rounds_item_background_color = 0x7f0600eb;

    public static final int rounds_item_delete_split_line_color = 0x7f0600ec;

    public static final int rounds_split_line_color = 0x7f0600ed;

    public static final int second_item_arrow_background_color = 0x7f0600ee;

    public static final int set_up_split_line_color = 0x7f0600f3;

    public static final int set_up_theme_dialog_background_color = 0x7f0600f4;

    public static final int split_line_color = 0x7f0600f5;

    public static final int text_color_error = 0x7f0600fe;

    public static final int text_primary_color = 0x7f0600ff;

    public static final int text_secondary_color = 0x7f060100;

    public static final int white = 0x7f060110;

    private color() {}
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 0x7f070052;

    public static final int activity_vertical_margin = 0x7f070053;

    public static final int appbar_padding = 0x7f070054;

    public static final int appbar_padding_top = 0x7f070055;

    public static final int fab_margin = 0x7f070095;

    public static final int view_radius = 0x7f0701b2;

    private dimen() {}
  }

  public static final class drawable {
    public static final int bg_author_rectangle = 0x7f08005a;

    public static final int bg_button_rectangle = 0x7f08005b;

    public static final int bg_button_rectangle_home = 0x7f08005c;

    public static final int bg_edittext = 0x7f08005f;

    public static final int bg_edittext_focused = 0x7f080060;

    public static final int bg_edittext_normal = 0x7f080061;

    public static final int bg_home_item_widget = 0x7f080062;

    public static final int bg_login_circular = 0x7f080063;

    public static final int bg_progressbar = 0x7f080065;

    public static final int bg_rectangle_logo = 0x7f080066;

    public static final int bg_rectangle_second_item = 0x7f080067;

    public static final int bg_rounds_category = 0x7f080068;

    public static final int bg_store_import = 0x7f080070;

    public static final int bg_store_import2 = 0x7f080071;

    public static final int default_head_portrait = 0x7f08007c;

    public static final int ic_app_name_baoli_sc = 0x7f080084;

    public static final int ic_icon_a = 0x7f080092;

    public static final int ic_icon_add = 0x7f080093;

    public static final int ic_icon_app_logo = 0x7f080094;

    public static final int ic_icon_arrow = 0x7f080095;

    public static final int ic_icon_arrow_grey = 0x7f080096;

    public static final int ic_icon_arrow_right = 0x7f080097;

    public static final int ic_icon_back = 0x7f080098;

    public static final int ic_icon_back2 = 0x7f080099;

    public static final int ic_icon_back_text_color = 0x7f08009a;

    public static final int ic_icon_bold = 0x7f08009b;

    public static final int ic_icon_calendar = 0x7f08009c;

    public static final int ic_icon_calendar_today = 0x7f08009d;

    public static final int ic_icon_calendar_today2 = 0x7f08009e;

    public static final int ic_icon_checkbox = 0x7f08009f;

    public static final int ic_icon_clock = 0x7f0800a0;

    public static final int ic_icon_close = 0x7f0800a1;

    public static final int ic_icon_delete = 0x7f0800a2;

    public static final int ic_icon_email = 0x7f0800a3;

    public static final int ic_icon_fill_circular = 0x7f0800a4;

    public static final int ic_icon_fill_circular_red = 0x7f0800a5;

    public static final int ic_icon_finish = 0x7f0800a6;

    public static final int ic_icon_folder = 0x7f0800a7;

    public static final int ic_icon_folder_new = 0x7f0800a8;

    public static final int ic_icon_folder_new2 = 0x7f0800a9;

    public static final int ic_icon_h = 0x7f0800aa;

    public static final int ic_icon_hot = 0x7f0800ab;

    public static final int ic_icon_indent = 0x7f0800ac;

    public static final int ic_icon_login = 0x7f0800ad;

    public static final int ic_icon_more = 0x7f0800ae;

    public static final int ic_icon_new = 0x7f0800af;

    public static final int ic_icon_none = 0x7f0800b0;

    public static final int ic_icon_note_new = 0x7f0800b1;

    public static final int ic_icon_ordered_list = 0x7f0800b2;

    public static final int ic_icon_outline_redo = 0x7f0800b3;

    public static final int ic_icon_outline_undo = 0x7f0800b4;

    public static final int ic_icon_password = 0x7f0800b5;

    public static final int ic_icon_picture = 0x7f0800b6;

    public static final int ic_icon_redo = 0x7f0800b7;

    public static final int ic_icon_search = 0x7f0800b8;

    public static final int ic_icon_search_grey = 0x7f0800b9;

    public static final int ic_icon_shanghua = 0x7f0800ba;

    public static final int ic_icon_store = 0x7f0800bb;

    public static final int ic_icon_text = 0x7f0800bc;

    public static final int ic_icon_undo = 0x7f0800bd;

    public static final int ic_icon_unordered_list = 0x7f0800be;

    public static final int ic_icon_verification_code = 0x7f0800bf;

    public static final int ic_icon_xiahua = 0x7f0800c0;

    public static final int ic_launcher_background = 0x7f0800c2;

    public static final int ic_launcher_foreground = 0x7f0800c3;

    public static final int login_background5 = 0x7f0800d8;

    public static final int page_start = 0x7f0800fa;

    public static final int switch_selected_background = 0x7f0800fc;

    public static final int text_color_input_title = 0x7f0800fe;

    private drawable() {}
  }

  public static final class id {
    public static final int FirstFragment = 0x7f090005;

    public static final int Second2Fragment = 0x7f090011;

    public static final int account = 0x7f090037;

    public static final int action_FirstFragment_to_Second2Fragment = 0x7f090039;

    public static final int action_Second2Fragment_to_FirstFragment = 0x7f09003a;

    public static final int activity_content = 0x7f09004e;

    public static final int agree_checkbox = 0x7f090051;

    public static final int author_content = 0x7f09005b;

    public static final int bottom_drawer_layout = 0x7f090067;

    public static final int btn = 0x7f090069;

    public static final int btn_add = 0x7f09006a;

    public static final int btn_follow_system = 0x7f09006b;

    public static final int btn_import = 0x7f09006c;

    public static final int btn_reset_review_submit = 0x7f09006d;

    public static final int btn_submit = 0x7f09006e;

    public static final int btn_theme_night = 0x7f09006f;

    public static final int btn_theme_normal = 0x7f090070;

    public static final int button_bold = 0x7f090072;

    public static final int button_checkbox = 0x7f090073;

    public static final int button_image = 0x7f090074;

    public static final int button_indent = 0x7f090075;

    public static final int button_list_ol = 0x7f090076;

    public static final int button_list_ul = 0x7f090077;

    public static final int button_rich_do = 0x7f090078;

    public static final int button_rich_undo = 0x7f090079;

    public static final int button_submit = 0x7f09007a;

    public static final int calendarLayout = 0x7f09007c;

    public static final int calendar_view = 0x7f09007d;

    public static final int cl_icon = 0x7f09008e;

    public static final int cl_tools_1 = 0x7f09008f;

    public static final int cl_tools_2 = 0x7f090090;

    public static final int cl_tools_3 = 0x7f090091;

    public static final int code = 0x7f090096;

    public static final int container = 0x7f090099;

    public static final int coordinatorLayout = 0x7f09009e;

    public static final int cv_container = 0x7f0900a5;

    public static final int cv_no_review_remind = 0x7f0900a6;

    public static final int date_recycler_view = 0x7f0900a8;

    public static final int delete = 0x7f0900af;

    public static final int ed_category_title = 0x7f0900cc;

    public static final int ed_search = 0x7f0900cd;

    public static final int ed_title = 0x7f0900ce;

    public static final int et_contact = 0x7f0900d7;

    public static final int et_day = 0x7f0900d8;

    public static final int et_describe = 0x7f0900d9;

    public static final int et_hour = 0x7f0900da;

    public static final int et_min = 0x7f0900db;

    public static final int et_month = 0x7f0900dc;

    public static final int et_year = 0x7f0900dd;

    public static final int feedback = 0x7f0900e5;

    public static final int fl_current = 0x7f0900ee;

    public static final int fl_rounds_area = 0x7f0900f0;

    public static final int fl_rounds_category = 0x7f0900f1;

    public static final int folder_new_btn = 0x7f0900f4;

    public static final int head = 0x7f090105;

    public static final int head_back_text = 0x7f090106;

    public static final int head_text = 0x7f090107;

    public static final int head_title = 0x7f090108;

    public static final int head_title_text = 0x7f090109;

    public static final int ib_calendar = 0x7f090113;

    public static final int id_bold = 0x7f090116;

    public static final int id_card_view = 0x7f090117;

    public static final int id_constraint_layout = 0x7f090118;

    public static final int id_h1 = 0x7f090119;

    public static final int id_h2 = 0x7f09011a;

    public static final int id_h3 = 0x7f09011b;

    public static final int id_ordered_list = 0x7f09011c;

    public static final int id_red = 0x7f09011d;

    public static final int id_redo = 0x7f09011e;

    public static final int id_rich_editor = 0x7f09011f;

    public static final int id_rounds_category_container = 0x7f090120;

    public static final int id_rounds_container = 0x7f090121;

    public static final int id_undo = 0x7f090122;

    public static final int id_unordered_list = 0x7f090123;

    public static final int iv_add_rounds_category = 0x7f09012d;

    public static final int iv_arrow = 0x7f090130;

    public static final int iv_back = 0x7f090131;

    public static final int iv_bottom_bar_icon = 0x7f090134;

    public static final int iv_bottom_bar_text = 0x7f090135;

    public static final int iv_calendar = 0x7f090136;

    public static final int iv_category_delete = 0x7f090137;

    public static final int iv_folder_new = 0x7f09013d;

    public static final int iv_h1 = 0x7f090140;

    public static final int iv_h2 = 0x7f090141;

    public static final int iv_h3 = 0x7f090142;

    public static final int iv_icon = 0x7f090143;

    public static final int iv_image = 0x7f090144;

    public static final int iv_item_delete = 0x7f090145;

    public static final int iv_more = 0x7f090148;

    public static final int iv_note_new = 0x7f090149;

    public static final int iv_rounds_show = 0x7f090153;

    public static final int iv_search = 0x7f090154;

    public static final int iv_store = 0x7f090158;

    public static final int iv_store_container = 0x7f090159;

    public static final int iv_store_mark = 0x7f09015a;

    public static final int layout_bottom_bar = 0x7f090163;

    public static final int layout_price_detail = 0x7f090164;

    public static final int linearLayout = 0x7f09016b;

    public static final int ll_about = 0x7f09016e;

    public static final int ll_account = 0x7f09016f;

    public static final int ll_activate_member = 0x7f090170;

    public static final int ll_cancellation = 0x7f090171;

    public static final int ll_finish = 0x7f090173;

    public static final int ll_finish_sound = 0x7f090174;

    public static final int ll_font_size = 0x7f090175;

    public static final int ll_h1 = 0x7f090176;

    public static final int ll_h2 = 0x7f090177;

    public static final int ll_h3 = 0x7f090178;

    public static final int ll_item = 0x7f090179;

    public static final int ll_logout = 0x7f09017a;

    public static final int ll_note = 0x7f09017c;

    public static final int ll_notify_alarm = 0x7f09017d;

    public static final int ll_notify_sms = 0x7f09017e;

    public static final int ll_notify_sms_time = 0x7f09017f;

    public static final int ll_optimization_research = 0x7f090180;

    public static final int ll_parent = 0x7f090181;

    public static final int ll_phone = 0x7f090182;

    public static final int ll_review_model = 0x7f090183;

    public static final int ll_review_notify = 0x7f090184;

    public static final int ll_rounds = 0x7f090185;

    public static final int ll_sound = 0x7f090186;

    public static final int ll_theme = 0x7f090187;

    public static final int login = 0x7f090189;

    public static final int market = 0x7f090197;

    public static final int member = 0x7f0901ad;

    public static final int nav_graph = 0x7f0901d8;

    public static final int nav_graph2 = 0x7f0901d9;

    public static final int original_password = 0x7f0901eb;

    public static final int password = 0x7f0901f4;

    public static final int password2 = 0x7f0901f5;

    public static final int photo_view = 0x7f0901fb;

    public static final int privacy_protection_policy = 0x7f0901ff;

    public static final int progress = 0x7f090200;

    public static final int rc_member_info = 0x7f090209;

    public static final int rc_rounds_content = 0x7f09020a;

    public static final int recycler_view = 0x7f09020c;

    public static final int refresh_layout = 0x7f09020d;

    public static final int registry = 0x7f09020e;

    public static final int rich_editor_tools = 0x7f090210;

    public static final int rl_ad = 0x7f090215;

    public static final int rl_tool = 0x7f090217;

    public static final int send_code = 0x7f090239;

    public static final int set_up = 0x7f09023a;

    public static final int switch_finish_sound = 0x7f090265;

    public static final int switch_notify_alarm = 0x7f090266;

    public static final int switch_notify_sms = 0x7f090267;

    public static final int table_layout = 0x7f090269;

    public static final int tabs = 0x7f09026a;

    public static final int tips = 0x7f09028d;

    public static final int title = 0x7f09028e;

    public static final int toolbar = 0x7f090292;

    public static final int tv_author_weixin = 0x7f0902a1;

    public static final int tv_content = 0x7f0902a4;

    public static final int tv_content_name = 0x7f0902a5;

    public static final int tv_create_time = 0x7f0902a6;

    public static final int tv_current_day = 0x7f0902a7;

    public static final int tv_date = 0x7f0902a8;

    public static final int tv_day = 0x7f0902a9;

    public static final int tv_describe = 0x7f0902aa;

    public static final int tv_empty = 0x7f0902ad;

    public static final int tv_every_day_review_num = 0x7f0902ae;

    public static final int tv_every_day_review_num_btn = 0x7f0902af;

    public static final int tv_finish = 0x7f0902b0;

    public static final int tv_finish_prompt = 0x7f0902b1;

    public static final int tv_finish_time = 0x7f0902b2;

    public static final int tv_folder_name = 0x7f0902b3;

    public static final int tv_font_size = 0x7f0902b4;

    public static final int tv_goto_forget_password = 0x7f0902b5;

    public static final int tv_goto_login = 0x7f0902b6;

    public static final int tv_goto_mail_login = 0x7f0902b7;

    public static final int tv_goto_phone_login = 0x7f0902b8;

    public static final int tv_goto_registry = 0x7f0902b9;

    public static final int tv_h1 = 0x7f0902ba;

    public static final int tv_h2 = 0x7f0902bb;

    public static final int tv_h3 = 0x7f0902bc;

    public static final int tv_hour = 0x7f0902bd;

    public static final int tv_icon = 0x7f0902be;

    public static final int tv_intro = 0x7f0902bf;

    public static final int tv_lunar = 0x7f0902c0;

    public static final int tv_member_agreement = 0x7f0902c1;

    public static final int tv_member_end_time = 0x7f0902c2;

    public static final int tv_message = 0x7f0902c3;

    public static final int tv_min = 0x7f0902c4;

    public static final int tv_month = 0x7f0902c5;

    public static final int tv_month_day = 0x7f0902c6;

    public static final int tv_move_backward = 0x7f0902c7;

    public static final int tv_move_forward = 0x7f0902c8;

    public static final int tv_msg = 0x7f0902c9;

    public static final int tv_name = 0x7f0902ca;

    public static final int tv_nick_name = 0x7f0902cb;

    public static final int tv_no_match_text = 0x7f0902cc;

    public static final int tv_no_review_remind_text = 0x7f0902cd;

    public static final int tv_notify_sms_time = 0x7f0902ce;

    public static final int tv_official_weibo = 0x7f0902d0;

    public static final int tv_phone = 0x7f0902d3;

    public static final int tv_price = 0x7f0902d5;

    public static final int tv_price_unit = 0x7f0902d6;

    public static final int tv_recommend_note = 0x7f0902d8;

    public static final int tv_review_model = 0x7f0902d9;

    public static final int tv_review_model_btn = 0x7f0902da;

    public static final int tv_review_notify = 0x7f0902db;

    public static final int tv_review_time = 0x7f0902dc;

    public static final int tv_rounds = 0x7f0902dd;

    public static final int tv_rounds_add = 0x7f0902de;

    public static final int tv_rounds_item = 0x7f0902df;

    public static final int tv_rounds_item_add = 0x7f0902e0;

    public static final int tv_rounds_title = 0x7f0902e1;

    public static final int tv_search_text = 0x7f0902e3;

    public static final int tv_start_time = 0x7f0902e5;

    public static final int tv_start_time_btn = 0x7f0902e6;

    public static final int tv_status = 0x7f0902e7;

    public static final int tv_theme = 0x7f0902ea;

    public static final int tv_time = 0x7f0902eb;

    public static final int tv_title = 0x7f0902ec;

    public static final int tv_type_label = 0x7f0902ee;

    public static final int tv_version = 0x7f0902ef;

    public static final int tv_year = 0x7f0902f0;

    public static final int user_service_agreement = 0x7f0902f6;

    public static final int view_pager = 0x7f0902f9;

    public static final int web_view = 0x7f090301;

    private id() {}
  }

  public static final class layout {
    public static final int activity_about = 0x7f0b001c;

    public static final int activity_account = 0x7f0b001d;

    public static final int activity_author = 0x7f0b001e;

    public static final int activity_calendar = 0x7f0b001f;

    public static final int activity_content = 0x7f0b0020;

    public static final int activity_edit_rounds = 0x7f0b0022;

    public static final int activity_feedback = 0x7f0b0023;

    public static final int activity_image_preview = 0x7f0b0024;

    public static final int activity_main = 0x7f0b0025;

    public static final int activity_member = 0x7f0b0026;

    public static final int activity_no_review = 0x7f0b0027;

    public static final int activity_note_list = 0x7f0b0028;

    public static final int activity_notify = 0x7f0b0029;

    public static final int activity_search = 0x7f0b002d;

    public static final int activity_set_font_size = 0x7f0b002e;

    public static final int activity_set_up = 0x7f0b002f;

    public static final int activity_sound = 0x7f0b0030;

    public static final int activity_store_index = 0x7f0b0031;

    public static final int activity_store_note_list = 0x7f0b0032;

    public static final int activity_web = 0x7f0b0033;

    public static final int dialog_account = 0x7f0b0048;

    public static final int dialog_ad = 0x7f0b0049;

    public static final int dialog_cancellation = 0x7f0b004a;

    public static final int dialog_folder_list = 0x7f0b004b;

    public static final int dialog_loading = 0x7f0b0053;

    public static final int dialog_modify_folder = 0x7f0b0055;

    public static final int dialog_reset_review_plan = 0x7f0b0056;

    public static final int folder_item = 0x7f0b0057;

    public static final int fragment_home = 0x7f0b0058;

    public static final int fragment_login = 0x7f0b0059;

    public static final int fragment_modify_password = 0x7f0b005a;

    public static final int fragment_registry = 0x7f0b005c;

    public static final int fragment_registry_login = 0x7f0b005d;

    public static final int fragment_reset_password = 0x7f0b005e;

    public static final int fragment_second = 0x7f0b005f;

    public static final int fragment_third = 0x7f0b0061;

    public static final int head_navigation_back = 0x7f0b0062;

    public static final int head_navigation_title_back = 0x7f0b0063;

    public static final int home_item = 0x7f0b0064;

    public static final int home_item2 = 0x7f0b0065;

    public static final int member_info_item = 0x7f0b007e;

    public static final int rich_editor_tools = 0x7f0b00ab;

    public static final int rich_editor_tools_2 = 0x7f0b00ac;

    public static final int rounds_category_add_item = 0x7f0b00ad;

    public static final int rounds_category_delete_item = 0x7f0b00ae;

    public static final int rounds_category_item = 0x7f0b00af;

    public static final int rounds_delete_item = 0x7f0b00b0;

    public static final int rounds_item = 0x7f0b00b1;

    public static final int rounds_time_item = 0x7f0b00b2;

    public static final int second_item = 0x7f0b00b3;

    public static final int second_plan_head_item = 0x7f0b00b4;

    public static final int second_plan_item = 0x7f0b00b5;

    public static final int set_theme_bottom_dialog = 0x7f0b00b9;

    public static final int store_index_item = 0x7f0b00bc;

    public static final int store_note_list_item = 0x7f0b00bd;

    private layout() {}
  }

  public static final class menu {
    public static final int content_option_menu = 0x7f0c0000;

    public static final int main = 0x7f0c0001;

    private menu() {}
  }

  public static final class mipmap {
    public static final int bold = 0x7f0d0000;

    public static final int bold_ = 0x7f0d0001;

    public static final int ic_app_logo = 0x7f0d0003;

    public static final int ic_app_logo_icon = 0x7f0d0004;

    public static final int ic_launcher = 0x7f0d0008;

    public static final int ic_launcher_round = 0x7f0d0009;

    public static final int img_loading = 0x7f0d000c;

    public static final int list_ol = 0x7f0d000d;

    public static final int list_ol_ = 0x7f0d000e;

    public static final int list_ul = 0x7f0d000f;

    public static final int list_ul_ = 0x7f0d0010;

    public static final int picture_icon = 0x7f0d0011;

    public static final int rich_do = 0x7f0d0012;

    public static final int rich_undo = 0x7f0d0013;

    public static final int start_page = 0x7f0d0014;

    public static final int underline = 0x7f0d0015;

    public static final int underline_ = 0x7f0d0016;

    private mipmap() {}
  }

  public static final class navigation {
    public static final int nav_graph = 0x7f0e0000;

    public static final int nav_graph2 = 0x7f0e0001;

    private navigation() {}
  }

  public static final class raw {
    public static final int finish1 = 0x7f100000;

    private raw() {}
  }

  public static final class string {
    public static final int action_sign_in = 0x7f11001b;

    public static final int action_sign_in_short = 0x7f11001c;

    public static final int app_name = 0x7f11001d;

    public static final int first_fragment_label = 0x7f110030;

    public static final int hello_blank_fragment = 0x7f110033;

    public static final int hello_first_fragment = 0x7f110034;

    public static final int hello_second_fragment = 0x7f110035;

    public static final int next = 0x7f110074;

    public static final int note_add_rounds_title = 0x7f110077;

    public static final int previous = 0x7f110082;

    public static final int prompt_email = 0x7f110083;

    public static final int prompt_password = 0x7f110084;

    public static final int second_fragment_label = 0x7f110088;

    public static final int tab_text_1 = 0x7f1100aa;

    public static final int tab_text_2 = 0x7f1100ab;

    public static final int title_activity_about = 0x7f1100b2;

    public static final int title_activity_set_font_size = 0x7f1100b3;

    private string() {}
  }

  public static final class style {
    public static final int BottomDialog = 0x7f1200e4;

    public static final int DialogAnimation = 0x7f1200e8;

    public static final int LocationDialogStyle = 0x7f1200f1;

    public static final int SlideDialog = 0x7f120130;

    public static final int Theme_Noteapp = 0x7f1201e3;

    public static final int Theme_Noteapp_AppBarOverlay = 0x7f1201e4;

    public static final int Theme_Noteapp_Fullscreen = 0x7f1201e5;

    public static final int Theme_Noteapp_NoActionBar = 0x7f1201e6;

    public static final int Theme_Noteapp_NoActionBar_AppBarOverlay = 0x7f1201e7;

    public static final int Theme_Noteapp_NoActionBar_NoActionBar = 0x7f1201e8;

    public static final int Theme_Noteapp_NoActionBar_PopupOverlay = 0x7f1201e9;

    public static final int Theme_Noteapp_PopupOverlay = 0x7f1201ea;

    public static final int Theme_Noteapp_Splash = 0x7f1201eb;

    private style() {}
  }

  public static final class xml {
    public static final int file_paths = 0x7f140000;

    public static final int file_paths_public = 0x7f140001;

    public static final int my_app_widget_info = 0x7f140002;

    private xml() {}
  }
}
