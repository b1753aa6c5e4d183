/*
 * Declares the HTTP endpoints the app calls as a Retrofit service, each method turning into one
 * request whose relative path resolves against the base URL given where Retrofit builds this
 * interface. Most calls return an RxJava Observable of BaseBean wrapping the typed payload, and
 * the request is sent when that Observable is subscribed. POST calls send form-encoded fields and
 * GET calls send query parameters; one download takes an absolute URL and streams the body, and
 * one profile call is multipart. The game groups (ball, halloween, pusher, catcher) send the same
 * machine id field to their start, action, finish and info calls, and the halloween and catcher
 * action calls also carry an optid. The later part re-declares many endpoints under the names the
 * model classes use, so one path and field set can appear under two method names.
 */
package com.ql.prizeclaw.engine.http;

import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ChatBean;
import com.ql.prizeclaw.mvp.model.bean.HuopinMsg;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.bean.StartPageInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.ActConfigBean;
import com.ql.prizeclaw.mvp.model.entiy.AddrRegionBean;
import com.ql.prizeclaw.mvp.model.entiy.AddressList;
import com.ql.prizeclaw.mvp.model.entiy.AppealProblem;
import com.ql.prizeclaw.mvp.model.entiy.BalanceRecord;
import com.ql.prizeclaw.mvp.model.entiy.BannerConfigBean;
import com.ql.prizeclaw.mvp.model.entiy.BookMachineTicketConut;
import com.ql.prizeclaw.mvp.model.entiy.BookMachineTicketMessage;
import com.ql.prizeclaw.mvp.model.entiy.CashRecord;
import com.ql.prizeclaw.mvp.model.entiy.CompetitorBean;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.DeliveryProgressInfo;
import com.ql.prizeclaw.mvp.model.entiy.ExchangeResult;
import com.ql.prizeclaw.mvp.model.entiy.GameBoxResultBean;
import com.ql.prizeclaw.mvp.model.entiy.GameHalloweenGameBean;
import com.ql.prizeclaw.mvp.model.entiy.GameHwOdds;
import com.ql.prizeclaw.mvp.model.entiy.GameHwStartBean;
import com.ql.prizeclaw.mvp.model.entiy.GamePinballGameBean;
import com.ql.prizeclaw.mvp.model.entiy.GamePlayerInfo;
import com.ql.prizeclaw.mvp.model.entiy.GamePushGoldBean;
import com.ql.prizeclaw.mvp.model.entiy.GamePushStartBean;
import com.ql.prizeclaw.mvp.model.entiy.GameRecordInfo;
import com.ql.prizeclaw.mvp.model.entiy.GameRecordListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;
import com.ql.prizeclaw.mvp.model.entiy.GameWWJRoomData;
import com.ql.prizeclaw.mvp.model.entiy.GameWWJStartGameInfo;
import com.ql.prizeclaw.mvp.model.entiy.HomeMessageResponse;
import com.ql.prizeclaw.mvp.model.entiy.InviteBean;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.model.entiy.MessageInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.MyPackage;
import com.ql.prizeclaw.mvp.model.entiy.NewYearSignInConfig;
import com.ql.prizeclaw.mvp.model.entiy.PayBean;
import com.ql.prizeclaw.mvp.model.entiy.PayInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.PushGlodenEggResult;
import com.ql.prizeclaw.mvp.model.entiy.QuestionInfo;
import com.ql.prizeclaw.mvp.model.entiy.RemindBean;
import com.ql.prizeclaw.mvp.model.entiy.RepairProblem;
import com.ql.prizeclaw.mvp.model.entiy.ShareRequestResult;
import com.ql.prizeclaw.mvp.model.entiy.StoreInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.StoreListGroup;
import com.ql.prizeclaw.mvp.model.entiy.StoreProductInfo;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.model.entiy.UserPhoneInfo;
import com.ql.prizeclaw.mvp.model.entiy.VersionConfig;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawInfo;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawRecord;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 服务端 HTTP 接口
 */
public interface ApiServer {

    // 游戏接口
    @FormUrlEncoded
    @POST("ball/game/bet")
    Observable<BaseBean<GamePinballGameBean>> betBallGame(@Field("bmid") int bmid,
            @Field("gold") int gold);

    /**
     * Posts only the bmid field; like the other ball game calls, the reply is decoded as
     * GamePinballGameBean, so one bean type has to cover bet, drop, launch, start and finish
     * replies.
     */
    @FormUrlEncoded
    @POST("ball/game/drop")
    Observable<BaseBean<GamePinballGameBean>> dropBallGame(@Field("bmid") int bmid);

    /**
     * Sends the same single bmid field as startBallGame and dropBallGame; only the path tells the
     * server which step this is.
     */
    @FormUrlEncoded
    @POST("ball/game/finish")
    Observable<BaseBean<GamePinballGameBean>> finishBallGame(@Field("bmid") int bmid);

    /**
     * A GET, so bmid goes into the query string, e.g. bmid 5 gives ball/game/player_info?bmid=5
     * resolved against the base URL.
     */
    @GET("ball/game/player_info")
    Observable<BaseBean<GamePlayerInfo>> getBallPlayerInfo(@Query("bmid") int bmid);

    /**
     * power is sent as the decimal text of the int next to bmid, e.g. bmid=5&power=80; nothing
     * here limits its range.
     */
    @FormUrlEncoded
    @POST("ball/game/launch")
    Observable<BaseBean<GamePinballGameBean>> launchBallGame(@Field("bmid") int bmid,
            @Field("power") int power);

    /**
     * Posts bmid alone; the bet amount travels separately through betBallGame's gold field, not in
     * this request.
     */
    @FormUrlEncoded
    @POST("ball/game/start")
    Observable<BaseBean<GamePinballGameBean>> startBallGame(@Field("bmid") int bmid);

    /**
     * Reads one ball room by bmid; the pusher and halloween groups use the same GameRoomInfo
     * payload type for their room info.
     */
    @GET("ball/rooms/info")
    Observable<BaseBean<GameRoomInfo>> getBallRoomInfo(@Query("bmid") int bmid);

    /**
     * Paged list: page and limit are both sent on every call, e.g. page=2&limit=20 asks for the
     * second page of twenty rooms.
     */
    @GET("ball/rooms/list")
    Observable<BaseBean<ListEntiy<GameRoomInfo>>> getBallRoomList(@Query("page") int page,
            @Query("limit") int limit);

    /**
     * The payload is typed as Object, so callers get whatever structure the converter produces,
     * with no dedicated bean to rely on.
     */
    @GET("ball/rooms/status")
    Observable<BaseBean<Object>> getBallRoomStatus(@Query("bmid") int bmid);

    /**
     * Paged like getBallRoomList, with page and limit sent as query parameters and a ListEntiy of
     * GameRecordInfo returned.
     */
    @GET("ball/records")
    Observable<BaseBean<ListEntiy<GameRecordInfo>>> getBallRecords(
            @Query("page") int page,
            @Query("limit") int limit);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL, so with a base ending in api/ this requests /rooms/list rather than
     * api/rooms/list, unlike every other relative path here.
     */
    @GET("/rooms/list")
    Observable<BaseBean<ListEntiy<GameRoomInfo>>> getRoomList(@Query("page") int page,
            @Query("limit") int limit);

