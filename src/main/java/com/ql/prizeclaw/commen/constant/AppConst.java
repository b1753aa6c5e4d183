/*
 * Holds shared constants: int values and string keys. Every field is static final and set from a
 * literal, so javac copies each value into the classes that use it, and a changed value reaches
 * that code only after it is recompiled. No two string values here are equal. Many int values
 * repeat across differently named fields, so a value alone does not show which constant produced
 * it.
 */
package com.ql.prizeclaw.commen.constant;

public class AppConst {

    /**
     * intValueUpperAb and intValueUpperAc are both 4, and intValueUpperAa matches intValueUpperDa,
     * intValueUpperEa and intValueUpperOa at 2, so comparing by value cannot tell these apart.
     */
    public final static int intValueUpperAa = 2;
    public final static int intValueUpperAb = 4;
    public final static int intValueUpperAc = 4;
    /**
     * The key strings match only by exact text, so editing a value, even by one space or letter,
     * makes it a different key from the old text.
     */
    public final static String userSsidKey = "user_ssid";

    public final static int intValueUpperBa = 3;
    public final static String userImSignKey = "user_im_sign";
    public final static String notificationClickedKey = "notification_clicked";
    public final static int intValueUpperBc = 5;

    public final static int intValueUpperCa = 1;
    public final static String userNewClientKey = "user_new_client";
    public final static String notificationCancelledKey = "notification_cancelled";
    public final static int intValueUpperCc = 6;

    public final static int intValueUpperDa = 2;
    public final static String userIsSvipKgoldKey = "user_is_svip_kgold";
    /**
     * The text of valueKey is the single word value, the most general key in the class.
     */
    public final static String valueKey = "value";
    public final static int intValueUpperDc = 7;

    public final static int intValueUpperEa = 2;
    public final static int intValueUpperEb = 2;
    public final static String homeMessageLastIdKey = "home_message_last_id";
    public final static int intValueUpperEc = 1;

    public final static int intValueUpperFa = 1;
    public final static int intValueUpperFb = 3;
    public final static String startPageInfoKey = "start_page_info";
    public final static int intValueUpperFc = 2;

    public final static int intValueUpperGa = 10;
    public final static int intValueUpperGb = 1;
    public final static String configActivityKey = "config_activity";
    public final static int intValueUpperGc = 3;

    public final static int intValueUpperHa = 0;
    public final static int intValueUpperHb = 1;
    public final static String configActivityNewYearSignKey = "config_activity_new_year_sign";
    public final static int intValueUpperHc = 4;

    public final static int intValueUpperIa = 3;
    public final static int intValueUpperIb = 2;
    public final static String configPushTimeLongKey = "config_push_time_long";
    public final static int intValueUpperIc = 5;

    public final static int intValueUpperJa = 4;
    public final static int intValueUpperJb = 3;
    public final static String configGlobalKey = "config_global";
    public final static int intValueUpperJc = 0;

    public final static int intValueUpperKa = 5;
    public final static int intValueUpperKb = 1;
    public final static String configGlobalGoldSettingKey = "config_global_gold_setting";
    public final static int intValueUpperKc = 1;

    public final static int intValueUpperLa = 7;
    public final static int intValueUpperLb = 2;
    public final static String configGlobalDiamondSettingKey = "config_global_diamond_setting";
    public final static int intValueUpperLc = 2;

    /**
     * At 1000, intValueUpperMa lies far above the other intValueUpper values, which all stay
     * between 0 and 14.
     */
    public final static int intValueUpperMa = 1000;
    public final static int intValueUpperMb = 3;
    public final static String configHomePageRankStatusKey = "config_home_page_rank_status ";
    public final static int intValueUpperMc = 3;

    public final static int intValueUpperNa = 1;
    public final static int intValueUpperNb = 1;
    public final static String configLastRechargeTypeKey = "config_last_recharge_type_in_page";
    public final static int intValueUpperNc = 1;

    public final static int intValueUpperOa = 2;
    public final static int intValueUpperOb = 2;
    public final static String configWxConfKey = "config_wx_conf";
    public final static int intValueUpperOc = 2;

