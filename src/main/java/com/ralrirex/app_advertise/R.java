package com.ralrirex.app_advertise;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int blink = 2130771980;

        private anim() {
        }
    }

    public static final class array {
        public static final int languages = 2130903043;

        private array() {
        }
    }

    public static final class attr {
        public static final int gnt_template_type = 2130969181;
        public static final int pageCount = 2130969525;

        private attr() {
        }
    }

    public static final class color {
        public static final int bgcolor = 2131099708;
        public static final int black = 2131099709;
        public static final int black_exit = 2131099710;
        public static final int border_item = 2131099711;
        public static final int changetextcolor = 2131099728;
        public static final int chngecolor = 2131099729;
        public static final int colorAccent = 2131099730;
        public static final int colorPrimary = 2131099731;
        public static final int colorPrimaryDark = 2131099732;
        public static final int gnt_ad_green = 2131099837;
        public static final int gnt_blue = 2131099838;
        public static final int gnt_gray = 2131099839;
        public static final int gnt_green = 2131099840;
        public static final int gnt_outline = 2131099841;
        public static final int gnt_red = 2131099842;
        public static final int gnt_test_background_color = 2131099843;
        public static final int gnt_white = 2131099844;
        public static final int gnt_white_b = 2131099845;
        public static final int gnt_yellow = 2131099846;
        public static final int grey = 2131099847;
        public static final int greylight = 2131099848;
        public static final int light_background = 2131099851;
        public static final int primary = 2131100341;
        public static final int text_color = 2131100368;
        public static final int textcolorprivacy = 2131100370;
        public static final int textcolorsecondary = 2131100371;
        public static final int white = 2131100430;

        private color() {
        }
    }

    public static final class dimen {
        public static final int gnt_ad_indicator_height = 2131166154;
        public static final int gnt_ad_indicator_text_size = 2131166155;
        public static final int gnt_ad_indicator_top_margin = 2131166156;
        public static final int gnt_ad_indicator_width = 2131166157;
        public static final int gnt_default_margin = 2131166158;
        public static final int gnt_no_margin = 2131166159;
        public static final int gnt_no_size = 2131166160;
        public static final int gnt_text_row_weight = 2131166161;
        public static final int gnt_text_size_large = 2131166162;
        public static final int gnt_text_size_small = 2131166163;
        public static final int spacing1 = 2131166631;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int back = 2131230974;
        public static final int back_install = 2131230976;
        public static final int banner120 = 2131230977;
        public static final int banner320 = 2131230978;
        public static final int banner90 = 2131230979;
        public static final int cross_back = 2131231046;
        public static final int exit_btn = 2131231057;
        public static final int gnt_outline_shape = 2131231137;
        public static final int gnt_rounded_corners_shape = 2131231138;
        public static final int ic_cross = 2131231169;
        public static final int ic_download = 2131231171;
        public static final int ic_googleplay = 2131231174;
        public static final int ic_launcher_background = 2131231176;
        public static final int install_btn_border = 2131231194;
        public static final int install_btn_border_fb = 2131231195;
        public static final int item_back_border = 2131231196;
        public static final int normal_menu = 2131231266;
        public static final int rbg = 2131231282;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_full = 2131361874;
        public static final int btn = 2131361997;
        public static final int ll_1 = 2131362345;
        public static final int ll_2 = 2131362346;
        public static final int ll_logo = 2131362349;
        public static final int ll_rate = 2131362350;
        public static final int rl_add = 2131362547;
        public static final int rl_main = 2131362549;
        public static final int rl_name = 2131362550;
        public static final int rl_toolbar = 2131362556;
        public static final int rlbtm = 2131362558;
        public static final int txt = 2131362977;
        public static final int txtAD = 2131362978;
        public static final int viewPager = 2131363024;
        public static final int viewPager_banner2 = 2131363025;
        public static final int webview = 2131363043;
        public static final int webview_banner = 2131363044;
        public static final int webview_custom = 2131363045;
        public static final int webview_lock = 2131363046;
        public static final int webview_med_rec = 2131363047;
        public static final int webview_native = 2131363048;
        public static final int webview_nbanner = 2131363049;
        public static final int yes = 2131363063;
        public static final int accountname = 2131361844;
        public static final int ad_advertiser = 2131361869;
        public static final int ad_call_to_action = 2131361870;
        public static final int ad_choices_container = 2131361871;
        public static final int app_account_name = 2131361939;
        public static final int app_logo = 2131361940;
        public static final int app_name = 2131361941;
        public static final int app_short_desc = 2131361944;
        public static final int appname = 2131361961;
        public static final int body = 2131361982;
        public static final int btn_changelanguage = 2131361998;
        public static final int btn_privacy = 2131362000;
        public static final int download = 2131362115;
        public static final int header = 2131362230;
        public static final int icon = 2131362239;
        public static final int img_back_m = 2131362296;
        public static final int img_banner = 2131362297;
        public static final int img_gp = 2131362298;
        public static final int img_icon = 2131362299;
        public static final int img_logo = 2131362300;
        public static final int imgbanner = 2131362304;
        public static final int imglogo = 2131362305;
        public static final int ll = 2131362343;
        public static final int ll_cross = 2131362347;
        public static final int ll_install = 2131362348;
        public static final int ll_view = 2131362351;
        public static final int media_view = 2131362398;
        public static final int native_ad_body = 2131362440;
        public static final int native_ad_call_to_action = 2131362441;
        public static final int native_ad_container = 2131362442;
        public static final int native_ad_icon = 2131362443;
        public static final int native_ad_media = 2131362444;
        public static final int native_ad_social_context = 2131362445;
        public static final int native_ad_sponsored_label = 2131362446;
        public static final int native_ad_title = 2131362447;
        public static final int native_ad_view = 2131362448;
        public static final int native_icon_view = 2131362452;
        public static final int native_outer_view = 2131362453;
        public static final int native_privacy_information_icon_layout = 2131362454;
        public static final int native_rate = 2131362455;
        public static final int native_view = 2131362456;
        public static final int no = 2131362468;
        public static final int primary = 2131362513;
        public static final int rateme = 2131362519;
        public static final int rating_app = 2131362521;
        public static final int rating_app_d3 = 2131362522;
        public static final int rating_bar = 2131362523;
        public static final int rec_all_data = 2131362531;
        public static final int rl_ad = 2131362546;
        public static final int rl_install = 2131362548;
        public static final int shortdesc = 2131362606;
        public static final int shortdesc_4 = 2131362607;
        public static final int text_about = 2131362683;
        public static final int text_disclaim = 2131362685;
        public static final int text_rate = 2131362689;
        public static final int text_share = 2131362690;
        public static final int txt_app = 2131363001;
        public static final int txt_app_desc = 2131363002;
        public static final int txt_app_name = 2131363003;
        public static final int txt_desc = 2131363004;
        public static final int txt_install = 2131363005;
        public static final int txt_name = 2131363006;
        public static final int txtappname = 2131363007;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_design2 = 2131558429;
        public static final int activity_design3 = 2131558430;
        public static final int activity_design4 = 2131558431;
        public static final int activity_design5 = 2131558432;
        public static final int activity_dialog = 2131558433;
        public static final int activity_exit = 2131558435;
        public static final int activity_lock = 2131558436;
        public static final int activity_privacy_policy = 2131558439;
        public static final int all_app_list = 2131558443;
        public static final int banner_view_1 = 2131558456;
        public static final int banner_view_2 = 2131558457;
        public static final int banner_view_3 = 2131558458;
        public static final int dialog_process = 2131558487;
        public static final int gnt_medium_template_view = 2131558503;
        public static final int gnt_small_template_view = 2131558504;
        public static final int medium_rectangle_1 = 2131558547;
        public static final int medium_rectangle_2 = 2131558548;
        public static final int medium_rectangle_3 = 2131558549;
        public static final int medium_rectangle_4 = 2131558550;
        public static final int native_ad_fan_list_item = 2131558587;
        public static final int native_ad_layout = 2131558588;
        public static final int native_banner_1 = 2131558590;
        public static final int native_banner_2 = 2131558591;
        public static final int native_banner_3 = 2131558592;
        public static final int native_banner_4 = 2131558593;
        public static final int native_intertial_3 = 2131558594;
        public static final int native_intertial_4 = 2131558595;
        public static final int native_intertial_thankyou_4 = 2131558596;
        public static final int native_intetial_1 = 2131558597;
        public static final int native_intetial_2 = 2131558598;
        public static final int nativebanner_fb_layout = 2131558599;
        public static final int slidingtext_layout = 2131558621;

        private layout() {
        }
    }

    public static final class menu {
        public static final int ad_menu = 2131689472;

        private menu() {
        }
    }

    public static final class string {
        public static final int Later = 2131951622;
        public static final int No = 2131951624;
        public static final int Rate = 2131951626;
        public static final int Sub_title = 2131951628;
        public static final int Yes = 2131951630;
        public static final int ad_attribution = 2131951660;
        public static final int exit_msg = 2131951800;
        public static final int install = 2131951867;
        public static final int learn_more = 2131951869;
        public static final int native_main_image = 2131951964;
        public static final int native_privacy_information_icon_image = 2131951965;
        public static final int never = 2131951966;
        public static final int play_google = 2131951986;
        public static final int rate_menu = 2131951988;
        public static final int share_menu = 2131951998;
        public static final int thank_u = 2131952034;
        public static final int title = 2131952036;
        public static final int about_menu = 2131951658;
        public static final int adview_bg_color = 2131951662;
        public static final int btn_color = 2131951730;
        public static final int btn_stroke_color = 2131951731;
        public static final int btn_txt_color = 2131951732;
        public static final int button_border_width = 2131951733;
        public static final int change_language_menu = 2131951734;
        public static final int disclaimer_menu = 2131951796;
        public static final int fail_reward = 2131951857;
        public static final int fb_white = 2131951861;
        public static final int hello = 2131951863;
        public static final int ok = 2131951978;
        public static final int privacy_policy = 2131951987;
        public static final int txt_color = 2131952174;
        public static final int txt_connection_error_subtitle = 2131952175;
        public static final int txt_connection_error_title = 2131952176;
        public static final int unable_to_load = 2131952187;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2132017192;
        public static final int AppTheme_AdAttribution = 2132017193;
        public static final int AppTheme_AdAttribution720 = 2132017194;
        public static final int AppTheme_NoActionBar = 2132017195;
        public static final int DeleteAlarmDialogTheme = 2132017463;
        public static final int DrawerIcon = 2132017476;
        public static final int Permissions_TransparentTheme = 2132017545;
        public static final int Rating_style = 2132017560;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CircularViewPager = {2130969525};
        public static final int CircularViewPager_pageCount = 0;
        public static final int[] TemplateView = {2130969181};
        public static final int TemplateView_gnt_template_type = 0;

        private styleable() {
        }
    }
}