    /**
     * Sends no parameters at all; getUser hits the same users/info path but adds a uuid query.
     */
    @GET("users/info")
    Observable<BaseBean<UserInfo_>> getUserInfo();

    /**
     * Both recharge_type and price are plain ints sent as form fields; the reply carries no typed
     * payload.
     */
    @FormUrlEncoded
    @POST("orders/pay_cash")
    Observable<BaseBean<Object>> payCash(@Field("recharge_type") int recharge_type,
            @Field("price") int price);

    /**
     * Looks up a ball record by optid and returns the same GamePinballGameBean shape the live game
     * calls return.
     */
    @GET("ball/records/query")
    Observable<BaseBean<GamePinballGameBean>> queryBallRecord(@Query("optid") int optid);

    /**
     * classify selects which group of issues is returned; it is always sent because it is a
     * primitive int.
     */
    @GET("config/issue")
    Observable<BaseBean<ListEntiy<QuestionInfo>>> getIssues(@Query("classify") int classify);

    /**
     * Same request as gameDetail, so both have to follow any change to this endpoint's parameters.
     */
    @GET("config/get_appeals_settings")
    Observable<BaseBean<ListEntiy<AppealProblem>>> getAppealSettings(@Query("classify") int classify);

    /**
     * Posts busid and miid; gameStart sends exactly this request under another name.
     */
    @FormUrlEncoded
    @POST("machine/issues/commit")
    Observable<BaseBean<Object>> commitMachineIssue(
            @Field("busid") int busid,
            @Field("miid") int miid);

    /**
     * reason is free text; Retrofit percent-encodes it as UTF-8 in the form body, so spaces and
     * non-ASCII characters arrive intact. bgrid names the ball record.
     */
    @FormUrlEncoded
    @POST("ball/records/appeal")
    Observable<BaseBean<Object>> appealBallRecord(
            @Field("reason") String reason,
            @Field("bgrid") int bgrid);

    /**
     * The pusher form of the appeal: reason plus prid, the same request as getPushGameByCode.
     */
    @FormUrlEncoded
    @POST("pusher/records/appeal")
    Observable<BaseBean<Object>> appealPusherRecord(
            @Field("reason") String reason,
            @Field("prid") int prid);

    /**
     * The catcher form of the appeal: reason plus crid, the same request as getWwjGameByCode.
     */
    @FormUrlEncoded
    @POST("catcher/records/appeal")
    Observable<BaseBean<Object>> appealCatcherRecord(
            @Field("reason") String reason,
            @Field("crid") int crid);

    /**
     * The Java parameter is named query but is sent as the ssid query parameter.
     */
    @GET("pusher/roll/nums")
    Observable<BaseBean<BookMachineTicketConut>> getPusherRollNums(
            @Query("ssid") String query);

    /**
     * Like getPusherRollNums, this sends ssid taken from a parameter named query.
     */
    @GET("pusher/roll/overtime_popup")
    Observable<BaseBean<BookMachineTicketMessage>> getPusherOvertimePopup(
            @Query("ssid") String query);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * Takes no parameters and returns the app-wide ConfigInfoBean.
     */
    @GET("config/get_config")
    Observable<BaseBean<ConfigInfoBean>> getConfig();

    /**
     * Same request as regionList; returns the AddrRegionBean used to fill province, city and
     * district choices.
     */
    @GET("config/get_region")
    Observable<BaseBean<AddrRegionBean>> getRegionConfig();

    /**
     * Same request as activityAll.
     */
    @GET("config/get_activity")
    Observable<BaseBean<ActConfigBean>> getActivityConfig();

    /**
     * Returns VersionConfig with no parameters; the app's own version is not sent here.
     */
    @GET("config/get_version")
    Observable<BaseBean<VersionConfig>> getVersionConfig();

    /**
     * Fetches StartPageInfoBean from config/column_item with no parameters.
     */
    @GET("config/column_item")
    Observable<BaseBean<StartPageInfoBean>> getColumnItems();

    /**
     * Posts the code as the scode field; the reply is the same InviteBean type that getParentUser
     * reads.
     */
    @FormUrlEncoded
    @POST("users/bind_scode")
    Observable<BaseBean<InviteBean>> bindInviteCode(
            @Field("scode") String code
    );

    /**
     * Reads the InviteBean for the signed-in user with no parameters.
     */
    @GET("users/parent")
    Observable<BaseBean<InviteBean>> getParentUser();

    /**
     * The halloween group keys every call by hmid, as the ball group uses bmid.
     */
    @GET("halloween/game/player_info")
    Observable<BaseBean<GamePlayerInfo>> getHalloweenPlayerInfo(@Query("hmid") int hmid);

    /**
     * Starts a halloween round with hmid, location and odds; the later halloween calls each send
     * an optid besides hmid and location.
     */
    @FormUrlEncoded
    @POST("halloween/game/start")
    Observable<BaseBean<GameHwStartBean>> startHalloweenGame(
            @Field("hmid") int hmid, @Field("location") int location, @Field("odds") int odds);

    /**
     * status is posted as a plain int next to optid and location; the reply is the shared
     * GameHalloweenGameBean.
     */
    @FormUrlEncoded
    @POST("halloween/game/auto")
    Observable<BaseBean<GameHalloweenGameBean>> autoHalloweenGame(
            @Field("hmid") int hmid,
            @Field("optid") int optid,
            @Field("status") int status,
            @Field("location") int location);

    /**
     * Sends hmid, optid and location, the same three fields as score and finish; only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("halloween/game/launch")
    Observable<BaseBean<GameHalloweenGameBean>> launchHalloweenGame(
            @Field("hmid") int hmid,
            @Field("optid") int optid,
            @Field("location") int location);

    /**
     * Same field set as launchHalloweenGame and finishHalloweenGame.
     */
    @FormUrlEncoded
    @POST("halloween/game/score")
    Observable<BaseBean<GameHalloweenGameBean>> scoreHalloweenGame(
            @Field("hmid") int hmid,
            @Field("optid") int optid,
            @Field("location") int location);

    /**
     * action is a free string, sent next to optid and location, as moveHalloweenGame also does.
     */
    @FormUrlEncoded
    @POST("halloween/game/weapon")
    Observable<BaseBean<GameHalloweenGameBean>> useHalloweenWeapon(
            @Field("hmid") int hmid,
            @Field("optid") int optid,
            @Field("action") String action,
            @Field("location") int location);

    /**
     * Closes a halloween round using the same three fields as launch and score.
     */
    @FormUrlEncoded
    @POST("halloween/game/finish")
    Observable<BaseBean<GameHalloweenGameBean>> finishHalloweenGame(
            @Field("hmid") int hmid,
            @Field("optid") int optid,
            @Field("location") int location);