    public final static int intValueUpperPa = 3;
    public final static int intValueUpperPb = 1;
    public final static String configDirtyWordsVersionKey = "config_dirty_words_version";
    public final static int intValueUpperPc = 3;

    public final static int intValueUpperQa = 4;
    public final static int intValueUpperQb = 2;
    public final static String localDirtyWordsVersionKey = "local_dirty_words_version";

    public final static int intValueUpperRa = 5;
    public final static int intValueUpperRb = 3;
    public final static String configVersionKey = "config_version";
    public final static String actNewGiftKey = "act_new_gift";

    /**
     * From intValueUpperPa to intValueUpperYa the a-values rise by one, 3 through 12, and
     * intValueUpperZa then goes to 14.
     */
    public final static int intValueUpperSa = 6;
    public final static int intValueUpperSb = 4;
    public final static String actNewYearSignInKey = "act_new_year_sign_in";
    public final static int intValueUpperTa = 7;

    public final static int intValueUpperTb = 5;
    public final static String actHpAwardDialogKey = "act_hp_award_dialog";
    public final static int intValueUpperUa = 8;

    public final static int intValueUpperUb = 6;
    public final static String actUserLevelKey = "act_user_level";
    public final static int intValueUpperVa = 9;
    public final static int intValueUpperVb = 0;
    public final static String actDialogForwardFlagKey = "act_dialog_forward_flag";
    public final static int intValueUpperWa = 10;
    public final static int intValueUpperWb = 1;
    public final static String actDialogForwardRedirectFlagKey = "act_dialog_forward_redirect_flag";
    public final static int intValueUpperXa = 11;
    public final static int intValueUpperXb = 2;
    public final static String appLastMessageIdKey = "app_last_message_id";
    public final static int intValueUpperYa = 12;
    public final static int intValueUpperYb = 1;

    public final static String localConfigMinWithdraValueKey = "local_config_min_withdra_value";
    public final static int intValueUpperZa = 14;
    public final static int intValueUpperZb = 2;

    /**
     * intValue_a and intValueAb through intValueDb run from 15 to 19, continuing just above the 14
     * of intValueUpperZa.
     */
    public final static int intValue_a = 15;
    public final static int intValue_b = 1;
    public final static String loginFileKey = "login_file";

    public final static String shareChannelKey = "share_channel";
    public final static int intValueAb = 16;
    public final static int intValueAc = 2;
    public final static String usersFileKey = "users_file";

    public final static String shareSubjectKey = "share_subject";
    public final static int intValueBb = 17;
    public final static int intValueBc = 3;
    public final static String configStartFileKey = "config_start_file";

    public final static String shareGameIdKey = "share_game_id";
    public final static int intValueCb = 18;
    public final static int intValueCc = 4;
    public final static String configGlobalFileKey = "config_global_file";

    public final static String shareGameTypeKey = "share_game_type";
    public final static int intValueDb = 19;
    public final static int intValueDc = 5;
    public final static String configVersionFileKey = "config_vsersion_file";

    /**
     * push_g_e, pb_g_e, wwj_g_e and hw_g_e share the _g_e ending and differ only in their prefix.
     */
    public final static String pushGeKey = "push_g_e";
    /**
     * The plain intValue names are separate fields from the intValueUpper ones with the same
     * letters: intValueEb is 0 while intValueUpperEb is 2, so picking between them by name changes
     * the value.
     */
    public final static int intValueEb = 0;
    public final static int intValueEc = 6;
    public final static String configActivityFileKey = "config_activity_file";

    public final static String pbGeKey = "pb_g_e";
    public final static int intValueFb = 2;
    public final static int intValueFc = 7;
    public final static String configBannerFileKey = "config_banner_file";

    public final static String wwjGeKey = "wwj_g_e";
    public final static int intValueGb = 1;
    public final static int intValueGc = 8;
    public final static String configWithdrawFileKey = "config_withdraw_file";

    public final static String hwGeKey = "hw_g_e";
    public final static int intValueHb = 1;
    public final static int intValueHc = 9;
    public final static String settingFileKey = "setting_file";

