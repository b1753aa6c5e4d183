/*
 * Holds only public static final String codes with no methods or instance state. Related codes
 * share a prefix such as game, notify, activity, recharge, global, address, user or wx, but
 * related codes are not always next to each other. Each value is a compile-time constant, so any
 * class that uses it compiles the literal text in. Renaming a field is therefore harmless, but
 * changing a value means rebuilding every user. Every value shown is distinct, so comparing two
 * whole strings for equality identifies exactly one constant.
 */
package com.ql.prizeclaw.commen.constant;

/**
 *<pre>
 *    desc   : 通信的code码
 *</pre>
 */
public class MesCode {
    /**刷新套餐列表*/
    public final static String notifyRefreshPackageList = "notify_refresh_pakage_list";
    /**刷新商城列表*/
    public final static String notifyRefreshStoreList = "notify_refresh_store_list";
    /**
     * Like most fields here, the value is the field name in lower snake case, which makes a code
     * seen in a log easy to map back to its field.
     */
    public final static String gameRestartGame = "game_restart_game";
    /**关闭游戏记录界面*/
    public final static String gameCloseRecord = "game_close_record";
    /**刷新主页机器列表*/
    public final static String notifyRefreshMachiceList = "notify_refresh_machice_list";
    /**刷新视频列表*/
    public final static String updateVideoList = "update_video_list";
    /**刷新充值页面*/
    public final static String notifyRefreshRechargeList = "notify_refresh_recharge_list";

    /**
     * Ends in _in_service like gameGrabInService below, and it is a separate code from the plain
     * game_finish value at the end of the class.
     */
    public final static String gameFinishInService = "game_finish_in_service";


    /**
     * notify_refresh_machice_list is a prefix of this value. Receivers must compare whole strings
     * to tell the general list refresh from this game-type one.
     */
    public final static String notifyRefreshMachiceListForGameType = "notify_refresh_machice_list_for_game_type";

    public final static String gameGrabInService = "game_grab_in_service";
    public final static String notifyRefreshWithoutList = "notify_refresh_without_list";

    /**
     * GameHOddsEvent is the event type in this package that carries a GameHwOdds item alongside
     * its code.
     */
    public final static String gameSelectOdds = "game_select_odds";
    /**
     * 分享相关
     */
    public final static String shareSuccessEvent = "share_success_event";
    /**
     * Share outcomes are three separate values (success, cancel and fail). A listener that must
     * react to every way a share ends has to match all three.
     */
    public final static String shareCancelEvent = "share_cancel_event";
    public final static String shareFailEvent = "share_fail_event";

    /**礼包跳转*/
    public final static String activityGiftBag="activity_gift_bag";
    /**
     * activity_preload and activity_normal sit under the gift-bag comment but are separate values
     * of their own.
     */
    public final static String activityPreload="activity_preload";
    public final static String activityNormal="activity_normal";
    public final static String activityHuopinAwardMsg="activity_huopin_award_msg";

    /** 首页 **/
    public final static String tabHome ="tab_home";
    /** 商城 **/
    public final static String tabStore ="tab_store";
    /** 背包 **/
    public final static String tabBag ="tab_bag";
    /** 我的 **/
    public final static String tabMy ="tab_my";

    public final static String activityHuopinShowNewDialog = "activity_huopin_show_new_dialog";

    public final static String activityHomeRankDataRefresh="activity_home_rank_data_refresh";
    public final static String activityHomeMessage="activity_home_message";
    /**
     * JumpEvent in this package pairs a code with a uri string, and that uri is set only through
     * its constructor.
     */
    public final static String jumpUri="jump_uri";

    public final static String exchangeExecuteRequest ="exchange_execute_request";

    public final static String jumpHalloweenRoom ="jump_halloween_room";