    /**
     * Same fields as useHalloweenWeapon, including the action string; only the path differs.
     */
    @FormUrlEncoded
    @POST("halloween/game/move")
    Observable<BaseBean<GameHalloweenGameBean>> moveHalloweenGame(
            @Field("hmid") int hmid,
            @Field("optid") int optid,
            @Field("action") String action,
            @Field("location") int location);

    /**
     * Returns a ListEntiy of GameHwOdds by ssid; the odds int sent to halloween/game/start is a
     * separate field chosen by the caller.
     */
    @GET("halloween/odds")
    Observable<BaseBean<ListEntiy<GameHwOdds>>> getHalloweenOdds(@Query("ssid") String ssid);

    /**
     * Reads one halloween room by hmid, decoded into the shared GameRoomInfo.
     */
    @GET("halloween/rooms/info")
    Observable<BaseBean<GameRoomInfo>> getHalloweenRoomInfo(@Query("hmid") int hmid);
    /**
     * Payload typed as Object, as in the ball and pusher status calls.
     */
    @GET("halloween/rooms/status")
    Observable<BaseBean<Object>> getHalloweenRoomStatus(@Query("hmid") int hmid);
    /**
     * Paged list of halloween rooms using page and limit.
     */
    @GET("halloween/rooms/list")
    Observable<BaseBean<ListEntiy<GameRoomInfo>>> getHalloweenRoomList(
            @Query("page") int page, @Query("limit") int limit);
    /**
     * Unlike the other appeal calls, this one sends apid as well as the reason and record id hrid.
     */
    @FormUrlEncoded
    @POST("halloween/records/appeal")
    Observable<BaseBean<Object>> appealHalloweenRecord(
            @Field("reason") String reason,
            @Field("hrid") int hrid,
            @Field("apid") int apid);
    /**
     * Decoded as GameRecordListEntiy, not the ListEntiy the other game record lists use, so its
     * paging fields may differ.
     */
    @GET("halloween/records/list")
    Observable<BaseBean<GameRecordListEntiy<GameRecordInfo>>> getHalloweenRecords(
            @Query("page") int page, @Query("limit") int limit);

    // 推币机
    @FormUrlEncoded
    @POST("pusher/game/start")
    Observable<BaseBean<GamePushStartBean>> startPusherGame(@Field("pmid") int gameId, @Field("use_roll") int useTicket);

    /**
     * Same path as startPusherGame, but use_roll is left out of the form entirely rather than sent
     * as 0.
     */
    @FormUrlEncoded
    @POST("pusher/game/start")
    Observable<BaseBean<GamePushStartBean>> startPusherGameOnly(@Field("pmid") int gameId);

    // 多次推
    @FormUrlEncoded
    @POST("pusher/game/multi_push")
    Observable<BaseBean<GamePushGoldBean>> multiPushPusherGame(@Field("pmid") int gameId);

    // 推
    @FormUrlEncoded
    @POST("pusher/game/push")
    Observable<BaseBean<GamePushGoldBean>> pushPusherGame(@Field("pmid") int gameId);

    // 请求返回值
    @FormUrlEncoded
    @POST("pusher/game/query")
    Observable<BaseBean<GamePushGoldBean>> queryPusherGame(@Field("pmid") int gameId);

    /**
     * Posts pmid alone and returns GamePushGoldBean, the same reply type as push and query.
     */
    @FormUrlEncoded
    @POST("pusher/game/finish")
    Observable<BaseBean<GamePushGoldBean>> finishPusherGame(@Field("pmid") int gameId);

    /**
     * Posts pmid to pusher/roll/push with an untyped reply; getPushStatus sends this exact
     * request.
     */
    @FormUrlEncoded
    @POST("pusher/roll/push")
    Observable<BaseBean<Object>> pushPusherRoll(@Field("pmid") int gameId);

    /**
     * Returns GamePushStartBean, the type pusher/game/start returns, rather than a push result.
     */
    @FormUrlEncoded
    @POST("pusher/roll/continue")
    Observable<BaseBean<GamePushStartBean>> continuePusherRoll(@Field("pmid") int gameId);

    /**
     * Posts only pmid; the same request as getPushConfig.
     */
    @FormUrlEncoded
    @POST("pusher/game/operate")
    Observable<BaseBean<Object>> operatePusherGame(@Field("pmid") int gameId);

    // 获取游戏的状态
    @GET("pusher/rooms/status")
    Observable<BaseBean<Object>> getPusherRoomStatus(@Query("pmid") int rid);

    // 维持Alive
    @FormUrlEncoded
    @POST("pusher/keep/apply")
    Observable<BaseBean<GamePushGoldBean>> applyPusherKeep(@Field("ksid") int keepsignId,
            @Field("pmid") int rid);

    // 取消维持
    @FormUrlEncoded
    @POST("pusher/keep/cancel")
    Observable<BaseBean<GamePushStartBean>> cancelPusherKeep(@Field("pmid") int gameId);

    // 礼物盒子
    @FormUrlEncoded
    @POST("activity/pusher/box")
    Observable<BaseBean<GameBoxResultBean>> openPusherBox(@Field("prid") int prid);

    /**
     * Sends both pmid (from the parameter rid) and prid; activityPrize and getPushRound post the
     * same fields.
     */
    @FormUrlEncoded
    @POST("activity/pusher_hero")
    Observable<BaseBean<Object>> activatePusherHero(@Field("pmid") int rid, @Field("prid") int prid);

    // 推金币玩家信息
    @GET("pusher/game/player_info")
    Observable<BaseBean<GamePlayerInfo>> getPusherPlayerInfo(@Query("pmid") int rid);

    // 推金币列表
    @GET("pusher/rooms/list")
    Observable<BaseBean<ListEntiy<GameRoomInfo>>> getPusherRoomList(@Query("page") int page,
            @Query("limit") int limit);

    // 信息
    @GET("pusher/rooms/info")
    Observable<BaseBean<GameRoomInfo>> getPusherRoomInfo(@Query("pmid") int rid);

    // 推金币记录
    @GET("pusher/records")
    Observable<BaseBean<ListEntiy<GameRecordInfo>>> getPusherRecords(@Query("page") int page,
            @Query("limit") int limit);

    /**
     * Creates an order from good_name alone and returns a PayBean, the same type createPayOrder
     * returns.
     */
    @FormUrlEncoded
    @POST("orders/order_good")
    Observable<BaseBean<PayBean>> createGoodOrder(@Field("good_name") String goodName);

    /**
     * goid and channel are strings while price and recharge_type are ints; the PayBean reply is
     * what getPayStatus later needs, given its out_trade_no and channel.
     */
    @FormUrlEncoded
    @POST("orders/pay")
    Observable<BaseBean<PayBean>> createPayOrder(@Field("price") int price,
            @Field("goid") String goid,
            @Field("recharge_type") int recharge_type,
            @Field("channel") String channel);

    /**
     * Takes the trade number and the same channel string that was used for createPayOrder.
     */
    @FormUrlEncoded
    @POST("orders/pay_status")
    Observable<BaseBean<PayInfoBean>> getPayStatus(@Field("out_trade_no") String out_trade_no,
            @Field("channel") String channel);

