package com.zalvolor.vehiclelane;

/**
 * 全局静态资源
 *
 */
public final class R {
    public static final class attr {
        public static final int ptrAdapterViewBackground = 0x7f010010;
        public static final int ptrAnimationStyle = 0x7f01000c;
        public static final int ptrDrawable = 0x7f010006;
        public static final int ptrDrawableBottom = 0x7f010012;
        public static final int ptrDrawableEnd = 0x7f010008;
        public static final int ptrDrawableStart = 0x7f010007;
        public static final int ptrDrawableTop = 0x7f010011;
        public static final int ptrHeaderBackground = 0x7f010001;
        public static final int ptrHeaderSubTextColor = 0x7f010003;
        public static final int ptrHeaderTextColor = 0x7f010002;
        public static final int ptrMode = 0x7f010004;
        public static final int ptrOverScroll = 0x7f010009;
        public static final int ptrRefreshableViewBackground = 0x7f010000;
        public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
        public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
        public static final int ptrShowIndicator = 0x7f010005;
        public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
        public static final int ptrHeaderTextAppearance = 0x7f01000a;
        public static final int ptrListViewExtrasEnabled = 0x7f01000e;
    }

    public static final class color {
        public static final int aliceblue = 0x7f050047;
        public static final int antiquewhite = 0x7f05003c;
        public static final int aqua = 0x7f050099;
        public static final int aquamarine = 0x7f05007c;
        public static final int azure = 0x7f050045;
        public static final int beige = 0x7f050041;
        public static final int bisque = 0x7f050026;
        public static final int black = 0x7f05000e;
        public static final int blanchedalmond = 0x7f050024;
        public static final int blue = 0x7f0500a4;
        public static final int blueviolet = 0x7f050075;
        public static final int brown = 0x7f05006a;
        public static final int burlywood = 0x7f05004f;
        public static final int cadetblue = 0x7f050088;
        public static final int chartreuse = 0x7f05007d;
        public static final int chocolate = 0x7f05005a;
        public static final int clickyanse = 0x7f050016;
        public static final int common_btn_focus = 0x7f050009;
        public static final int common_btn_nor = 0x7f050007;
        public static final int common_btn_press = 0x7f050008;
        public static final int common_content_bg = 0x7f050004;
        public static final int common_content_tv_color = 0x7f05000b;
        public static final int common_edittext_textcolor = 0x7f050006;
        public static final int common_head_bg_color = 0x7f050000;
        public static final int common_listview_color = 0x7f050001;
        public static final int common_listview_divider = 0x7f050005;
        public static final int common_oper_tv_color = 0x7f05000a;
        public static final int common_tab_check_color = 0x7f05000d;
        public static final int common_tab_stroke_color = 0x7f05000c;
        public static final int coral = 0x7f050030;
        public static final int cornflowerblue = 0x7f050087;
        public static final int cornsilk = 0x7f050020;
        public static final int crimson = 0x7f050052;
        public static final int cyan = 0x7f05009a;
        public static final int darkblue = 0x7f0500a6;
        public static final int darkcyan = 0x7f0500a0;
        public static final int darkgoldenrod = 0x7f050062;
        public static final int darkgray = 0x7f050069;
        public static final int darkgreen = 0x7f0500a3;
        public static final int darkkhaki = 0x7f05005f;
        public static final int darkmagenta = 0x7f050073;
        public static final int darkolivegreen = 0x7f050089;
        public static final int darkorange = 0x7f05002f;
        public static final int darkorchid = 0x7f05006c;
        public static final int darkred = 0x7f050074;
        public static final int darksalmon = 0x7f05004c;
        public static final int darkseagreen = 0x7f050071;
        public static final int darkslateblue = 0x7f05008c;
        public static final int darkslategray = 0x7f050092;
        public static final int darkslategrey = 0x7f050093;
        public static final int darkturquoise = 0x7f05009e;
        public static final int darkviolet = 0x7f05006e;
        public static final int deeppink = 0x7f050034;
        public static final int deepskyblue = 0x7f05009f;
        public static final int dimgray = 0x7f050085;
        public static final int divideryanse = 0x7f050017;
        public static final int dodgerblue = 0x7f050097;
        public static final int firebrick = 0x7f050063;
        public static final int floralwhite = 0x7f05001e;
        public static final int forestgreen = 0x7f050095;
        public static final int fuchsia = 0x7f050035;
        public static final int gainsboro = 0x7f050051;
        public static final int ghostwhite = 0x7f05003e;
        public static final int gold = 0x7f05002a;
        public static final int goldenrod = 0x7f050054;
        public static final int gray = 0x7f050078;
        public static final int green = 0x7f0500a2;
        public static final int greenyellow = 0x7f050067;
        public static final int heise = 0x7f05000f;
        public static final int henxianyanse = 0x7f050015;
        public static final int honeydew = 0x7f050046;
        public static final int hotpink = 0x7f050031;
        public static final int hui = 0x7f050010;
        public static final int huisebj = 0x7f050013;
        public static final int huiseziti = 0x7f050012;
        public static final int indianred = 0x7f05005c;
        public static final int indigo = 0x7f05008a;
        public static final int ivory = 0x7f050019;
        public static final int khaki = 0x7f050048;
        public static final int lanse = 0x7f050044;
        public static final int lavender = 0x7f05004d;
        public static final int lavenderblush = 0x7f050022;
        public static final int lawngreen = 0x7f05007e;
        public static final int lemonchiffon = 0x7f05001f;
        public static final int lightblue = 0x7f050068;
        public static final int lightcoral = 0x7f050049;
        public static final int lightcyan = 0x7f05004e;
        public static final int lightgoldenrodyellow = 0x7f05003a;
        public static final int lightgray = 0x7f050057;
        public static final int lightgreen = 0x7f050070;
        public static final int lightgrey = 0x7f050058;
        public static final int lightpink = 0x7f05002c;
        public static final int lightsalmon = 0x7f05002e;
        public static final int lightseagreen = 0x7f050096;
        public static final int lightskyblue = 0x7f050076;
        public static final int lightslategray = 0x7f050080;
        public static final int lightsteelblue = 0x7f050065;
        public static final int lightyellow = 0x7f05001a;
        public static final int lime = 0x7f05009c;
        public static final int limegreen = 0x7f050091;
        public static final int linen = 0x7f05003b;
        public static final int magenta = 0x7f050036;
        public static final int main_bottom_tab_nor = 0x7f050002;
        public static final int main_bottom_tab_press = 0x7f050003;
        public static final int maroon = 0x7f05007b;
        public static final int mediumaquamarine = 0x7f050086;
        public static final int mediumblue = 0x7f0500a5;
        public static final int mediumorchid = 0x7f050061;
        public static final int mediumpurple = 0x7f05006f;
        public static final int mediumseagreen = 0x7f050090;
        public static final int mediumslateblue = 0x7f05007f;
        public static final int mediumspringgreen = 0x7f05009d;
        public static final int mediumturquoise = 0x7f05008b;
        public static final int mediumvioletred = 0x7f05005d;
        public static final int midnightblue = 0x7f050098;
        public static final int mintcream = 0x7f05003f;
        public static final int mistyrose = 0x7f050025;
        public static final int mobankuyanse = 0x7f050014;
        public static final int moccasin = 0x7f050027;
        public static final int navajowhite = 0x7f050028;
        public static final int navy = 0x7f0500a7;
        public static final int oldlace = 0x7f050039;
        public static final int olive = 0x7f050079;
        public static final int olivedrab = 0x7f050083;
        public static final int orange = 0x7f05002d;
        public static final int orangered = 0x7f050033;
        public static final int orchid = 0x7f050055;
        public static final int palegoldenrod = 0x7f05004a;
        public static final int palegreen = 0x7f05006d;
        public static final int paleturquoise = 0x7f050066;
        public static final int palevioletred = 0x7f050053;
        public static final int papayawhip = 0x7f050023;
        public static final int peachpuff = 0x7f050029;
        public static final int peru = 0x7f05005b;
        public static final int pink = 0x7f05002b;
        public static final int plum = 0x7f050050;
        public static final int powderblue = 0x7f050064;
        public static final int purple = 0x7f05007a;
        public static final int qianhui = 0x7f050011;
        public static final int qianlan = 0x7f050018;
        public static final int red = 0x7f050037;
        public static final int red1 = 0x7f050038;
        public static final int rosybrown = 0x7f050060;
        public static final int royalblue = 0x7f05008e;
        public static final int saddlebrown = 0x7f050072;
        public static final int salmon = 0x7f05003d;
        public static final int sandybrown = 0x7f050043;
        public static final int seagreen = 0x7f050094;
        public static final int seashell = 0x7f050021;
        public static final int sienna = 0x7f05006b;
        public static final int silver = 0x7f05005e;
        public static final int skyblue = 0x7f050077;
        public static final int slateblue = 0x7f050084;
        public static final int slategray = 0x7f050081;
        public static final int slategrey = 0x7f050082;
        public static final int snow = 0x7f05001c;
        public static final int springgreen = 0x7f05009b;
        public static final int steelblue = 0x7f05008d;
        public static final int tan = 0x7f050059;
        public static final int teal = 0x7f0500a1;
        public static final int thistle = 0x7f050056;
        public static final int tomato = 0x7f050032;
        public static final int turquoise = 0x7f05008f;
        public static final int violet = 0x7f05004b;
        public static final int wheat = 0x7f050042;
        public static final int white = 0x7f05001d;
        public static final int whitesmoke = 0x7f050040;
        public static final int yellow = 0x7f05001b;
    }