    public final static String pushLastRoomIdKey = "push_last_room_id";
    public final static int intValueIb = 2;
    public final static int intValueIc = 10;
    public final static String otherInfoFileKey = "other_info_file";

    public final static String halloweenLastRoomIdKey = "halloween_last_room_id";
    public final static int intValueJb = 3;
    public final static int intValueJc = 11;
    public final static String configGameFileKey = "config_game_file";

    public final static String halloweenLastRoomLocationKey = "halloween_last_room_location";
    public final static int intValueKb = 4;
    public final static int intValueKc = 12;
    public final static String videoInfoFileKey = "video_info_file";

    public final static String pushLastGameRecordIdKey = "push_last_game_record_id";
    public final static int intValueLb = 1;
    public final static int intValueLc = 13;
    public final static String baseApiModeKey = "base_api_mode";

    public final static String pushLastGameTimestampKey = "push_last_game_timestamp";
    public final static int intValueMb = 2;
    /**
     * intValueEc through intValueLc run from 6 to 13, and intValueMc drops to 0; intValueNc and
     * intValueOc are both 1, and the c-values then climb to 7 at intValueUc.
     */
    public final static int intValueMc = 0;
    public final static String devConfigFileKey = "dev_config_file";

    public final static String pushNotShowWinningBtnKey = "push_not_show_winning_btn";
    public final static int intValueNb = 3;
    public final static int intValueNc = 1;
    public final static String bPakcTestFileKey = "b_pakc_test_file";

    public final static String devOpenMarketEnvironmentKey = "dev_open_market_environment";
    public final static int intValueOb = 1;
    public final static int intValueOc = 1;
    public final static String bPakcTestExchangeScoreFileKey = "b_pakc_test_exchange_score_file";

    public final static String devOpenLoginWayKey = "dev_open_login_way";
    public final static int intValuePb = 2;
    public final static int intValuePc = 2;
    public final static String websocketDomainKey = "websocket_domain";

    public final static String devIsTestUserKey = "dev_is_test_user";
    public final static int intValueQb = 3;
    public final static int intValueQc = 3;
    public final static String apiBaseUrlKey = "api_base_url";

    public final static String bDailySignKey = "b_daily_sign";
    public final static int intValueRb = 4;
    public final static int intValueRc = 4;
    public final static String bgMusicKey = "bg_music";

    public final static String bLuckyPanTimestampKey = "b_lucky_pan_timestamp";
    public final static int intValueSb = 1;
    public final static int intValueSc = 5;
    public final static String soundKey = "sound";

    public final static String bScoreExchangeRecordKey = "b_score_exchange_record";
    public final static int intValueTb = 2;
    public final static int intValueTc = 6;
    public final static String vibratorKey = "vibrator";

    /**
     * intValueUa through intValueYa run from 101 to 105, well apart from the small values next to
     * them.
     */
    public final static int intValueUa = 101;
    public final static int intValueUb = 3;
    public final static int intValueUc = 7;
    public final static String simpleLayoutKey = "simple_layout";

    public final static int intValueVa = 102;
    public final static int intValueVb = 1;
    /**
     * intValueVc and intValueWc, at -2 and -1, are the only negative constants in the class.
     */
    public final static int intValueVc = -2;
    public final static String checkModeKey = "check_mode";

    public final static int intValueWa = 103;
    public final static int intValueWb = 2;
    public final static int intValueWc = -1;
    public final static String exceptionDurationKey = "exception_duration";

    public final static int intValueXa = 104;
    public final static int intValueXb = 3;
    public final static int intValueXc = 1;
    public final static String  loginInfoKey = "login_info";

    public final static int intValueYa = 105;
    public final static int intValueYb = 4;
    public final static int intValueYc = 2;
    public final static String userInfoKey = "user_info";

    /**
     * intValueZa is 1, so it does not continue the run from 101 to 105.
     */
    public final static int intValueZa = 1;
    public final static int intValueZb = 3;
    public final static int intValueZc = 3;

}