    /**
     * The parameter named wechat is posted as the openid field.
     */
    @FormUrlEncoded
    @POST("users/wx_openid")
    Observable<BaseBean<Object>> bindWxOpenid(
            @Field("openid") String wechat
    );

    /**
     * Same path as bindWxOpenid but a GET; here the parameter named wechat is sent as the ssid
     * query.
     */
    @GET("users/wx_openid")
    Observable<BaseBean<Object>> getWxOpenid(
            @Query("ssid") String wechat
    );

    /**
     * Asks for an auth code for the phone; bindPhone and the phone-code login then send that code
     * back as auth_code.
     */
    @FormUrlEncoded
    @POST("users/apply_authcode")
    Observable<BaseBean<Object>> applyAuthCode(
            @Field("phone") String phone
    );

    /**
     * Binds the phone that received the auth code to the signed-in account.
     */
    @FormUrlEncoded
    @POST("users/bind_phone")
    Observable<BaseBean<Object>> bindPhone(
            @Field("phone") String phone,
            @Field("auth_code") String auth_code
    );

    /**
     * Login with the phone and the SMS auth code sent to it, on the same users/login path.
     */
    @FormUrlEncoded
    @POST("users/login")
    Observable<BaseBean<LoginUserInfo>> loginWithPhoneCode(
            @Field("type") int type,
            @Field("platform") int platform,
            @Field("push_token") String push_token,
            @Field("cne") String cne,
            @Field("android_id") String android_id,
            @Field("system_version") String system_version,
            @Field("app_version") String app_version,
            @Field("phone_model") String phone_model,
            @Field("phone_brand") String phone_brand,
            @Field("phone_name") String phone_name,
            @Field("phone") String phone,
            @Field("auth_code") String auth_code
    );

    /**
     * Also posts to users/login; compared with loginWithPhoneCode it adds mac_address and uuid,
     * drops app_version and phone_brand, and sends password instead of auth_code, so the type
     * value and field set tell the server which login this is.
     */
    @FormUrlEncoded
    @POST("users/login")
    Observable<BaseBean<LoginUserInfo>> loginWithPassword(
            @Field("type") int type,
            @Field("platform") int platform,
            @Field("push_token") String push_token,
            @Field("cne") String cne,
            @Field("android_id") String android_id,
            @Field("mac_address") String mac_address,
            @Field("uuid") String uuid,
            @Field("system_version") String system_version,
            @Field("phone_model") String phone_model,
            @Field("phone_name") String phone_name,
            @Field("phone") String phone,
            @Field("password") String password
    );

    /**
     * A users/login variant with code and wx_appid and no phone field at all.
     */
    @FormUrlEncoded
    @POST("users/login")
    Observable<BaseBean<LoginUserInfo>> loginWithAuthCode(
            @Field("type") int type,
            @Field("platform") int platform,
            @Field("push_token") String push_token,
            @Field("code") String code,
            @Field("cne") String cne,
            @Field("android_id") String android_id,
            @Field("mac_address") String mac_address,
            @Field("uuid") String uuid,
            @Field("system_version") String system_version,
            @Field("phone_model") String phone_model,
            @Field("phone_name") String phone_name,
            @Field("wx_appid") String wx_appid
    );

    /**
     * A GET on the users/login path with only the phone query; the reply is untyped.
     */
    @GET("users/login")
    Observable<BaseBean<Object>> checkLoginPhone(
            @Query("phone") String phone
    );

    /**
     * The account calls of mvp.model.Impl.UserModelImpl that no screen makes.
     */
    @GET("users/info")
    Observable<BaseBean<UserInfo_>> getUser(
            @Query("uuid") String uuid
    );

    /**
     * Another users/login post; it carries account_id, token and profile fields and, unlike the
     * device logins above, no platform field.
     */
    @FormUrlEncoded
    @POST("users/login")
    Observable<BaseBean<LoginUserInfo>> loginByPassword(
            @Field("type") int type,
            @Field("account_id") String accountId,
            @Field("token") String token,
            @Field("name") String name,
            @Field("nickname") String nickname,
            @Field("icon") String icon,
            @Field("sex") String sex,
            @Field("district") String district,
            @Field("area_id") String areaId,
            @Field("language") String language,
            @Field("version") String version,
            @Field("factory") String factory
    );

    /**
     * Untyped login configuration fetched with no parameters.
     */
    @GET("config/get_login_config")
    Observable<BaseBean<Object>> getLoginConfig();

    /**
     * Posts sms_code with account_id and nickname to users/login and returns LoginUserInfo like
     * the other logins.
     */
    @FormUrlEncoded
    @POST("users/login")
    Observable<BaseBean<LoginUserInfo>> sendLoginCode(
            @Field("type") int type,
            @Field("account_id") String accountId,
            @Field("nickname") String nickName,
            @Field("sms_code") String smsCode
    );

    /**
     * Sends page and type but no limit, so the page size is the server's own.
     */
    @GET("users/records")
    Observable<BaseBean<Object>> getUserRecords(
            @Query("page") int page,
            @Query("type") int type
    );

    /**
     * Takes no parameters and returns an untyped payload.
     */
    @GET("users/settings")
    Observable<BaseBean<Object>> getUserSettings();

    /**
     * The limit query comes from a parameter named count, e.g. page=1&type=0&limit=20.
     */
    @GET("users/page")
    Observable<BaseBean<Object>> getUserPage(
            @Query("page") int page,
            @Query("type") int type,
            @Query("limit") int count
    );

    /**
     * Paged by page and type only, like getUserRecords.
     */
    @GET("users/balance")
    Observable<BaseBean<Object>> getUserBalance(
            @Query("page") int page,
            @Query("type") int type
    );

    /**
     * Posts platform and type ints plus target, code and profile strings; the reply is untyped.
     */
    @FormUrlEncoded
    @POST("users/bind_account")
    Observable<BaseBean<Object>> bindAccount(
            @Field("platform") int platform,
            @Field("type") int type,
            @Field("target") String target,
            @Field("code") String code,
            @Field("name") String name,
            @Field("nickname") String nickname,
            @Field("icon") String icon,
            @Field("sex") String sex,
            @Field("district") String district,
            @Field("area_id") String areaId,
            @Field("language") String language,
            @Field("version") String version
    );

    /**
     * birthday is sent as an int, not a date string; the reply is the LoginUserInfo type the login
     * calls return.
     */
    @FormUrlEncoded
    @POST("users/profile")
    Observable<BaseBean<LoginUserInfo>> submitProfile(
            @Field("sex") int sex,
            @Field("birthday") int birthday,
            @Field("name") String name,
            @Field("qq") String qq,
            @Field("wechat") String wechat,
            @Field("country") String country,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("address") String address,
            @Field("mobile") String mobile,
            @Field("nickname") String nickname
    );

    /**
     * Looks a user up by code and decodes the reply into UserInfo_, as getUserInfo does.
     */
    @GET("users/by_code")
    Observable<BaseBean<UserInfo_>> getUserByCode(
            @Query("code") String code
    );