    /**
     * From here on, the game, recharge and open-dialog codes are interleaved rather than grouped,
     * so search by prefix rather than by position to find a related value.
     */
    public final static String openDialogRechargeInGame = "open_dialog_recharge_in_game";
    public final static String jumpPushScoreRoom = "jump_push_score_room";
    public final static String closeRechargeDialogInGame = "close_recharge_dialog_in_game";
    public final static String netConnection = "net_connection";
    public final static String openDialogRechargeSelectPaywayDialog = "open_dialog_recharge_select_payway_dialog";
    public final static String returnHome = "return_home";
    public final static String openRechargePage = "open_recharge_page";
    /**
     * room_message is a prefix of room_message_quit and room_message_finish. Only whole-string
     * equality keeps these three codes apart.
     */
    public final static String roomMessage = "room_message";
    public final static String openRechargePayChannelSellect = "open_recharge_pay_channel_sellect";
    public final static String gameOtherStartGame = "game_other_start_game";
    public final static String openDialogRechargePage = "open_dialog_recharge_page";
    public final static String gameOtherFinishGame = "game_other_finish_game";
    /**
     * Success and fail are two distinct recharge codes, so a handler for the end of a recharge
     * needs both.
     */
    public final static String rechargeRechargeSuccess = "recharge_recharge_success";
    public final static String gameJoinGroup = "game_join_group";
    public final static String rechargeRechargeFail = "recharge_recharge_fail";
    public final static String gameQuitGroup = "game_quit_group";
    public final static String activityFishCharge = "activity_fish_charge";
    public final static String gameResultShare = "game_result_share";
    /**
     * The fast-recharge codes come in a diamond form and a gold form.
     */
    public final static String rechargeFastDiamond = "recharge_fast_diamond";
    public final static String gameUpdateMachiceStatus = "game_update_machice_status";
    public final static String rechargeFastGold = "recharge_fast_gold";

    public final static String globalMachiceListRefreshData = "global_machice_list_refresh_data";
    public final static String outsideBackOpenApp = "outside_back_open_app";

    /**
     * Add, delete and modify are three separate address codes. AddressActionEvent can carry just a
     * code, or a code with a list slot and an AddressInfo.
     */
    public final static String addressAdd = "address_add";
    public final static String mainRelogin = "main_relogin";
    public final static String gameOtherHandUpFinishGame = "game_other_hand_up_finish_game";
    public final static String addressDelete = "address_delete";
    /**
     * The wx_ values form a group spread over these lines: uninstalled, auth denied, user cancel,
     * unsupport, ok, pay status and pay cancel.
     */
    public final static String wxUninstalled = "wx_uninstalled";
    public final static String gameOtherCancleHandUpStartGame = "game_other_cancle_hand_up_start_game";
    public final static String addressModify = "address_modify";
    public final static String wxAuthDenied = "wx_auth_denied";

    /**
     * Several names and values use the spelling notinfication. Match against the constant, because
     * a retyped literal in another spelling would be a different code.
     */
    public final static String globalActionPushResultNotinfication = "global_action_push_result_notinfication";
    /**
     * product_exchange_success is a prefix of product_exchange_success_ack, so a startsWith check
     * would catch both codes.
     */
    public final static String productExchangeSuccess = "product_exchange_success";
    public final static String wxUserCancel = "wx_user_cancel";
    public final static String globalActionCashPushResultNotinfication = "global_action_cash_push_result_notinfication";
    public final static String productExchangeSuccessAck = "product_exchange_success_ack";
    public final static String wxUnsupport = "wx_unsupport";
    public final static String globalActionBookMachinePushResultNotinfication = "global_action_book_machine_push_result_notinfication";
    public final static String userProfileChange = "user_profile_change";
    public final static String wxOk = "wx_ok";
    public final static String globalActionPinballResultNotinfication = "global_action_pinball_result_notinfication";
    /**
     * The config refresh and the user-info refresh below both end in _load_local but are separate
     * codes.
     */
    public final static String configRefreshLoadLocal = "config_refresh_load_local";
    public final static String wxPayStatus = "wx_pay_status";
    public final static String globalActionWwjResultNotinfication = "global_action_wwj_result_notinfication";
    public final static String userInfoRefreshLoadLocal = "user_info_refresh_load_local";
    public final static String wxPayCancel = "wx_pay_cancel";

    public final static String globalActionHwResultNotinfication = "global_action_hw_result_notinfication";


    public final static String userInfoUpdatePwdSuccess = "user_info_update_pwd_success";
    public final static String payFinish = "pay_finish";