    public static final class dimen {
        public static final int common_content_tv_textsize = 0x7f060003;
        public static final int common_head_bg_height = 0x7f060000;
        public static final int common_head_title_size = 0x7f060001;
        public static final int common_oper_tv_textsize = 0x7f060002;
        public static final int header_footer_left_right_padding = 0x7f06000d;
        public static final int header_footer_top_bottom_padding = 0x7f06000e;
        public static final int index_top_head_height = 0x7f060009;
        public static final int index_top_head_width = 0x7f060008;
        public static final int indicator_corner_radius = 0x7f06000b;
        public static final int indicator_internal_padding = 0x7f06000c;
        public static final int indicator_right_padding = 0x7f06000a;
        public static final int order_list_item_cartype_width = 0x7f060005;
        public static final int order_list_item_namephone_width = 0x7f060004;
        public static final int order_list_item_state_width = 0x7f060007;
        public static final int order_list_item_time_width = 0x7f060006;
    }

    public static final class drawable {
        /**
         * 车道关于图标
         */
        public static final int about_vehiclelane_icon = 0x7f020000;
        /**
         * 圆角四条边
         */
        public static final int app_list_corner_round = 0x7f020001;
        /**
         * 圆角底部
         */
        public static final int app_list_corner_round_bottom = 0x7f020002;
        /**
         * 圆角顶部
         */
        public static final int app_list_corner_round_top = 0x7f020003;
        /**
         * 圆角边框
         */
        public static final int app_list_corner_shape = 0x7f020004;
        public static final int common_button_selector = 0x7f020005;
        /**
         * 反选图标
         */
        public static final int common_checkbox_off_icon = 0x7f020006;
        /**
         * 选中图标
         */
        public static final int common_checkbox_on_icon = 0x7f020007;
        public static final int common_checkbox_selector = 0x7f020008;
        /**
         * 对号 √
         */
        public static final int common_checked_icon = 0x7f020009;
        public static final int common_click_right = 0x7f02000a;
        public static final int common_division = 0x7f02000b;
        /**
         * 输入框背景图片
         */
        public static final int common_edittext_background = 0x7f02000c;
        /**
         * 关闭图标
         */
        public static final int common_guanbi_icon = 0x7f02000d;
        public static final int common_head_back_icon = 0x7f02000e;
        public static final int common_linearlayout_border_line_color = 0x7f02000f;
        /**
         * listview行点击选中效果
         */
        public static final int common_listview_selector = 0x7f020010;
        public static final int common_phone_icon = 0x7f020011;
        public static final int common_photo_load_icon = 0x7f020012;
        public static final int common_picture_add_icon = 0x7f020013;
        public static final int common_picture_del_icon = 0x7f020014;
        public static final int common_tab_center_nor = 0x7f020015;
        public static final int common_tab_center_press = 0x7f020016;
        public static final int common_tab_left_nor = 0x7f020017;
        public static final int common_tab_left_press = 0x7f020018;
        public static final int common_tab_right_nor = 0x7f020019;
        public static final int common_tab_right_press = 0x7f02001a;
        public static final int common_toggle_btn_selector = 0x7f02001b;
        /**
         * 打开图标
         */
        public static final int common_togglebutton_checked_icon = 0x7f02001c;
        /**
         * 关闭图标
         */
        public static final int common_togglebutton_nocheck_icon = 0x7f02001d;
        public static final int common_zhangkai_icon = 0x7f02001e;
        public static final int feedbook_icon = 0x7f02001f;
        public static final int ic_launcher = 0x7f020020;
        public static final int index_bottom_left = 0x7f020021;
        public static final int index_bottom_right = 0x7f020022;
        public static final int index_center = 0x7f020023;
        public static final int index_center_left = 0x7f020024;
        public static final int index_center_right = 0x7f020025;
        /**
         * 已完成
         */
        public static final int index_finish_nor = 0x7f020026;
        /**
         * 已完成
         */
        public static final int index_finish_press = 0x7f020027;
        public static final int index_finish_selector = 0x7f020028;
        /**
         * 待上传发票
         */
        public static final int index_invoice_dai_upload_nor = 0x7f020029;
        /**
         * 待上传发票
         */
        public static final int index_invoice_dai_upload_press = 0x7f02002a;
        public static final int index_invoice_dai_upload_selector = 0x7f02002b;
        /**
         * 撮合失败
         */
        public static final int index_matching_fail_nor = 0x7f02002c;
        /**
         * 撮合失败
         */
        public static final int index_matching_fail_press = 0x7f02002d;
        public static final int index_matching_fail_selector = 0x7f02002e;
        /**
         * 撮合成功
         */
        public static final int index_matching_success_nor = 0x7f02002f;
        /**
         * 撮合成功
         */
        public static final int index_matching_success_press = 0x7f020030;
        public static final int index_matching_success_selector = 0x7f020031;
        public static final int index_today_dai_appointment_nor = 0x7f020032;
        public static final int index_today_dai_appointment_press = 0x7f020033;
        public static final int index_today_dai_appointment_selector = 0x7f020034;
        /**
         * 今日订单
         */
        public static final int index_today_order_nor = 0x7f020035;
        /**
         * 今日订单
         */
        public static final int index_today_order_press = 0x7f020036;
        public static final int index_today_order_selector = 0x7f020037;
        /**
         * 今日已约
         */
        public static final int index_today_yi_appointment_nor = 0x7f020038;
        /**
         * 今日已约
         */
        public static final int index_today_yi_appointment_press = 0x7f020039;
        public static final int index_today_yi_appointment_selector = 0x7f02003a;
        public static final int index_top_head_icon = 0x7f02003b;
        public static final int index_top_left = 0x7f02003c;
        public static final int index_top_right = 0x7f02003d;
        /**
         * 全部待约
         */
        public static final int index_whole_dai_appointment_nor = 0x7f02003e;
        /**
         * 全部待约
         */
        public static final int index_whole_dai_appointment_press = 0x7f02003f;
        public static final int index_whole_dai_appointment_selector = 0x7f020040;
        /**
         * 全部订单
         */
        public static final int index_whole_order_order_nor = 0x7f020041;
        /**
         * 全部订单
         */
        public static final int index_whole_order_order_press = 0x7f020042;
        public static final int index_whole_order_order_selector = 0x7f020043;
        public static final int index_whole_yi_appointment_nor = 0x7f020044;
        public static final int index_whole_yi_appointment_press = 0x7f020045;
        public static final int index_whole_yi_appointment_selector = 0x7f020046;
        /**
         * 圆角背景边框
         */
        public static final int listview_corner_bg = 0x7f020047;
        public static final int load_dialog_bg = 0x7f020048;
        public static final int loading = 0x7f020049;
        public static final int logo = 0x7f02004a;
        public static final int main_index_icon = 0x7f02004b;
        public static final int main_my_vehiclelahe_icon = 0x7f02004c;
        public static final int menu_icon = 0x7f02004d;
        public static final int modify_passpwd = 0x7f02004e;
        /**
         * 修改密码图标
         */
        public static final int modify_pwd_icon = 0x7f02004f;
        /**
         * 我的消息
         */
        public static final int my_message_icon = 0x7f020050;
        public static final int my_weixin_icon = 0x7f020051;
        public static final int my_zhifubao_icon = 0x7f020052;
        public static final int pull_to_refresh_arrow = 0x7f020053;
        public static final int pull_to_refresh_indicator_bg_bottom = 0x7f020054;
        public static final int pull_to_refresh_indicator_bg_top = 0x7f020055;
        public static final int pull_to_refresh_ptr_flip = 0x7f020056;
        public static final int pull_to_refresh_ptr_rotate = 0x7f020057;
        public static final int right_black = 0x7f020058;
        /**
         * ListView 背景
         */
        public static final int shape_bg_listview = 0x7f020059;
    }