    /**
     * Sends the ip string as a query parameter with an untyped reply.
     */
    @GET("users/location")
    Observable<BaseBean<Object>> getUserLocation(
            @Query("ip") String ip
    );

    /**
     * Posts account_id and account_token as form fields.
     */
    @FormUrlEncoded
    @POST("users/account")
    Observable<BaseBean<Object>> submitAccount(
            @Field("account_id") String accountId,
            @Field("account_token") String accountToken
    );

    /**
     * Paged by page and type with no limit, like getUserRecords.
     */
    @GET("users/tasks")
    Observable<BaseBean<Object>> getUserTasks(
            @Query("page") int page,
            @Query("type") int type
    );

    /**
     * A single key query with an untyped reply.
     */
    @GET("users/check_account")
    Observable<BaseBean<Object>> checkAccount(
            @Query("key") String key
    );

    /**
     * The data string goes into the query string, so Retrofit percent-encodes any reserved
     * characters in it.
     */
    @GET("users/captcha")
    Observable<BaseBean<Object>> getCaptcha(
            @Query("data") String data
    );

    /**
     * Carries the same device fields as loginWithPassword, adding auth_code and omitting the type
     * field.
     */
    @FormUrlEncoded
    @POST("users/register")
    Observable<BaseBean<LoginUserInfo>> registerUser(
            @Field("platform") int platform,
            @Field("push_token") String push_token,
            @Field("cne") String cne,
            @Field("android_id") String android_id,
            @Field("mac_address") String mac_address,
            @Field("uuid") String uuid,
            @Field("system_version") String system_version,
            @Field("phone_model") String phone_model,
            @Field("phone_name") String phone_name,
            @Field("auth_code") String auth_code,
            @Field("phone") String phone,
            @Field("password") String password
    );

    /**
     * Needs the auth code sent to the phone together with the new password; returns LoginUserInfo.
     */
    @FormUrlEncoded
    @POST("users/reset_password")
    Observable<BaseBean<LoginUserInfo>> resetPassword(
            @Field("platform") int platform,
            @Field("auth_code") String auth_code,
            @Field("phone") String phone,
            @Field("password") String password
    );

    /**
     * Sends both old and new password as form fields.
     */
    @FormUrlEncoded
    @POST("users/update_password")
    Observable<BaseBean<LoginUserInfo>> updatePassword(
            @Field("old_password") String old_password,
            @Field("new_password") String new_password
    );

    /**
     * Shares address/edit with addAddress and editAddress; this one sends only daid and is_delete,
     * with no address fields. addressPage sends the same request.
     */
    @FormUrlEncoded
    @POST("address/edit")
    Observable<BaseBean<Object>> deleteAddress(@Field("daid") int addressId, @Field("is_delete") int isDelete);

    /**
     * Same request as defaultAddress; the whole AddressList comes back and nothing here filters
     * it.
     */
    @GET("address/list")
    Observable<BaseBean<AddressList>> getAddressList();

    /**
     * Exchanges pid for delivery to a phone number; exchangeProductToAddress posts to the same
     * path with daid instead.
     */
    @FormUrlEncoded
    @POST("products/exchange")
    Observable<BaseBean<ExchangeResult>> exchangeProduct(
            @Field("pid") int pid,
            @Field("exchange_phone") String phone
    );

    /**
     * The same request as getStoreCategory, despite that method's name.
     */
    @FormUrlEncoded
    @POST("products/exchange")
    Observable<BaseBean<ExchangeResult>> exchangeProductToAddress(
            @Field("pid") int pid,
            @Field("daid") int addId
    );

    /**
     * Returns the user's phone as UserPhoneInfo with no parameters.
     */
    @GET("users/get_phone")
    Observable<BaseBean<UserPhoneInfo>> getUserPhone();

    /**
     * Paged by page and limit, returning a ListEntiy of CashRecord.
     */
    @GET("users/cash_records")
    Observable<BaseBean<ListEntiy<CashRecord>>> getCashRecords(@Query("page") int page,
            @Query("limit") int limit);

    /**
     * Same request as activityList.
     */
    @GET("pack/my")
    Observable<BaseBean<ListEntiy<MyPackage>>> getMyPackages(@Query("page") int page,
            @Query("limit") int limit);

    /**
     * Looks a package up by poid; getDollsInfo reads the same DeliveryProgressInfo type but by
     * coid.
     */
    @GET("pack/info")
    Observable<BaseBean<DeliveryProgressInfo>> getPackInfo(@Query("poid") int poid);

    /**
     * With no daid in the form, this call posts the address fields and is_prior to address/edit.
     */
    @FormUrlEncoded
    @POST("address/edit")
    Observable<BaseBean<Object>> addAddress(
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("province") String province,
            @Field("city") String receipeCity,
            @Field("district") String area,
            @Field("address") String addr,
            @Field("is_prior") int is_prior
    );

    /**
     * Sends daid together with every address field; updateAddress posts the identical form.
     */
    @FormUrlEncoded
    @POST("address/edit")
    Observable<BaseBean<Object>> editAddress(
            @Field("daid") int addressId,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("province") String province,
            @Field("city") String receipeCity,
            @Field("district") String area,
            @Field("address") String addr,
            @Field("is_prior") int is_prior
    );

    /**
     * Confirms the delivery address with three ids, poid, coid and daid, all of which are always
     * sent.
     */
    @FormUrlEncoded
    @POST("pack/confirm_address")
    Observable<BaseBean<Object>> confirmPackAddress(@Field("poid") int packageId,
            @Field("coid") int orderId,
            @Field("daid") int addrId);

    /**
     * Multipart body: ssid and nickname go in the URL query rather than as parts, and the file is
     * the only part, so the MultipartBody.Part passed in must carry its own form name.
     */
    @Multipart
    @POST("users/profile")
    Observable<BaseBean<LoginUserInfo>> uploadProfile(@Query("ssid") String ssid,
            @Query("nickname") String nickname,
            @Part MultipartBody.Part file);

    /**
     * Same users/profile path as uploadProfile, but form-encoded with ssid and nickname and no
     * file.
     */
    @FormUrlEncoded
    @POST("users/profile")
    Observable<BaseBean<LoginUserInfo>> updateProfile(@Field("ssid") String ssid,
            @Field("nickname") String nickname);

    /**
     * classify is an Integer, so a null value is left out of the URL, e.g. null, 1, 20 gives
     * products/list?page=1&limit=20.
     */
    @GET("products/list")
    Observable<BaseBean<ListEntiy<StoreInfoBean>>> getStoreProductList(
            @Query("classify") Integer classify, @Query("page") int page, @Query("limit") int limit);

    /**
     * The product groups are read with no parameters; getStoreList sends this same request.
     */
    @GET("products/classify")
    Observable<BaseBean<ListEntiy<StoreListGroup>>> getProductClassify();

    /**
     * type is an Integer and is left out when null; the limit query comes from a parameter named
     * size.
     */
    @GET("messages/info")
    Observable<BaseBean<ListEntiy<MessageInfoBean>>> getMessageList(
            @Query("type") Integer type, @Query("page") int page, @Query("limit") int size);