    /**
     * global_action_hw_result_notinfication is a prefix of this tips value, so only whole-string
     * equality tells the two apart.
     */
    public final static String globalActionHwResultNotinficationTips = "global_action_hw_result_notinfication_tips";

    public final static String updateUserBalanceData = "update_user_balance_data";
    /**
     * The value equals the field name exactly; the same holds for logout.
     */
    public final static String login = "login";
    public final static String scoreExchangeGoldSuccessNotinficationTips = "score_exchange_gold_success_notinfication_tips";
    /**
     * The value oncancel has no underscore, unlike the snake case most fields follow, and
     * ondismiss below is the same. Do not derive these two from the field name.
     */
    public final static String onCancel = "oncancel";


    public final static String logout = "logout";
    public final static String cashExchangeDiamondSuccessNotinficationTips = "cash_exchange_diamond_success_notinfication_tips";
    public final static String onDismiss = "ondismiss";

    /**
     * Reload and install are two separate update-service codes that differ only in their middle
     * word.
     */
    public final static String updateServiceReloadApk = "update_service_reload_apk";
    public final static String cashExchangeDiamondGoldSuccessNotinficationTips = "cash_exchange_diamond_gold_success_notinfication_tips";
    public final static String updateServiceInstallApk = "update_service_install_apk";
    public final static String globalActionAdminMsg = "global_action_admin_msg";
    /**
     * 投诉成功，成功代码
     */
    public final static String gameRecordComplainSuccess = "game_record_complain_success";
    public final static String userActionActivityGoldenEgg = "user_action_activity_golden_egg";
    public final static String globalActionCustom = "global_action_custom";
    public final static String userGlobalActionEggResult = "user_global_action_egg_result";
    public final static String homeCloseDialog = "home_close_dialog";

    /** 房间消息,退出 **/
    public final static String roomMessageQuit = "room_message_quit";

    public final static String homeDialogAction = "home_dialog_action";
    public final static String roomMessageFinish = "room_message_finish";
    /**
     * WebSocket连接成功
     */
    public final static String wsocketConnect = "wsocket_connect";

    /**使用预约机器票*/
    public final static String gameUseBookMachineTicket = "game_use_book_machine_ticket";
    /**
     * WebSocket连接失败
     */
    public final static String wsocketDisconnect = "wsocket_disconnect";
    /**是否继续使用预约机器票*/
    public final static String gameContinueUseBookMachineTicket = "game_continue_use_book_machine_ticket";
    /**
     * musicPause and musicOpen below form a pair. notifyMianStopBgMusic further down is a third,
     * distinct code.
     */
    public final static String musicPause = "music_pause";
    /**显示预约机器倒计时*/
    public final static String gameUseBookMachineCutdown = "game_use_book_machine_cutdown";

    public final static String musicOpen = "music_open";
    /**使用预约机器票的过程中充值*/
    public final static String gameUseBookMachineTicketRechargeChange = "game_use_book_machine_ticket_recharge_change";
    /**停止背景音乐*/
    public final static String notifyMianStopBgMusic = "notify_mian_stop_bg_music";
    /**中奖后展示按钮*/
    public final static String gamePushWinningShowBtn = "game_push_winning_show_btn";

    /**
     * Foreground and background are separate codes. Both start with app_change_environment_, so a
     * startsWith check on that prefix matches both.
     */
    public final static String appChangeEnvironmentForeground = "app_change_environment_foreground";
    /**弹出中奖对话框*/
    public final static String gamePushWinningShowDialog = "game_push_winning_show_dialog";

    public final static String appChangeEnvironmentBackground = "app_change_environment_background";
    /** 收到房间英雄榜消息 **/
    public final static String gameHeroRankNewMessage = "game_hero_rank_new_message";
    /**投诉状态改变*/
    public final static String gameRecordComplainStatusChange = "game_record_complain_status_change";
    /**排行数据变化*/
    public final static String gameHeroRankRefreshRoomData = "game_hero_rank_refresh_room_data";
    /**进入主界面*/
    public final static String notifyMianEnterPage = "notify_mian_enter_page";
    /**
     * game_finish is a prefix of game_finish_in_service, so only whole-string equality tells them
     * apart.
     */
    public final static String gameFinish = "game_finish";

}
