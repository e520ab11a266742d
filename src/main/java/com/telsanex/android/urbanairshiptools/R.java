package com.telsanex.android.urbanairshiptools;

public final class R {
    public static final class styleable {
        public static final int[] BannerView = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974};
        public static final int BannerView_bannerActionButtonTextAppearance = 6;
        public static final int BannerView_bannerDismissButtonDrawable = 4;
        public static final int BannerView_bannerFontPath = 0;
        public static final int BannerView_bannerNoDismissButton = 5;
        public static final int BannerView_bannerPrimaryColor = 2;
        public static final int BannerView_bannerSecondaryColor = 3;
        public static final int BannerView_bannerTextAppearance = 1;
        public static final int[] CardView = {16843071, 16843072, 2130771975, 2130771976, 2130771977, 2130772166, 2130772167, 2130772168, 2130772169, 2130772170, 2130772171, 2130772172, 2130772173, 2130772174, 2130772175, 2130772176};
        public static final int CardView_optCardBackgroundColor = 2;
        public static final int CardView_optCardCornerRadius = 3;
        public static final int CardView_optCardElevation = 4;
        public static final int[] LoadingImageView = {2130772226, 2130772227, 2130772228};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] MessageCenter = {2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987};
        public static final int MessageCenter_messageCenterDividerColor = 7;
        public static final int MessageCenter_messageCenterEmptyMessageText = 6;
        public static final int MessageCenter_messageCenterEmptyMessageTextAppearance = 5;
        public static final int MessageCenter_messageCenterItemBackground = 0;
        public static final int MessageCenter_messageCenterItemDateTextAppearance = 2;
        public static final int MessageCenter_messageCenterItemIconEnabled = 8;
        public static final int MessageCenter_messageCenterItemIconPlaceholder = 9;
        public static final int MessageCenter_messageCenterItemTitleTextAppearance = 1;
        public static final int MessageCenter_messageNotSelectedText = 4;
        public static final int MessageCenter_messageNotSelectedTextAppearance = 3;
        public static final int[] SignInButton = {2130772264, 2130772265, 2130772266};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] States = {2130771988};
        public static final int States_ua_state_highlighted = 0;
        public static final int[] TextAppearance = {16842901, 16842902, 16842903, 16842904, 16842906, 16843105, 16843106, 16843107, 16843108, 2130771989, 2130772048};
        public static final int TextAppearance_urbanAirshipFontPath = 9;
        public static final int[] Theme = {2130771990, 2130771991};
        public static final int Theme_inAppMessageBannerStyle = 0;
        public static final int Theme_messageCenterStyle = 1;
        public static final int[] UAWebView = {2130772326};
        public static final int UAWebView_mixed_content_mode = 0;
        public static final int[] UrbanAirshipActionButton = {16842753, 16842754};
        public static final int UrbanAirshipActionButton_android_icon = 1;
        public static final int UrbanAirshipActionButton_android_label = 0;
    }

    public static final class xml {
        public static final int ua_notification_button_overrides = 2131099648;
        public static final int ua_notification_buttons = 2131099649;
    }

    public static final class string {
        public static final int app_name = 2131230859;
        public static final int common_google_play_services_enable_button = 2131230757;
        public static final int common_google_play_services_enable_text = 2131230758;
        public static final int common_google_play_services_enable_title = 2131230759;
        public static final int common_google_play_services_install_button = 2131230760;
        public static final int common_google_play_services_install_text = 2131230761;
        public static final int common_google_play_services_install_title = 2131230762;
        public static final int common_google_play_services_notification_ticker = 2131230763;
        public static final int common_google_play_services_unknown_issue = 2131230764;
        public static final int common_google_play_services_unsupported_text = 2131230765;
        public static final int common_google_play_services_update_button = 2131230766;
        public static final int common_google_play_services_update_text = 2131230767;
        public static final int common_google_play_services_update_title = 2131230768;
        public static final int common_google_play_services_updating_text = 2131230769;
        public static final int common_google_play_services_wear_update_text = 2131230770;
        public static final int common_open_on_phone = 2131230771;
        public static final int common_signin_button_text = 2131230772;
        public static final int common_signin_button_text_long = 2131230773;
        public static final int sender_id;
        public static final int ua_cancel = 2131230786;
        public static final int ua_channel_copy_toast = 2131230787;
        public static final int ua_channel_notification_ticker = 2131230788;
        public static final int ua_connection_error = 2131230789;
        public static final int ua_delete = 2131230790;
        public static final int ua_emoji_happy = 2131230827;
        public static final int ua_emoji_sad = 2131230828;
        public static final int ua_emoji_thumbs_down = 2131230829;
        public static final int ua_emoji_thumbs_up = 2131230830;
        public static final int ua_empty_message_list = 2131230791;
        public static final int ua_mark_read = 2131230792;
        public static final int ua_mc_failed_to_load = 2131230793;
        public static final int ua_message_center_title = 2131230794;
        public static final int ua_message_not_selected = 2131230795;
        public static final int ua_notification_button_accept = 2131230796;
        public static final int ua_notification_button_add = 2131230797;
        public static final int ua_notification_button_add_to_calendar = 2131230798;
        public static final int ua_notification_button_book_now = 2131230799;
        public static final int ua_notification_button_buy_now = 2131230800;
        public static final int ua_notification_button_copy = 2131230801;
        public static final int ua_notification_button_decline = 2131230802;
        public static final int ua_notification_button_dislike = 2131230803;
        public static final int ua_notification_button_download = 2131230804;
        public static final int ua_notification_button_follow = 2131230805;
        public static final int ua_notification_button_less_like = 2131230806;
        public static final int ua_notification_button_like = 2131230807;
        public static final int ua_notification_button_more_like = 2131230808;
        public static final int ua_notification_button_no = 2131230809;
        public static final int ua_notification_button_opt_in = 2131230810;
        public static final int ua_notification_button_opt_out = 2131230811;
        public static final int ua_notification_button_rate_now = 2131230812;
        public static final int ua_notification_button_remind = 2131230813;
        public static final int ua_notification_button_save = 2131230814;
        public static final int ua_notification_button_search = 2131230815;
        public static final int ua_notification_button_send_info = 2131230816;
        public static final int ua_notification_button_share = 2131230817;
        public static final int ua_notification_button_shop_now = 2131230818;
        public static final int ua_notification_button_tell_me_more = 2131230819;
        public static final int ua_notification_button_unfollow = 2131230820;
        public static final int ua_notification_button_yes = 2131230821;
        public static final int ua_ok = 2131230822;
        public static final int ua_retry_button = 2131230823;
        public static final int ua_select_all = 2131230824;
        public static final int ua_select_none = 2131230825;
        public static final int ua_share_dialog_title = 2131230826;
        public static final int UAIRSHIP_API_KEY;
        public static final int UAIRSHIP_API_KEY_DEV;
        public static final int UAIRSHIP_API_SECRET;
        public static final int UAIRSHIP_API_SECRET_DEV;

        static {
            UAIRSHIP_API_KEY = 2131230837;
            UAIRSHIP_API_KEY_DEV = 2131230838;
            UAIRSHIP_API_SECRET = 2131230839;
            UAIRSHIP_API_SECRET_DEV = 2131230840;
            sender_id = 2131230909;
        }
    }

    public static final class raw {
        public static final int ua_native_bridge = 2131165186;
    }

    public static final class plurals {
        public static final int ua_selected_count = 2131296256;
    }

    public static final class menu {
        public static final int ua_mc_action_mode = 2131755010;
    }

    public static final class layout {
        public static final int ua_activity_landing_page = 2130903120;
        public static final int ua_fragment_iam = 2130903121;
        public static final int ua_fragment_iam_card = 2130903122;
        public static final int ua_fragment_mc = 2130903123;
        public static final int ua_fragment_message = 2130903124;
        public static final int ua_fragment_message_list = 2130903125;
        public static final int ua_fragment_no_message_selected = 2130903126;
        public static final int ua_iam_button = 2130903127;
        public static final int ua_iam_content = 2130903128;
        public static final int ua_item_mc = 2130903129;
        public static final int ua_item_mc_content = 2130903130;
        public static final int ua_item_mc_icon_content = 2130903131;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131558412;
        public static final int ua_iam_animation_duration = 2131558401;
    }

    public static final class id {
        public static final int action_button = 2131689703;
        public static final int action_buttons = 2131689706;
        public static final int action_divider = 2131689680;
        public static final int adjust_height = 2131689530;
        public static final int adjust_width = 2131689531;
        public static final int alert = 2131689705;
        public static final int always_allow = 2131689544;
        public static final int auto = 2131689509;
        public static final int checkbox = 2131689584;
        public static final int close = 2131689704;
        public static final int close_button = 2131689696;
        public static final int compatibility_mode = 2131689545;
        public static final int container = 2131689699;
        public static final int dark = 2131689540;
        public static final int date = 2131689707;
        public static final int delete = 2131689727;
        public static final int error = 2131689701;
        public static final int icon_only = 2131689537;
        public static final int image = 2131689563;
        public static final int in_app_message = 2131689697;
        public static final int light = 2131689541;
        public static final int mark_read = 2131689726;
        public static final int message_container = 2131689700;
        public static final int message_list_fragment = 2131689698;
        public static final int never_allow = 2131689546;
        public static final int none = 2131689492;
        public static final int retry_button = 2131689702;
        public static final int select_all = 2131689728;
        public static final int standard = 2131689538;
        public static final int swipe_container = 2131689659;
        public static final int title = 2131689567;
        public static final int wide = 2131689539;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837640;
        public static final int common_google_signin_btn_icon_dark = 2130837641;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837642;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837643;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837644;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837645;
        public static final int common_google_signin_btn_icon_light = 2130837646;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837647;
        public static final int common_google_signin_btn_icon_light_focused = 2130837648;
        public static final int common_google_signin_btn_icon_light_normal = 2130837649;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837650;
        public static final int common_google_signin_btn_text_dark = 2130837651;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837652;
        public static final int common_google_signin_btn_text_dark_focused = 2130837653;
        public static final int common_google_signin_btn_text_dark_normal = 2130837654;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837655;
        public static final int common_google_signin_btn_text_light = 2130837656;
        public static final int common_google_signin_btn_text_light_disabled = 2130837657;
        public static final int common_google_signin_btn_text_light_focused = 2130837658;
        public static final int common_google_signin_btn_text_light_normal = 2130837659;
        public static final int common_google_signin_btn_text_light_pressed = 2130837660;
        public static final int ua_iam_background = 2130837729;
        public static final int ua_ic_close = 2130837730;
        public static final int ua_ic_close_white_18dp = 2130837731;
        public static final int ua_ic_image_placeholder = 2130837732;
        public static final int ua_ic_notification_button_accept = 2130837733;
        public static final int ua_ic_notification_button_add = 2130837734;
        public static final int ua_ic_notification_button_book = 2130837735;
        public static final int ua_ic_notification_button_cart = 2130837736;
        public static final int ua_ic_notification_button_copy = 2130837737;
        public static final int ua_ic_notification_button_decline = 2130837738;
        public static final int ua_ic_notification_button_download = 2130837739;
        public static final int ua_ic_notification_button_event = 2130837740;
        public static final int ua_ic_notification_button_follow = 2130837741;
        public static final int ua_ic_notification_button_happy = 2130837742;
        public static final int ua_ic_notification_button_info = 2130837743;
        public static final int ua_ic_notification_button_open_browser = 2130837744;
        public static final int ua_ic_notification_button_remind = 2130837745;
        public static final int ua_ic_notification_button_sad = 2130837746;
        public static final int ua_ic_notification_button_save = 2130837747;
        public static final int ua_ic_notification_button_search = 2130837748;
        public static final int ua_ic_notification_button_send = 2130837749;
        public static final int ua_ic_notification_button_share = 2130837750;
        public static final int ua_ic_notification_button_thumbs_down = 2130837751;
        public static final int ua_ic_notification_button_thumbs_up = 2130837752;
        public static final int ua_ic_notification_button_unfollow = 2130837753;
        public static final int ua_ic_urbanairship_notification = 2130837754;
        public static final int ua_item_mc_background = 2130837755;
    }

    public static final class dimen {
        public static final int ua_iam_banner_corner_radius = 2131361816;
        public static final int ua_iam_banner_elevation = 2131361817;
        public static final int ua_iam_banner_width = 2131361818;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131624082;
        public static final int common_google_signin_btn_text_dark_default = 2131623986;
        public static final int common_google_signin_btn_text_dark_disabled = 2131623987;
        public static final int common_google_signin_btn_text_dark_focused = 2131623988;
        public static final int common_google_signin_btn_text_dark_pressed = 2131623989;
        public static final int common_google_signin_btn_text_light = 2131624083;
        public static final int common_google_signin_btn_text_light_default = 2131623990;
        public static final int common_google_signin_btn_text_light_disabled = 2131623991;
        public static final int common_google_signin_btn_text_light_focused = 2131623992;
        public static final int common_google_signin_btn_text_light_pressed = 2131623993;
        public static final int ua_iam_primary = 2131623936;
        public static final int ua_iam_secondary = 2131623937;
        public static final int urban_airship_blue = 2131624056;
    }

    public static final class attr {
        public static final int bannerActionButtonTextAppearance = 2130771974;
        public static final int bannerDismissButtonDrawable = 2130771972;
        public static final int bannerFontPath = 2130771968;
        public static final int bannerNoDismissButton = 2130771973;
        public static final int bannerPrimaryColor = 2130771970;
        public static final int bannerSecondaryColor = 2130771971;
        public static final int bannerTextAppearance = 2130771969;
        public static final int buttonSize = 2130772264;
        public static final int circleCrop = 2130772228;
        public static final int colorScheme = 2130772265;
        public static final int imageAspectRatio = 2130772227;
        public static final int imageAspectRatioAdjust = 2130772226;
        public static final int inAppMessageBannerStyle = 2130771990;
        public static final int messageCenterDividerColor = 2130771985;
        public static final int messageCenterEmptyMessageText = 2130771984;
        public static final int messageCenterEmptyMessageTextAppearance = 2130771983;
        public static final int messageCenterItemBackground = 2130771978;
        public static final int messageCenterItemDateTextAppearance = 2130771980;
        public static final int messageCenterItemIconEnabled = 2130771986;
        public static final int messageCenterItemIconPlaceholder = 2130771987;
        public static final int messageCenterItemTitleTextAppearance = 2130771979;
        public static final int messageCenterStyle = 2130771991;
        public static final int messageNotSelectedText = 2130771982;
        public static final int messageNotSelectedTextAppearance = 2130771981;
        public static final int mixed_content_mode = 2130772326;
        public static final int optCardBackgroundColor = 2130771975;
        public static final int optCardCornerRadius = 2130771976;
        public static final int optCardElevation = 2130771977;
        public static final int scopeUris = 2130772266;
        public static final int ua_state_highlighted = 2130771988;
        public static final int urbanAirshipFontPath = 2130771989;
    }

    public static final class animator {
        public static final int ua_iam_slide_in_bottom = 2131034115;
        public static final int ua_iam_slide_in_top = 2131034116;
        public static final int ua_iam_slide_out_bottom = 2131034117;
        public static final int ua_iam_slide_out_top = 2131034118;
    }
}