    /**
     * Paged list of MyPackage, the same element type getMyPackages returns.
     */
    @GET("pack/dolls")
    Observable<BaseBean<ListEntiy<MyPackage>>> getDolls(@Query("page") int page,
            @Query("limit") int limit);

    /**
     * Keyed by coid, while getPackInfo uses poid for the same payload type.
     */
    @GET("pack/dolls/info")
    Observable<BaseBean<DeliveryProgressInfo>> getDollsInfo(@Query("coid") int id);

    /**
     * Paged balance records with no currency filter.
     */
    @GET("users/flow_record")
    Observable<BaseBean<ListEntiy<BalanceRecord>>> getFlowRecords(@Query("page") int page,
            @Query("limit") int limit);

    /**
     * Adds currency_type, taken from the parameter coin_type, to the paging of getFlowRecords.
     */
    @GET("users/new_flow_record")
    Observable<BaseBean<ListEntiy<BalanceRecord>>> getNewFlowRecords(@Query("currency_type") int coin_type,
            @Query("page") int page,
            @Query("limit") int limit);

    /**
     * Paged by page and limit, returning WithdrawRecord items.
     */
    @GET("withdraw/records")
    Observable<BaseBean<ListEntiy<WithdrawRecord>>> getWithdrawRecords(@Query("page") int page,
            @Query("limit") int limit);

    /**
     * Returns the list of WithdrawInfo with no parameters.
     */
    @GET("withdraw/settings")
    Observable<BaseBean<ListEntiy<WithdrawInfo>>> getWithdrawSettings();

    /**
     * Posts wid and send_by_openid as ints.
     */
    @FormUrlEncoded
    @POST("withdraw")
    Observable<BaseBean<Object>> withdraw(@Field("wid") int wid,
            @Field("send_by_openid") int send_by_openid);

    /**
     * The account string is posted as wx_account.
     */
    @FormUrlEncoded
    @POST("users/bind_wechat")
    Observable<BaseBean<Object>> bindWechat(@Field("wx_account") String wechat);

    /**
     * Same request as activityRank.
     */
    @GET("activity/index_ranking/info")
    Observable<BaseBean<ListEntiy<CompetitorBean>>> getIndexRankingInfo(
            @Query("ssid") String ssid);

    /**
     * Same request as activityReward.
     */
    @FormUrlEncoded
    @POST("activity/daily_gold/fetch")
    Observable<BaseBean<Object>> fetchDailyGold(@Field("ssid") String ssid);

    /**
     * Same request as activityData.
     */
    @FormUrlEncoded
    @POST("activity/daily_share")
    Observable<BaseBean<Object>> shareDaily(@Field("ssid") String ssid);

    /**
     * Same request as activityItem; the key is posted as cd_key and a RemindBean comes back.
     */
    @FormUrlEncoded
    @POST("activity/cd_key")
    Observable<BaseBean<RemindBean>> redeemCdKey(
            @Field("cd_key") String code
    );

    /**
     * Same request as activityResult.
     */
    @FormUrlEncoded
    @POST("activity/newyear_sign")
    Observable<BaseBean<NewYearSignInConfig>> signNewYear(@Field("ssid") String ssid);

    /**
     * Same request as activityStatus.
     */
    @GET("activity/newyear_sign/info")
    Observable<BaseBean<NewYearSignInConfig>> getNewYearSignInfo(@Query("ssid") String ssid);

    /**
     * The classify int selects which banner set is returned.
     */
    @GET("banners/list")
    Observable<BaseBean<ListEntiy<BannerConfigBean>>> getBannerList(@Query("classify") int classify);

    /**
     * Same request as getStoreBanner.
     */
    @GET("products/recommend")
    Observable<BaseBean<ListEntiy<StoreInfoBean>>> getRecommendedProducts();

    /**
     * Same request as getStoreDetail.
     */
    @GET("products/info")
    Observable<BaseBean<StoreProductInfo>> getProductInfo(@Query("pid") int productId);

    /**
     * Same request as gameStatus.
     */
    @GET("machine/issues")
    Observable<BaseBean<ListEntiy<RepairProblem>>> getMachineIssues(@Query("classify") int classify);

    /**
     * Posts the ssid being signed out.
     */
    @FormUrlEncoded
    @POST("users/logout")
    Observable<BaseBean<Object>> logout(@Field("ssid") String ssid);

    /**
     * Posts the score as an int with an untyped reply.
     */
    @FormUrlEncoded
    @POST("products/score_exchange_coin")
    Observable<BaseBean<Object>> exchangeScoreForCoin(@Field("score") int score);

    /**
     * The parameter named score is sent as the gold field.
     */
    @FormUrlEncoded
    @POST("users/test_charge")
    Observable<BaseBean<Object>> testCharge(@Field("gold") int score);

    /**
     * Returns HomeMessageResponse for the given ssid.
     */
    @GET("announce/records")
    Observable<BaseBean<HomeMessageResponse>> getAnnounceRecords(@Query("ssid") String ssid);

    /**
     * Returns a ListEntiy of HuopinMsg for the given ssid.
     */
    @GET("huopin/award_popup")
    Observable<BaseBean<ListEntiy<HuopinMsg>>> getHuopinAwardPopup(@Query("ssid") String ssid);

    // 信件
    @GET("messages/admin")
    Observable<BaseBean<ListEntiy<ChatBean>>> getAdminMessages(@Query("ssid") String ssid);

    // 抓娃娃
    @GET("catcher/game/player_info")
    Observable<BaseBean<GamePlayerInfo>> getCatcherPlayerInfo(@Query("dmid") int rid);

    /**
     * Paged catcher room list using the shared GameRoomInfo type.
     */
    @GET("catcher/rooms/list")
    Observable<BaseBean<ListEntiy<GameRoomInfo>>> getCatcherRoomList(@Query("page") int page,
            @Query("limit") int limit);

    /**
     * Unlike the other room info calls, this one decodes into GameWWJRoomData.
     */
    @GET("catcher/rooms/info")
    Observable<BaseBean<GameWWJRoomData>> getCatcherRoomInfo(@Query("dmid") int rid);

    /**
     * Payload typed as Object, as with the other room status calls.
     */
    @GET("catcher/rooms/status")
    Observable<BaseBean<Object>> getCatcherRoomStatus(@Query("dmid") int rid);

    // 金蛋
    @FormUrlEncoded
    @POST("activity/gold_egg/award")
    Observable<BaseBean<PushGlodenEggResult>> awardGoldEgg(@Field("prid") int prid);

    /**
     * Posts only prid; getPushRank sends this exact request.
     */
    @FormUrlEncoded
    @POST("activity/gold_egg/cancel")
    Observable<BaseBean<Object>> cancelGoldEgg(@Field("prid") int prid);

    /**
     * Sends dmid from the parameter rid, optid and a free action string; submitWwjAnswer posts the
     * same form.
     */
    @FormUrlEncoded
    @POST("catcher/game/control")
    Observable<BaseBean<Object>> controlCatcherGame(
            @Field("dmid") int rid,
            @Field("optid") int optid,
            @Field("action") String action);