    public static final class id {
        public static final int about_us_content_wv = 0x7f070010;
        public static final int again_appointment_date_et = 0x7f07008b;
        public static final int again_appointment_drive_tbtn = 0x7f07008a;
        public static final int again_appointment_remark_et = 0x7f07008d;
        public static final int again_appointment_submit_btn = 0x7f07008e;
        public static final int again_appointment_time_et = 0x7f07008c;
        public static final int bottom = 0x7f07002d;
        public static final int both = 0x7f070004;
        public static final int cancel_order_drive_tbtn = 0x7f07008f;
        public static final int cancel_order_remark_et = 0x7f070090;
        public static final int cancel_order_submit_btn = 0x7f070091;
        public static final int common_image_manage_del_ib = 0x7f070012;
        public static final int common_image_manage_iv = 0x7f070011;
        public static final int common_single_popwin_parent_rl = 0x7f070018;
        public static final int common_top_customer_service_tv = 0x7f07005b;
        public static final int common_top_return_back_iv = 0x7f07000e;
        public static final int common_top_screening_tv = 0x7f070066;
        public static final int common_top_title_tv = 0x7f07000f;
        public static final int confirmation_remark_et = 0x7f07001c;
        public static final int confirmation_submit_btn = 0x7f07001d;
        public static final int disabled = 0x7f070005;
        public static final int fam_cls_add_iv = 0x7f070014;
        public static final int fam_cls_spec_gv = 0x7f070015;
        public static final int fam_cls_top_rl = 0x7f070013;
        public static final int feedback_content_tv = 0x7f070020;
        public static final int feedback_email_tv = 0x7f07001f;
        public static final int feedback_phone_number_tv = 0x7f07001e;
        public static final int feedback_submit_btn = 0x7f070021;
        public static final int fl_inner = 0x7f070080;
        public static final int flight_dynamic_bottom_rl = 0x7f07005c;
        public static final int flight_dynamic_content_rl = 0x7f07005f;
        public static final int flight_dynamic_top_rl = 0x7f07000d;
        public static final int flip = 0x7f07000b;
        public static final int full_pay_coupon_et = 0x7f070024;
        public static final int full_pay_date_et = 0x7f070025;
        public static final int full_pay_drive_tbtn = 0x7f070022;
        public static final int full_pay_remark_et = 0x7f070026;
        public static final int full_pay_submit_btn = 0x7f070027;
        public static final int gridview = 0x7f070000;
        public static final int have_mention_coupon_et = 0x7f070041;
        public static final int have_mention_date_et = 0x7f070042;
        public static final int have_mention_drive_tbtn = 0x7f070040;
        public static final int have_mention_remark_et = 0x7f070043;
        public static final int have_mention_submit_btn = 0x7f070044;
        public static final int hour_minute_tp = 0x7f070047;
        public static final int house_minute_pop_win_sure_tv = 0x7f070046;
        public static final int house_minute_pop_win_title_tv = 0x7f070045;
        public static final int index_finish_ib = 0x7f070030;
        public static final int index_item_oper_name_tv = 0x7f070049;
        public static final int index_matching_fail_ib = 0x7f07002b;
        public static final int index_matching_success_ib = 0x7f07002f;
        public static final int index_oper_clv = 0x7f07003a;
        public static final int index_oper_resid_tv = 0x7f070048;
        public static final int index_today_order_ib = 0x7f070031;
        public static final int index_top_head_tv = 0x7f070028;
        public static final int index_whole_dai_appointment_ib = 0x7f07002e;
        public static final int index_whole_yi_appointment_ib = 0x7f07002c;
        public static final int line = 0x7f0700a1;
        public static final int line0 = 0x7f07009e;
        public static final int loading_iv = 0x7f07007e;
        public static final int loading_tv = 0x7f07007f;
        public static final int local_album_member_cb = 0x7f070017;
        public static final int local_album_member_iv = 0x7f070016;
        public static final int login_name_et = 0x7f07004a;
        public static final int login_pwd_et = 0x7f07004b;
        public static final int login_submit_btn = 0x7f07004c;
        public static final int ly_main_tab_bottom = 0x7f07004e;
        public static final int ma_vehicle_spiner = 0x7f070037;
        public static final int main_content_fl = 0x7f07004d;
        public static final int main_index_ll = 0x7f07004f;
        public static final int main_myvehiclelane_ll = 0x7f070050;
        public static final int make_an_date_et = 0x7f070051;
        public static final int make_an_remark_et = 0x7f070053;
        public static final int make_an_submit_btn = 0x7f070054;
        public static final int make_an_time_et = 0x7f070052;
        public static final int manualOnly = 0x7f070006;
        public static final int modify_pwd_new_et = 0x7f070056;
        public static final int modify_pwd_old_et = 0x7f070055;
        public static final int modify_pwd_submit_btn = 0x7f070058;
        public static final int modify_pwd_sure_et = 0x7f070057;
        public static final int month_day_content_dp = 0x7f0700a7;
        public static final int my_info_content_tv = 0x7f07005a;
        public static final int my_info_message_ptrlv = 0x7f070059;
        public static final int my_vehicle_event_rl = 0x7f070036;
        public static final int my_vehicle_exit_tv = 0x7f070035;
        public static final int my_vehicle_login_tv = 0x7f070038;
        public static final int my_vehicle_name_tv = 0x7f070034;
        public static final int my_vehicle_register_tv = 0x7f070039;
        public static final int my_vehicle_rl = 0x7f070032;
        public static final int my_vehicle_title_tv = 0x7f070033;
        public static final int order_detail_log_btn = 0x7f070061;
        public static final int order_detail_oper_left_btn = 0x7f07005d;
        public static final int order_detail_oper_right_btn = 0x7f07005e;
        public static final int order_list_order_lv = 0x7f070069;
        public static final int order_log_name_tip_tv = 0x7f07006d;
        public static final int order_log_name_tv = 0x7f07006e;
        public static final int order_log_order_lv = 0x7f07006a;
        public static final int order_log_remark_tv = 0x7f070071;
        public static final int order_log_time_tip_tv = 0x7f07006f;
        public static final int order_log_time_tv = 0x7f070070;
        public static final int orderdetail_content_tv = 0x7f070064;
        public static final int orderdetail_distributor_slv = 0x7f070060;
        public static final int orderdetail_oper_tv = 0x7f070063;
        public static final int orderdetail_orderinfo_slv = 0x7f070062;
        public static final int orderdetail_tip_tv = 0x7f070065;
        public static final int orderlist_date_tv = 0x7f070075;
        public static final int orderlist_motorcycle_type_tv = 0x7f070074;
        public static final int orderlist_name_tv = 0x7f070072;
        public static final int orderlist_order_time_tv = 0x7f070067;
        public static final int orderlist_phone_tv = 0x7f070073;
        public static final int orderlist_state_tv = 0x7f070077;
        public static final int orderlist_time_tv = 0x7f070076;
        public static final int orderlist_update_time_tv = 0x7f070068;
        public static final int orderlog_new_state_tv = 0x7f07006c;
        public static final int orderlog_old_state_tv = 0x7f07006b;
        public static final int parment_full_tv = 0x7f07007b;
        public static final int parment_in_part_tv = 0x7f07007c;
        public static final int pay_full_amount_remark_et = 0x7f070079;
        public static final int pay_full_amount_submit_btn = 0x7f07007a;
        public static final int pay_full_pay_amout_et = 0x7f070023;
        public static final int pay_in_part_coupon_et = 0x7f07003d;
        public static final int pay_in_part_drive_tbtn = 0x7f07003b;
        public static final int pay_in_part_pay_amout_et = 0x7f07003c;
        public static final int pay_in_part_remark_et = 0x7f07003e;
        public static final int pay_in_part_submit_btn = 0x7f07003f;
        public static final int pay_pay_full_amount_amout_et = 0x7f070078;
        public static final int payment_content_fl = 0x7f07007d;
        public static final int picture_oper_list_slv = 0x7f070019;
        public static final int pullDownFromTop = 0x7f070007;
        public static final int pullFromEnd = 0x7f070008;
        public static final int pullFromStart = 0x7f070009;
        public static final int pullUpFromBottom = 0x7f07000a;
        public static final int pull_to_refresh_image = 0x7f070081;
        public static final int pull_to_refresh_progress = 0x7f070082;
        public static final int pull_to_refresh_sub_text = 0x7f070084;
        public static final int pull_to_refresh_text = 0x7f070083;
        public static final int qr_code_iv = 0x7f070085;
        public static final int refund_remark_et = 0x7f070086;
        public static final int refund_submit_btn = 0x7f070087;
        public static final int reservation_process_again_appointment_tv = 0x7f070093;
        public static final int reservation_process_cancel_order_tv = 0x7f070092;
        public static final int reservation_processing_content_fl = 0x7f070094;
        public static final int rotate = 0x7f07000c;
        public static final int screening_condition_card_type_sp = 0x7f07009b;
        public static final int screening_condition_customer_mobile_et = 0x7f070099;
        public static final int screening_condition_finish_time_et = 0x7f070096;
        public static final int screening_condition_name_et = 0x7f070098;
        public static final int screening_condition_number_et = 0x7f07009a;
        public static final int screening_condition_order_type_sp = 0x7f070097;
        public static final int screening_condition_start_time_et = 0x7f070095;
        public static final int screening_condition_submit_btn = 0x7f07009c;
        public static final int scrollview = 0x7f070002;
        public static final int single_pop_win_check_iv = 0x7f07001b;
        public static final int single_pop_win_item_tv = 0x7f07001a;
        public static final int then_appointment_remark_et = 0x7f070088;
        public static final int then_appointment_submit_btn = 0x7f070089;
        public static final int title_dialog = 0x7f07009d;
        public static final int top = 0x7f07002a;
        public static final int update_version_cancel_btn = 0x7f0700a2;
        public static final int update_version_description_tv = 0x7f07009f;
        public static final int update_version_download_pb = 0x7f0700a0;
        public static final int update_version_sure_btn = 0x7f0700a3;
        public static final int upload_invoice_gv = 0x7f0700a4;
        public static final int upload_invoice_mark_et = 0x7f0700a5;
        public static final int upload_nvoice_submit_btn = 0x7f0700a6;
        public static final int viewpager = 0x7f070003;
        public static final int webview = 0x7f070001;
        public static final int year_month_day_week_tv = 0x7f0700a8;
        public static final int zhongjian_index_whole_order_order_ib = 0x7f070029;
    }

