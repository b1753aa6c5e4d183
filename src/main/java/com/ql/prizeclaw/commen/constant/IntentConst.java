/*
 * Names the keys for putting values into Intent extras and reading them back. A receiver finds a
 * value only under the exact string the sender used, so both sides must use the same constant, and
 * the field name plays no part at run time. Every value here is distinct, so extras set on one
 * Intent through different constants never overwrite each other. Because the values are
 * compile-time constants, other classes hold copies of them and pick up an edited value only after
 * recompiling.
 */
package com.ql.prizeclaw.commen.constant;

/**
 * Intent传值key
 **/
public class IntentConst {

    /**
     * url and homeBookMachineTicketMessage are the only keys without the extra_ or extral_ prefix.
     */
    public static final String url = "url";
    public static final String extraBagIndex = "extra_bag_index";
    public static final String extraGameType = "extra_game_type";
    public static final String extraGameRoomType = "extra_game_room_type";
    public static final String extraGameResult = "extra_game_result";
    public static final String extraGameCashResult = "extra_game_cash_result";
    public static final String extraGameResultText = "extra_game_result_text";
    public static final String extraPushGamePmid = "extra_push_game_pmid";
    public static final String extraGamePushExplainType = "extra_game_push_explain_type";
    public static final String extraGameHwLocation = "extra_game_hw_location";
    public static final String extraGameRecordId = "extra_game_record_id";
    public static final String extraGameBusid = "extra_game_busid";
    public static final String extraGameOptid = "extra_game_optid";
    public static final String extraGameRoomInfo = "extra_game_room_info";
    public static final String extraGameRepairInfo = "extra_game_repair_info";
    public static final String extraExchangeType = "extra_exchange_type";
    public static final String extraExchangeRatio = "extra_exchange_ratio";
    public static final String extraExchangeValue = "extra_exchange_value";
    public static final String extraLoginPhone = "extra_login_phone";
    public static final String extraLoginType = "extra_login_type";
    public static final String extraPayFromSource = "extra_pay_from_source";
    public static final String extraRechargeType = "extra_recharge_type";
    public static final String extraRechargeOriginalType = "extra_recharge_original_type";
    public static final String extraPaywaySeletRechargeinfo = "extra_payway_selet_rechargeinfo";
    public static final String extraFastRechargeType = "extra_fast_recharge_type";
    public static final String extraFastRechargeUseTicketFlg = "extra_fast_recharge_use_ticket_flg";
    public static final String extraGameCost = "extra_game_cost";
    public static final String extraGameHandUpConfig = "extra_game_hand_up_config";
    public static final String extraGameHandUpInfo = "extra_game_hand_up_info";
    public static final String extraWebShowToolbar = "extra_web_show_toolbar";
    public static final String extraGameBookMachineResult = "extra_game_book_machine_result";
    public static final String extraMygold = "extra_mygold";
    public static final String extraCloseActivityRecharge = "extra_close_activity_recharge";
    public static final String extraListPosition = "extra_list_position";
    public static final String extraAddressInfo = "extra_address_info";
    public static final String extraGamePushAwardExplainImgUrl = "extra_game_push_award_explain_img_url";
    public static final String extraFragmentTag = "extra_fragment_tag";
    public static final String extraGameHwOddsList = "extra_game_hw_odds_list";
    public static final String extraShareInfo = "extra_share_info";
    /**
     * The extral_dialog_commem keys differ only in the last word: title, content, style,
     * left_text, right_text and text. The text key is a tail of left_text and right_text, but
     * exact matching keeps the three apart.
     */
    public static final String extralDialogCommemTitle = "extral_dialog_commem_title";
    public static final String extraConfigActivityInfo = "extra_config_activity_info";
    public static final String extralDialogCommemContent = "extral_dialog_commem_content";
    public static final String extraJumpUri = "extra_jump_uri";
    public static final String extralDialogCommemStyle = "extral_dialog_commem_style";
    public static final String extraBannerInfo = "extra_banner_info";
    public static final String extralDialogCommemLeftText = "extral_dialog_commem_left_text";
    public static final String extraLevelGiftInfo = "extra_level_gift_info";
    public static final String extralDialogCommemRightText = "extral_dialog_commem_right_text";
    /**
     * extra_user_info_now_cash, extra_user_info_now_score and extra_user_info_bind_phone begin
     * with the text of extra_user_info but are separate keys; a value put under one is not found
     * under another.
     */
    public static final String extraUserInfo = "extra_user_info";
    public static final String extralDialogCommemText = "extral_dialog_commem_text";
    public static final String extraUserInfoNowCash = "extra_user_info_now_cash";
    public static final String extralDialogMessageInfo = "extral_dialog_message_info";
    public static final String extraUserInfoNowScore = "extra_user_info_now_score";
    public static final String extralLayoutRes = "extral_layout_res";
    public static final String extraUserInfoBindPhone = "extra_user_info_bind_phone";
    public static final String extralLoaddingText = "extral_loadding_text";
    public static final String extraHuopinAwardMsg = "extra_huopin_award_msg";
    public static final String extralKgoldWithdrawInfo = "extral_kgold_withdraw_info";
    public static final String extraHomeMessage = "extra_home_message";
    public static final String extralKgoldWithdrawAccount = "extral_kgold_withdraw_account";
    public static final String homeBookMachineTicketMessage = "home_book_machine_ticket_message";
    /**
     * The product keys share the extra_product_ prefix; pid and poid are separate keys that differ
     * by one letter.
     */
    public static final String extraProductPid = "extra_product_pid";
    public static final String extraProductPoid = "extra_product_poid";
    public static final String extraProductType = "extra_product_type";
    public static final String extraProductPrice = "extra_product_price";
    public static final String extraProductInfo = "extra_product_info";
    /**
     * extra_address_edit, extra_address_edit_from and extra_address_edit_positon each start with
     * the shorter one's text, which exact matching ignores, so each key holds its own value.
     */
    public static final String extraAddressList = "extra_address_list";
    public static final String extraAddressEdit = "extra_address_edit";
    public static final String extraAddressEditFrom = "extra_address_edit_from";
    public static final String extraAddressEditPositon = "extra_address_edit_positon";
}