    /**
     * Same request as getWwjGameInfo.
     */
    @FormUrlEncoded
    @POST("catcher/game/start")
    Observable<BaseBean<GameWWJStartGameInfo>> startCatcherGame(@Field("dmid") int rid);

    /**
     * Same request as getWwjGameHistory.
     */
    @FormUrlEncoded
    @POST("catcher/game/finish")
    Observable<BaseBean<Object>> finishCatcherGame(@Field("dmid") int rid);

    /**
     * Same request as getWwjGameRecords.
     */
    @GET("catcher/records")
    Observable<BaseBean<ListEntiy<GameRecordInfo>>> getCatcherRecords(@Query("page") int page,
            @Query("limit") int limit);

    /**
     * game_type is an Integer and is left out of the form when null, while the four int fields are
     * always sent.
     */
    @FormUrlEncoded
    @POST("callback/share")
    Observable<BaseBean<ShareRequestResult>> reportShareCallback(
            @Field("type") int type,
            @Field("subject") int subject,
            @Field("result") int result,
            @Field("record_id") int record_id,
            @Field("game_type") Integer game_type
    );

    // The calls below are the names the mvp models use; each posts or gets the endpoint named in
    // its annotation, the same one a method above may already serve under another name.

    // ActivityModelImpl
    @FormUrlEncoded
    @POST("activity/cd_key")
    Observable<BaseBean<RemindBean>> activityItem(@Field("cd_key") String code);

    /**
     * Posts ssid to activity/daily_share, the same request as shareDaily.
     */
    @FormUrlEncoded
    @POST("activity/daily_share")
    Observable<BaseBean<Object>> activityData(@Field("ssid") String ssid);

    /**
     * Same request as getNewYearSignInfo.
     */
    @GET("activity/newyear_sign/info")
    Observable<BaseBean<NewYearSignInConfig>> activityStatus(@Query("ssid") String ssid);

    /**
     * Same request as signNewYear.
     */
    @FormUrlEncoded
    @POST("activity/newyear_sign")
    Observable<BaseBean<NewYearSignInConfig>> activityResult(@Field("ssid") String ssid);

    /**
     * Same request as getIndexRankingInfo.
     */
    @GET("activity/index_ranking/info")
    Observable<BaseBean<ListEntiy<CompetitorBean>>> activityRank(@Query("ssid") String ssid);

    /**
     * Same request as fetchDailyGold.
     */
    @FormUrlEncoded
    @POST("activity/daily_gold/fetch")
    Observable<BaseBean<Object>> activityReward(@Field("ssid") String ssid);

    /**
     * Same form as reportShareCallback, including the null-omitted game_type.
     */
    @FormUrlEncoded
    @POST("callback/share")
    Observable<BaseBean<ShareRequestResult>> activityBet(
            @Field("type") int type,
            @Field("subject") int subject,
            @Field("result") int result,
            @Field("record_id") int record_id,
            @Field("game_type") Integer game_type);

    /**
     * Same request as getMessageList; a null type is dropped from the query.
     */
    @GET("messages/info")
    Observable<BaseBean<ListEntiy<MessageInfoBean>>> activityRecord(
            @Query("type") Integer type, @Query("page") int page, @Query("limit") int size);

    /**
     * Same request as getActivityConfig.
     */
    @GET("config/get_activity")
    Observable<BaseBean<ActConfigBean>> activityAll();

    /**
     * Same request as getMyPackages.
     */
    @GET("pack/my")
    Observable<BaseBean<ListEntiy<MyPackage>>> activityList(@Query("page") int page,
            @Query("limit") int limit);

    /**
     * Same request as openPusherBox.
     */
    @FormUrlEncoded
    @POST("activity/pusher/box")
    Observable<BaseBean<GameBoxResultBean>> activityDetail(@Field("prid") int prid);

    /**
     * Same request as activatePusherHero, posting pmid and prid.
     */
    @FormUrlEncoded
    @POST("activity/pusher_hero")
    Observable<BaseBean<Object>> activityPrize(@Field("pmid") int pmid, @Field("prid") int prid);

    // AddressModelImpl
    @GET("config/get_region")
    Observable<BaseBean<AddrRegionBean>> regionList();

    /**
     * The full AddressList from address/list, the same request as getAddressList.
     */
    @GET("address/list")
    Observable<BaseBean<AddressList>> defaultAddress();

    /**
     * Identical form to editAddress.
     */
    @FormUrlEncoded
    @POST("address/edit")
    Observable<BaseBean<Object>> updateAddress(
            @Field("daid") int addressId,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("province") String province,
            @Field("city") String receipeCity,
            @Field("district") String area,
            @Field("address") String addr,
            @Field("is_prior") int is_prior);

    /**
     * Posts is_delete for the address daid, as deleteAddress does.
     */
    @FormUrlEncoded
    @POST("address/edit")
    Observable<BaseBean<Object>> addressPage(@Field("daid") int addressId, @Field("is_delete") int isDelete);

    // StoreModelImpl
    @GET("products/recommend")
    Observable<BaseBean<ListEntiy<StoreInfoBean>>> getStoreBanner();

    /**
     * Reads DeliveryProgressInfo by coid, the same request as getDollsInfo.
     */
    @GET("pack/dolls/info")
    Observable<BaseBean<DeliveryProgressInfo>> getStoreTag(@Query("coid") int coid);

    /**
     * Same request as getProductClassify.
     */
    @GET("products/classify")
    Observable<BaseBean<ListEntiy<StoreListGroup>>> getStoreList();

    /**
     * Same request as getProductInfo.
     */
    @GET("products/info")
    Observable<BaseBean<StoreProductInfo>> getStoreDetail(@Query("pid") int productId);

    /**
     * Posts an exchange of pid to address daid, the same request as exchangeProductToAddress.
     */
    @FormUrlEncoded
    @POST("products/exchange")
    Observable<BaseBean<ExchangeResult>> getStoreCategory(@Field("pid") int pid, @Field("daid") int addId);

    /**
     * Posts an exchange of pid to a phone number, the same request as exchangeProduct.
     */
    @FormUrlEncoded
    @POST("products/exchange")
    Observable<BaseBean<ExchangeResult>> searchStore(@Field("pid") int pid,
            @Field("exchange_phone") String phone);

    /**
     * Same request as getPackInfo.
     */
    @GET("pack/info")
    Observable<BaseBean<DeliveryProgressInfo>> getStoreItem(@Query("poid") int poid);

    /**
     * Same three-id request as confirmPackAddress.
     */
    @FormUrlEncoded
    @POST("pack/confirm_address")
    Observable<BaseBean<Object>> getStoreGoods(@Field("poid") int packageId,
            @Field("coid") int orderId,
            @Field("daid") int addrId);

    /**
     * A GET on products/list with the same null-omitted classify as getStoreProductList.
     */
    @GET("products/list")
    Observable<BaseBean<ListEntiy<StoreInfoBean>>> buyStoreItem(
            @Query("classify") Integer classify, @Query("page") int page, @Query("limit") int limit);

