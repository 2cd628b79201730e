package com.dalsatra.ble_sdk;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130968842;
        public static final int fontProviderAuthority = 2130968844;
        public static final int fontProviderCerts = 2130968845;
        public static final int fontProviderFetchStrategy = 2130968846;
        public static final int fontProviderFetchTimeout = 2130968847;
        public static final int fontProviderPackage = 2130968848;
        public static final int fontProviderQuery = 2130968849;
        public static final int fontStyle = 2130968850;
        public static final int fontWeight = 2130968852;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099830;
        public static final int notification_icon_bg_color = 2131099831;
        public static final int ripple_material_light = 2131099847;
        public static final int secondary_text_default_material_light = 2131099849;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165266;
        public static final int compat_button_inset_vertical_material = 2131165267;
        public static final int compat_button_padding_horizontal_material = 2131165268;
        public static final int compat_button_padding_vertical_material = 2131165269;
        public static final int compat_control_corner_material = 2131165270;
        public static final int notification_action_icon_size = 2131165436;
        public static final int notification_action_text_size = 2131165437;
        public static final int notification_big_circle_margin = 2131165438;
        public static final int notification_content_margin_start = 2131165439;
        public static final int notification_large_icon_height = 2131165440;
        public static final int notification_large_icon_width = 2131165441;
        public static final int notification_main_column_padding_top = 2131165442;
        public static final int notification_media_narrow_margin = 2131165443;
        public static final int notification_right_icon_size = 2131165444;
        public static final int notification_right_side_padding_top = 2131165445;
        public static final int notification_small_icon_background_padding = 2131165446;
        public static final int notification_small_icon_size_as_large = 2131165447;
        public static final int notification_subtext_size = 2131165448;
        public static final int notification_top_pad = 2131165449;
        public static final int notification_top_pad_large_text = 2131165450;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_action_notify_cancel = 2131231008;
        public static final int ic_assignment_black_24dp = 2131231013;
        public static final int ic_stat_notify_dfu = 2131231123;
        public static final int notification_action_background = 2131231240;
        public static final int notification_bg = 2131231241;
        public static final int notification_bg_low = 2131231242;
        public static final int notification_bg_low_normal = 2131231243;
        public static final int notification_bg_low_pressed = 2131231244;
        public static final int notification_bg_normal = 2131231245;
        public static final int notification_bg_normal_pressed = 2131231246;
        public static final int notification_icon_background = 2131231248;
        public static final int notification_template_icon_bg = 2131231249;
        public static final int notification_template_icon_low_bg = 2131231250;
        public static final int notification_tile_bg = 2131231251;
        public static final int notify_panel_notification_icon_bg = 2131231252;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296278;
        public static final int action_divider = 2131296280;
        public static final int action_image = 2131296281;
        public static final int action_text = 2131296287;
        public static final int actions = 2131296289;
        public static final int async = 2131296322;
        public static final int blocking = 2131296347;
        public static final int chronometer = 2131296402;
        public static final int forever = 2131296619;
        public static final int icon = 2131296689;
        public static final int icon_group = 2131296690;
        public static final int info = 2131296702;
        public static final int italic = 2131296704;
        public static final int line1 = 2131296753;
        public static final int line3 = 2131296754;
        public static final int normal = 2131296851;
        public static final int notification_background = 2131296854;
        public static final int notification_main_column = 2131296855;
        public static final int notification_main_column_container = 2131296856;
        public static final int right_icon = 2131296963;
        public static final int right_side = 2131296964;
        public static final int tag_transition_group = 2131297107;
        public static final int text = 2131297120;
        public static final int text2 = 2131297122;
        public static final int time = 2131297149;
        public static final int title = 2131297157;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361826;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493131;
        public static final int notification_action_tombstone = 2131493132;
        public static final int notification_template_custom_big = 2131493139;
        public static final int notification_template_icon_group = 2131493140;
        public static final int notification_template_part_chronometer = 2131493144;
        public static final int notification_template_part_time = 2131493145;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820734;
        public static final int dfu_action_abort = 2131820909;
        public static final int dfu_channel_description = 2131820910;
        public static final int dfu_channel_name = 2131820911;
        public static final int dfu_status_aborted = 2131820912;
        public static final int dfu_status_aborted_msg = 2131820913;
        public static final int dfu_status_aborting = 2131820914;
        public static final int dfu_status_completed = 2131820915;
        public static final int dfu_status_completed_msg = 2131820916;
        public static final int dfu_status_connecting = 2131820917;
        public static final int dfu_status_connecting_msg = 2131820918;
        public static final int dfu_status_disconnecting = 2131820919;
        public static final int dfu_status_disconnecting_msg = 2131820920;
        public static final int dfu_status_error = 2131820921;
        public static final int dfu_status_error_msg = 2131820922;
        public static final int dfu_status_foreground_content = 2131820923;
        public static final int dfu_status_foreground_title = 2131820924;
        public static final int dfu_status_initializing = 2131820925;
        public static final int dfu_status_starting = 2131820926;
        public static final int dfu_status_starting_msg = 2131820927;
        public static final int dfu_status_switching_to_dfu = 2131820928;
        public static final int dfu_status_switching_to_dfu_msg = 2131820929;
        public static final int dfu_status_uploading = 2131820930;
        public static final int dfu_status_uploading_msg = 2131820931;
        public static final int dfu_status_uploading_part = 2131820932;
        public static final int dfu_status_validating = 2131820933;
        public static final int dfu_status_validating_msg = 2131820934;
        public static final int dfu_unknown_name = 2131820935;
        public static final int status_bar_notification_info_overflow = 2131821725;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886405;
        public static final int TextAppearance_Compat_Notification_Info = 2131886406;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886408;
        public static final int TextAppearance_Compat_Notification_Time = 2131886411;
        public static final int TextAppearance_Compat_Notification_Title = 2131886413;
        public static final int Widget_Compat_NotificationActionContainer = 2131886597;
        public static final int Widget_Compat_NotificationActionText = 2131886598;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968842, 2130968850, 2130968851, 2130968852,
                2130969200};

        private styleable() {
        }
    }
}