    public static final class layout {
        public static final int about_us = 0x7f030000;
        public static final int common_image_manage = 0x7f030001;
        public static final int common_local_album = 0x7f030002;
        public static final int common_local_album_item = 0x7f030003;
        public static final int common_picture_item = 0x7f030004;
        public static final int common_picture_oper_dialog = 0x7f030005;
        public static final int common_single_pop_win_item = 0x7f030006;
        public static final int common_spinner_item = 0x7f030007;
        public static final int confirmation_appointment = 0x7f030008;
        public static final int feed_back = 0x7f030009;
        public static final int fragment_full_pay = 0x7f03000a;
        public static final int fragment_index = 0x7f03000b;
        public static final int fragment_my_vehicle_lane = 0x7f03000c;
        public static final int fragment_pay_in_part = 0x7f03000d;
        public static final int fragment_vehicle_lane = 0x7f03000e;
        public static final int have_mention_car = 0x7f03000f;
        public static final int hour_minute_dialog = 0x7f030010;
        public static final int index_lisiview_item = 0x7f030011;
        public static final int login = 0x7f030012;
        public static final int main = 0x7f030013;
        public static final int make_an_appointment = 0x7f030014;
        public static final int modify_password = 0x7f030015;
        public static final int my_infomation = 0x7f030016;
        public static final int my_infomation_list_item = 0x7f030017;
        public static final int order_detail = 0x7f030018;
        public static final int order_detail_list_item = 0x7f030019;
        public static final int order_list = 0x7f03001a;
        public static final int order_log = 0x7f03001b;
        public static final int order_log_list_item = 0x7f03001c;
        public static final int orderlist_list_item = 0x7f03001d;
        public static final int pay_full_amount = 0x7f03001e;
        public static final int payment = 0x7f03001f;
        public static final int project_loading_dialog = 0x7f030020;
        public static final int pull_to_refresh_header_horizontal = 0x7f030021;
        public static final int pull_to_refresh_header_vertical = 0x7f030022;
        public static final int qr_code = 0x7f030023;
        public static final int refund = 0x7f030024;
        /**
         * yuyuechuli
         */
        public static final int reservation_proces_then_appointment_fragment = 0x7f030025;
        public static final int reservation_process_again_appointment_fragment = 0x7f030026;
        /**
         * yuyuechuli
         */
        public static final int reservation_process_cancel_order_fragment = 0x7f030027;
        /**
         * yuyuechuli
         */
        public static final int reservation_processing = 0x7f030028;
        public static final int screening_condition = 0x7f030029;
        public static final int update_version = 0x7f03002a;
        public static final int upload_invoice = 0x7f03002b;
        /**
         * welcome.xml
         */
        public static final int welcome = 0x7f03002c;
        public static final int year_month_day_dialog = 0x7f03002d;
    }

