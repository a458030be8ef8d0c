package com.syvozo.wifianalyzer;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int borderColor = 2130903160;
        public static final int borderSize = 2130903163;
        public static final int fillColor = 2130903531;
        public static final int maxSpeed = 2130903864;
        public static final int metricText = 2130903872;
        public static final int textColor = 2130904221;
        public static final int textGap = 2130904226;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int primaryBlue = 2131034864;
        public static final int primaryDark = 2131034865;
        public static final int purple_200 = 2131034874;
        public static final int purple_500 = 2131034875;
        public static final int purple_700 = 2131034876;
        public static final int teal_200 = 2131035232;
        public static final int teal_700 = 2131035233;
        public static final int white = 2131035236;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099729;
        public static final int activity_vertical_margin = 2131099730;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_blue_blue_stroke = 2131165311;
        public static final int bg_blue_btn = 2131165312;
        public static final int bg_blue_dark_btn = 2131165313;
        public static final int bg_blue_gradient = 2131165314;
        public static final int bg_chart = 2131165315;
        public static final int bg_dark_btn = 2131165316;
        public static final int bg_dark_round = 2131165317;
        public static final int bg_dark_round_top = 2131165318;
        public static final int bg_gray_round = 2131165319;
        public static final int bg_ovals = 2131165320;
        public static final int bg_rating_bar = 2131165321;
        public static final int bg_speed_indicator = 2131165322;
        public static final int bg_white_gray_stroke = 2131165323;
        public static final int bg_white_round_top = 2131165324;
        public static final int bg_yellow_btn = 2131165325;
        public static final int ic_app_small = 2131165363;
        public static final int ic_cross = 2131165367;
        public static final int ic_done = 2131165368;
        public static final int ic_done_small = 2131165369;
        public static final int ic_download = 2131165370;
        public static final int ic_launcher_background = 2131165372;
        public static final int ic_launcher_foreground = 2131165373;
        public static final int ic_leaks = 2131165374;
        public static final int ic_leaks_small = 2131165375;
        public static final int ic_leaks_yellow = 2131165376;
        public static final int ic_logo_black = 2131165377;
        public static final int ic_no_wifi = 2131165385;
        public static final int ic_notification_small = 2131165386;
        public static final int ic_onboarding_big = 2131165387;
        public static final int ic_ping = 2131165388;
        public static final int ic_pointer = 2131165389;
        public static final int ic_question = 2131165390;
        public static final int ic_scan = 2131165391;
        public static final int ic_security = 2131165393;
        public static final int ic_security_small = 2131165394;
        public static final int ic_security_yellow = 2131165395;
        public static final int ic_settings = 2131165396;
        public static final int ic_settings_small = 2131165397;
        public static final int ic_settings_yellow = 2131165398;
        public static final int ic_spalsh = 2131165399;
        public static final int ic_speed = 2131165400;
        public static final int ic_splash = 2131165401;
        public static final int ic_star_empty = 2131165402;
        public static final int ic_star_full = 2131165403;
        public static final int ic_star_half = 2131165404;
        public static final int ic_upload = 2131165405;
        public static final int ic_warning = 2131165406;
        public static final int ic_wifi_logo = 2131165407;
        public static final int wifi_0 = 2131165490;
        public static final int wifi_100 = 2131165491;
        public static final int wifi_30 = 2131165492;
        public static final int wifi_50 = 2131165493;
        public static final int wifi_75 = 2131165494;

        private drawable() {
        }
    }

    public static final class font {
        public static final int bebas_neue_regular = 2131230720;
        public static final int sf_pro_black = 2131230721;
        public static final int sf_pro_bold = 2131230722;
        public static final int sf_pro_condensed_semibold = 2131230723;
        public static final int sf_pro_heavy = 2131230724;
        public static final int sf_pro_light = 2131230725;
        public static final int sf_pro_medium = 2131230726;
        public static final int sf_pro_regular = 2131230727;
        public static final int sf_pro_semibold = 2131230728;
        public static final int sf_pro_thin = 2131230729;
        public static final int sf_pro_ultralight = 2131230730;

        private font() {
        }
    }

    public static final class id {
        public static final int actionButton = 2131296305;
        public static final int action_homeFragment_to_noWifiFragment = 2131296319;
        public static final int action_homeFragment_to_onBoardingFragment = 2131296320;
        public static final int action_homeFragment_to_pingFragment = 2131296321;
        public static final int action_homeFragment_to_scanningFragment = 2131296322;
        public static final int action_noWifiFragment_to_scanningFragment = 2131296329;
        public static final int action_onBoardingFragment_to_scanningFragment = 2131296330;
        public static final int action_scanningFragment_to_noWifiFragment = 2131296331;
        public static final int action_scanningFragment_to_scanningSuccessFragment = 2131296332;
        public static final int action_scanningSuccessFragment_to_homeFragment = 2131296333;
        public static final int action_scanningSuccessFragment_to_pingFragment = 2131296334;
        public static final int adView = 2131296338;
        public static final int animation_view = 2131296351;
        public static final int backBtn = 2131296362;
        public static final int background = 2131296363;
        public static final int body = 2131296370;
        public static final int btn_action = 2131296381;
        public static final int btn_close = 2131296382;
        public static final int btn_go_settings = 2131296383;
        public static final int buttonsContainers = 2131296385;
        public static final int cardView = 2131296390;
        public static final int clearBtn = 2131296404;
        public static final int console = 2131296413;
        public static final int container = 2131296417;
        public static final int count = 2131296424;
        public static final int design_bottom_sheet = 2131296441;
        public static final int downloadIv = 2131296452;
        public static final int downloadSpeed = 2131296453;
        public static final int downloadTitle = 2131296454;
        public static final int editContainer = 2131296469;
        public static final int grantBtn = 2131296501;
        public static final int guidelineBottom = 2131296507;
        public static final int guidelineEnd = 2131296508;
        public static final int guidelineStart = 2131296509;
        public static final int homeDesc = 2131296515;
        public static final int homeFragment = 2131296516;
        public static final int homeLogo = 2131296517;
        public static final int homeSignal = 2131296518;
        public static final int homeSignalIv = 2131296519;
        public static final int homeTitle = 2131296520;
        public static final int homeTraffic = 2131296521;
        public static final int homeTrafficTitle = 2131296522;
        public static final int homeWanIv = 2131296523;
        public static final int homeWanName = 2131296524;
        public static final int homeWanTitle = 2131296525;
        public static final int host = 2131296528;
        public static final int icon = 2131296530;
        public static final int iconContainer = 2131296531;
        public static final int imageView = 2131296538;
        public static final int inputEditText = 2131296543;
        public static final int inputLayout = 2131296544;
        public static final int interval = 2131296545;
        public static final int iv_app_icon = 2131296550;
        public static final int iv_status = 2131296551;
        public static final int linearLayout = 2131296563;
        public static final int linearLayout2 = 2131296564;
        public static final int linearLayout3 = 2131296565;
        public static final int mainBtnContainer = 2131296572;
        public static final int manage = 2131296573;
        public static final int mediaView = 2131296599;
        public static final int mediaViewCard = 2131296600;
        public static final int mobile_navigation = 2131296605;
        public static final int native_ad_view = 2131296637;
        public static final int nav_host_fragment_activity_main = 2131296639;
        public static final int noWifiCardView = 2131296653;
        public static final int noWifiFragment = 2131296654;
        public static final int notification_body = 2131296659;
        public static final int notification_title = 2131296662;
        public static final int okBtn = 2131296664;
        public static final int onBoardingBigImage = 2131296666;
        public static final int onBoardingFragment = 2131296667;
        public static final int onBoardingTitle2 = 2131296668;
        public static final int pingBtn = 2131296685;
        public static final int pingContainer = 2131296686;
        public static final int pingFragment = 2131296687;
        public static final int pingValue = 2131296688;
        public static final int primary = 2131296710;
        public static final int rating_bar = 2131296714;
        public static final int runPingBtn = 2131296727;
        public static final int scanBtn = 2131296733;
        public static final int scanContainer = 2131296734;
        public static final int scanObjView = 2131296735;
        public static final int scanningFragment = 2131296736;
        public static final int scanningSuccessFragment = 2131296737;
        public static final int secondary = 2131296768;
        public static final int speedBtn = 2131296792;
        public static final int speedometer = 2131296793;
        public static final int successContainer = 2131296816;
        public static final int textView = 2131296840;
        public static final int textView3 = 2131296841;
        public static final int timeout = 2131296852;
        public static final int toolbar = 2131296857;
        public static final int ttl = 2131296869;
        public static final int tv_app_name = 2131296870;
        public static final int tv_details = 2131296871;
        public static final int tv_title = 2131296872;
        public static final int uploadIv = 2131296877;
        public static final int uploadSpeed = 2131296878;
        public static final int uploadTitle = 2131296879;
        public static final int wan = 2131296890;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_full_screen_notification = 2131492892;
        public static final int activity_main = 2131492893;
        public static final int dialog_autostart = 2131492917;
        public static final int fragment_data_loss = 2131492918;
        public static final int fragment_home = 2131492919;
        public static final int fragment_no_wifi = 2131492920;
        public static final int fragment_on_boarding = 2131492921;
        public static final int fragment_permission = 2131492922;
        public static final int fragment_ping = 2131492923;
        public static final int fragment_request_permission = 2131492924;
        public static final int fragment_scanning = 2131492925;
        public static final int fragment_scanning_success = 2131492926;
        public static final int view_edit = 2131493006;
        public static final int view_native_ads_big = 2131493007;
        public static final int view_notofication_collapsed = 2131493008;
        public static final int view_notofication_expanded = 2131493009;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int mobile_navigation = 2131689472;

        private navigation() {
        }
    }

    public static final class raw {
        public static final int push_track_1 = 2131820546;
        public static final int push_track_2 = 2131820547;
        public static final int scanner_animation = 2131820548;

        private raw() {
        }
    }

    public static final class string {
        public static final int action1 = 2131886107;
        public static final int action2 = 2131886108;
        public static final int action3 = 2131886109;
        public static final int action4 = 2131886110;
        public static final int action5 = 2131886111;
        public static final int action_n_btn = 2131886112;
        public static final int action_n_title = 2131886113;
        public static final int admob_app_id = 2131886114;
        public static final int admob_interstitial_id = 2131886115;
        public static final int admob_native_id = 2131886116;
        public static final int app_name = 2131886118;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131886130;
        public static final int data_loss_warning = 2131886150;
        public static final int default_web_client_id = 2131886151;
        public static final int download = 2131886152;
        public static final int gcm_defaultSenderId = 2131886161;
        public static final int go_to_settings = 2131886162;
        public static final int google_api_key = 2131886163;
        public static final int google_app_id = 2131886164;
        public static final int google_crash_reporting_api_key = 2131886165;
        public static final int google_storage_bucket = 2131886166;
        public static final int home_app_desc = 2131886168;
        public static final int home_scan = 2131886169;
        public static final int home_signal = 2131886170;
        public static final int home_traffic = 2131886171;
        public static final int home_wan_name = 2131886172;
        public static final int mbps = 2131886212;
        public static final int no_wifi_desc = 2131886280;
        public static final int no_wifi_title = 2131886281;
        public static final int no_wifi_try_scan = 2131886282;
        public static final int on_boarding_action = 2131886290;
        public static final int on_boarding_scan1 = 2131886291;
        public static final int on_boarding_scan2 = 2131886292;
        public static final int on_boarding_scan3 = 2131886293;
        public static final int on_boarding_title = 2131886294;
        public static final int on_boarding_title2 = 2131886295;
        public static final int project_id = 2131886309;
        public static final int protected_apps = 2131886310;
        public static final int protected_apps_details = 2131886311;
        public static final int provide_permission = 2131886312;
        public static final int scan_action1 = 2131886320;
        public static final int scan_action2 = 2131886321;
        public static final int scan_action3 = 2131886322;
        public static final int scan_success1 = 2131886323;
        public static final int scan_success2 = 2131886324;
        public static final int scan_success3 = 2131886325;
        public static final int scan_success_title = 2131886326;
        public static final int scanning = 2131886327;
        public static final int title_dashboard = 2131886335;
        public static final int title_home = 2131886336;
        public static final int title_notifications = 2131886337;
        public static final int upload = 2131886338;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme_DialogTheme = 2131951625;
        public static final int BottomSheetDialog = 2131951905;
        public static final int BottomSheetDialogStyle = 2131951906;
        public static final int RatingBarSmall = 2131951949;
        public static final int Theme_AppSplash = 2131952173;
        public static final int Theme_WifiAnalyzer = 2131952258;

        private style() {
        }
    }

    public static final class styleable {
        public static final int Speedometer_borderColor = 0;
        public static final int Speedometer_borderSize = 1;
        public static final int Speedometer_fillColor = 2;
        public static final int Speedometer_maxSpeed = 3;
        public static final int Speedometer_metricText = 4;
        public static final int Speedometer_textColor = 5;
        public static final int Speedometer_textGap = 6;
        public static final int[] Speedometer = {2130903160, 2130903163, 2130903531, 2130903864, 2130903872, 2130904221, 2130904226};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;

        private xml() {
        }
    }
}