    // BaseGameModelImpl
    @GET("messages/admin")
    Observable<BaseBean<ListEntiy<ChatBean>>> gameConfig(@Query("ssid") String ssid);

    /**
     * Posts busid and miid to machine/issues/commit, as commitMachineIssue does.
     */
    @FormUrlEncoded
    @POST("machine/issues/commit")
    Observable<BaseBean<Object>> gameStart(@Field("busid") int busid, @Field("miid") int miid);

    /**
     * Same request as getMachineIssues.
     */
    @GET("machine/issues")
    Observable<BaseBean<ListEntiy<RepairProblem>>> gameStatus(@Query("classify") int classify);

    /**
     * Same request as getAppealSettings.
     */
    @GET("config/get_appeals_settings")
    Observable<BaseBean<ListEntiy<AppealProblem>>> gameDetail(@Query("classify") int classify);

    // WWJGameModelImpl (catcher)
    @FormUrlEncoded
    @POST("catcher/records/appeal")
    Observable<BaseBean<Object>> getWwjGameByCode(@Field("reason") String reason, @Field("crid") int crid);

    /**
     * Starts a catcher game, the same request as startCatcherGame.
     */
    @FormUrlEncoded
    @POST("catcher/game/start")
    Observable<BaseBean<GameWWJStartGameInfo>> getWwjGameInfo(@Field("dmid") int rid);

    /**
     * Same request as getCatcherRoomInfo, decoded into GameWWJRoomData.
     */
    @GET("catcher/rooms/info")
    Observable<BaseBean<GameWWJRoomData>> getWwjGameRank(@Query("dmid") int rid);

    /**
     * Same request as getCatcherPlayerInfo.
     */
    @GET("catcher/game/player_info")
    Observable<BaseBean<GamePlayerInfo>> getWwjGameReward(@Query("dmid") int rid);

    /**
     * Ends a catcher game, the same request as finishCatcherGame.
     */
    @FormUrlEncoded
    @POST("catcher/game/finish")
    Observable<BaseBean<Object>> getWwjGameHistory(@Field("dmid") int rid);

    /**
     * Same form as controlCatcherGame.
     */
    @FormUrlEncoded
    @POST("catcher/game/control")
    Observable<BaseBean<Object>> submitWwjAnswer(
            @Field("dmid") int rid,
            @Field("optid") int optid,
            @Field("action") String action);

    /**
     * Same request as getCatcherRecords.
     */
    @GET("catcher/records")
    Observable<BaseBean<ListEntiy<GameRecordInfo>>> getWwjGameRecords(@Query("page") int page,
            @Query("limit") int limit);

    // PushGameModelImpl (pusher)
    @FormUrlEncoded
    @POST("pusher/game/start")
    Observable<BaseBean<GamePushStartBean>> getPushGameInfo(@Field("pmid") int gameId);

    /**
     * Same request as getPusherRoomInfo.
     */
    @GET("pusher/rooms/info")
    Observable<BaseBean<GameRoomInfo>> getPushGameRank(@Query("pmid") int rid);

    /**
     * Same request as getPusherPlayerInfo.
     */
    @GET("pusher/game/player_info")
    Observable<BaseBean<GamePlayerInfo>> getPushGameReward(@Query("pmid") int rid);

    /**
     * Ends a pusher game, the same request as finishPusherGame.
     */
    @FormUrlEncoded
    @POST("pusher/game/finish")
    Observable<BaseBean<GamePushGoldBean>> getPushGameHistory(@Field("pmid") int gameId);

    /**
     * Same request as queryPusherGame.
     */
    @FormUrlEncoded
    @POST("pusher/game/query")
    Observable<BaseBean<GamePushGoldBean>> getPushState(@Field("pmid") int gameId);

    /**
     * A single push, the same request as pushPusherGame.
     */
    @FormUrlEncoded
    @POST("pusher/game/push")
    Observable<BaseBean<GamePushGoldBean>> getPushResult(@Field("pmid") int gameId);

    /**
     * Same request as multiPushPusherGame.
     */
    @FormUrlEncoded
    @POST("pusher/game/multi_push")
    Observable<BaseBean<GamePushGoldBean>> getPushHistory(@Field("pmid") int gameId);

    /**
     * Same request as awardGoldEgg.
     */
    @FormUrlEncoded
    @POST("activity/gold_egg/award")
    Observable<BaseBean<PushGlodenEggResult>> getPushReward(@Field("prid") int prid);

    /**
     * Same request as cancelGoldEgg.
     */
    @FormUrlEncoded
    @POST("activity/gold_egg/cancel")
    Observable<BaseBean<Object>> getPushRank(@Field("prid") int prid);

    /**
     * Same request as operatePusherGame.
     */
    @FormUrlEncoded
    @POST("pusher/game/operate")
    Observable<BaseBean<Object>> getPushConfig(@Field("pmid") int gameId);

    /**
     * use_roll 1 starts the game with a book-machine ticket.
     */
    @FormUrlEncoded
    @POST("pusher/game/start")
    Observable<BaseBean<GamePushStartBean>> getPushCoin(@Field("pmid") int gameId, @Field("use_roll") int useTicket);

    /**
     * Same request as continuePusherRoll.
     */
    @FormUrlEncoded
    @POST("pusher/roll/continue")
    Observable<BaseBean<GamePushStartBean>> getPushTicket(@Field("pmid") int gameId);

    /**
     * Same request as pushPusherRoll.
     */
    @FormUrlEncoded
    @POST("pusher/roll/push")
    Observable<BaseBean<Object>> getPushStatus(@Field("pmid") int gameId);

    /**
     * Same request as cancelPusherKeep.
     */
    @FormUrlEncoded
    @POST("pusher/keep/cancel")
    Observable<BaseBean<GamePushStartBean>> getPushSettle(@Field("pmid") int gameId);

    /**
     * Same request as openPusherBox.
     */
    @FormUrlEncoded
    @POST("activity/pusher/box")
    Observable<BaseBean<GameBoxResultBean>> getPushPrize(@Field("prid") int prid);

    /**
     * Same request as getPusherRecords.
     */
    @GET("pusher/records")
    Observable<BaseBean<ListEntiy<GameRecordInfo>>> getPushGameRecords(@Query("page") int page,
            @Query("limit") int limit);

    /**
     * Same request as activatePusherHero.
     */
    @FormUrlEncoded
    @POST("activity/pusher_hero")
    Observable<BaseBean<Object>> getPushRound(@Field("pmid") int rid, @Field("prid") int prid);

    /**
     * Keeps the machine (hand up) with the keep setting ksid.
     */
    @FormUrlEncoded
    @POST("pusher/keep/apply")
    Observable<BaseBean<GamePushGoldBean>> submitPushBet(@Field("pmid") int rid, @Field("ksid") int keepsignId);

    /**
     * Same request as appealPusherRecord, with reason and prid.
     */
    @FormUrlEncoded
    @POST("pusher/records/appeal")
    Observable<BaseBean<Object>> getPushGameByCode(@Field("reason") String reason, @Field("prid") int prid);
}