    public static final class string {
        public static final int app_name = 0x7f080000;
        public static final int edittext_input_content_limit = 0x7f080001;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f080005;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f080007;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f080006;
        public static final int pull_to_refresh_pull_label = 0x7f080002;
        public static final int pull_to_refresh_refreshing_label = 0x7f080004;
        public static final int pull_to_refresh_release_label = 0x7f080003;
    }

    public static final class style {
        public static final int Custom_Bottom_Month_Day_Dialog = 0x7f090002;
        public static final int Custom_Picture_Dialog = 0x7f090003;
        public static final int dialog = 0x7f090001;
        public static final int progress_dialog = 0x7f090000;
    }

    public static final class styleable {
        /**
         * Attributes that can be used with a PullToRefresh.
         *
         * @see #PullToRefresh_ptrAdapterViewBackground
         * @see #PullToRefresh_ptrAnimationStyle
         * @see #PullToRefresh_ptrDrawable
         * @see #PullToRefresh_ptrDrawableBottom
         * @see #PullToRefresh_ptrDrawableEnd
         * @see #PullToRefresh_ptrDrawableStart
         * @see #PullToRefresh_ptrDrawableTop
         * @see #PullToRefresh_ptrHeaderBackground
         * @see #PullToRefresh_ptrHeaderSubTextColor
         * @see #PullToRefresh_ptrHeaderTextAppearance
         * @see #PullToRefresh_ptrHeaderTextColor
         * @see #PullToRefresh_ptrListViewExtrasEnabled
         * @see #PullToRefresh_ptrMode
         * @see #PullToRefresh_ptrOverScroll
         * @see #PullToRefresh_ptrRefreshableViewBackground
         * @see #PullToRefresh_ptrRotateDrawableWhilePulling
         * @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
         * @see #PullToRefresh_ptrShowIndicator
         * @see #PullToRefresh_ptrSubHeaderTextAppearance
         */
        public static final int[] PullToRefresh = {
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
                0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
                0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
                0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
                0x7f010010, 0x7f010011, 0x7f010012
        };

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zalvolor.vehiclelane.R.attr#ptrAdapterViewBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zalvolor.vehiclelane.R.attr#ptrDrawable}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zalvolor.vehiclelane.R.attr#ptrHeaderBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrMode = 4;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zalvolor.vehiclelane.R.attr#ptrOverScroll}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    }

    public static final class anim {
        public static final int progress = 0x7f040000;
        /**
         * resource animation pull-to-refresh id :create a slide-in from
         * bottom animation.
         */
        public static final int pull_to_refresh_slide_in_from_bottom = 0x7f040001;
        /**
         * resource animation pull-to-refresh id :create a slide-in from top
         * animation.
         */
        public static final int pull_to_refresh_slide_in_from_top = 0x7f040002;
        /**
         * resource animation pull-to-refresh id :create a slide-out to bottom
         * animation.
         */
        public static final int pull_to_refresh_slide_out_to_bottom = 0x7f040003;
        /**
         * resource animation pull-to-refresh id :create a slide-out to top
         * animation.
         */
        public static final int pull_to_refresh_slide_out_to_top = 0x7f040004;
    }
}
