/*
 * Declares the HTTP endpoints as a Retrofit interface. Each method maps to a relative path and
 * sends its arguments as form fields on POST or as query parameters on GET. Each returns an RxJava
 * Observable of the server's BaseBean envelope around a typed payload, except downloadFile, which
 * returns the raw body. Several methods share one path and differ only in the fields they send or
 * the bean that parses the reply. Package, platform, version and the GET-side ssid are not
 * declared here; ParamsInterceptor adds them when it is on the client.
 */
package com.ql.prizeclaw.catchmodule.engine.http;

import com.ql.prizeclaw.catchmodule.model.bean.AddressList;
import com.ql.prizeclaw.catchmodule.model.bean.ConfigInfoBean;
import com.ql.prizeclaw.catchmodule.model.bean.DeliveryProgressInfo;
import com.ql.prizeclaw.catchmodule.model.bean.ExchangeResult;
import com.ql.prizeclaw.catchmodule.model.bean.InviteBean;
import com.ql.prizeclaw.catchmodule.model.bean.ProductInfo;
import com.ql.prizeclaw.catchmodule.model.bean.PushListData;
import com.ql.prizeclaw.catchmodule.model.bean.PusherRoomInfo;
import com.ql.prizeclaw.catchmodule.model.bean.RegionBean;
import com.ql.prizeclaw.catchmodule.model.bean.ShareRequestResult;
import com.ql.prizeclaw.catchmodule.model.bean.StoreBeanList;
import com.ql.prizeclaw.catchmodule.model.bean.StoreGroupList;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.model.entiy.PayBean;
import com.ql.prizeclaw.mvp.model.entiy.PayInfoBean;
import com.ql.prizeclaw.model.entiy.UserInfoBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation. Each returned Observable is cold, so no request goes out
 * until it is subscribed, and every new subscription sends the request again.
 */
public interface ApiServer {

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("users/login")
    Observable<BaseBean<LoginUserInfo>> loginByCode(@Field("type") int type,
                                                    @Field("platform") int platform,
                                                    @Field("push_token") String push_token,
                                                    @Field("code") String code,
                                                    @Field("cne") String cne,
                                                    @Field("android_id") String android_id,
                                                    @Field("mac_address") String mac_address,
                                                    @Field("uuid") String uuid,
                                                    @Field("system_version") String system_version,
                                                    @Field("phone_model") String phone_model,
                                                    @Field("phone_name") String phone_name);


    /**
     * Uses the same users/login path as loginByCode with all of its fields plus phone and
     * password, so the server receives both sets in one form.
     */
    @FormUrlEncoded
    @POST("users/login")
    Observable<BaseBean<LoginUserInfo>> loginByPassword(@Field("type") int type,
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
                                                        @Field("phone") String phone,
                                                        @Field("password") String password);

    /**
     * 获取用户信息
     */
    @GET("users/info")
    Observable<BaseBean<UserInfoBean>> getUserInfo();

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("users/register")
    Observable<BaseBean<LoginUserInfo>> register(@Field("type") int type,
                                                 @Field("platform") int platform,
                                                 @Field("cne") String cne,
                                                 @Field("push_token") String push_token,
                                                 @Field("phone") String phone,
                                                 @Field("android_id") String android_id,
                                                 @Field("phone_model") String phone_model,
                                                 @Field("mac_address") String mac_address,
                                                 @Field("phone_name") String phone_name,
                                                 @Field("system_version") String system_version,
                                                 @Field("uuid") String uuid);

    /**
     * 注册(带密码和验证码), 与 register 同一接口, 另外发送 password 和 auth_code
     */
    @FormUrlEncoded
    @POST("users/register")
    Observable<BaseBean<LoginUserInfo>> registerExtended(@Field("type") int type,
                                                         @Field("platform") int platform,
                                                         @Field("cne") String cne,
                                                         @Field("push_token") String push_token,
                                                         @Field("phone") String phone,
                                                         @Field("android_id") String android_id,
                                                         @Field("phone_model") String phone_model,
                                                         @Field("mac_address") String mac_address,
                                                         @Field("phone_name") String phone_name,
                                                         @Field("system_version") String system_version,
                                                         @Field("uuid") String uuid,
                                                         @Field("password") String password,
                                                         @Field("auth_code") String auth_code);

    /**
     * 账号密码登陆
     */
    @FormUrlEncoded
    @POST("users/login")
    Observable<BaseBean<LoginUserInfo>> login(@Field("phone") String phone,
                                              @Field("password") String password);

    /**
     * 获取版本配置信息
     */
    @GET("config/get_version")
    Observable<BaseBean<ConfigInfoBean>> getConfigInfo();

    /**
     * 获取配置信息(含充值档位 pay_settings)
     */
    @GET("config/get_config")
    Observable<BaseBean<ConfigInfoBean>> getPayConfig();

    /**
     * 登出
     */
    @FormUrlEncoded
    @POST("users/logout")
    Observable<BaseBean<Object>> logout(@Field("ssid") String ssid);

    /**
     * 退出登录, 与 logout 同一接口; 设置页传入当前 ssid, 成功后清除本地登录信息
     */
    @FormUrlEncoded
    @POST("users/logout")
    Observable<BaseBean<Object>> getUserById(@Field("ssid") String ssid);

    /**
     * 查询支付状态
     */
    @FormUrlEncoded
    @POST("orders/pay_status")
    Observable<BaseBean<PayInfoBean>> getPayStatus(@Field("out_trade_no") String out_trade_no,
                                                   @Field("channel") String channel);

    /**
     * 查询支付状态, 只发送订单号
     */
    @FormUrlEncoded
    @POST("orders/pay_status")
    Observable<BaseBean<PayInfoBean>> getPayStatus(@Field("out_trade_no") String out_trade_no);

    /**
     * 支付后查询支付结果, 与 getPayStatus 同一接口
     */
    @FormUrlEncoded
    @POST("orders/pay_status")
    Observable<BaseBean<PayInfoBean>> submitPay(@Field("out_trade_no") String out_trade_no,
                                                @Field("channel") String channel);

    /**
     * 创建支付订单
     */

    @FormUrlEncoded
    @POST("orders/pay")
    Observable<BaseBean<PayBean>> createPayOrder(@Field("price") int price,
                                                 @Field("goid") String goid,
                                                 @Field("channel") String channel);

    /**
     * 获取房间列表
     */
    @GET("pusher/rooms/list")
    Observable<BaseBean<PushListData>> getPusherRoomList(@Query("page") int page,
                                                         @Query("limit") int limit);

    /**
     * 获取指定房间状态
     */
    @GET("pusher/rooms/status")
    Observable<BaseBean<Object>> getPusherRoomStatus(@Query("gmid") int gmid);

    /**
     * 获取指定房间详情
     */
    @GET("pusher/rooms/info")
    Observable<BaseBean<PusherRoomInfo>> getPusherRoomInfo(@Query("gmid") int gmid);

    /**
     * 进入推币机房间前获取房间状态, 与 getPusherRoomStatus 同一接口
     */
    @GET("pusher/rooms/status")
    Observable<BaseBean<Object>> disableGpush(@Query("gmid") int gmid);

    /**
     * 获取推币机房间详情, 与 getPusherRoomInfo 同一接口
     */
    @GET("pusher/rooms/info")
    Observable<BaseBean<PusherRoomInfo>> enableGpush(@Query("gmid") int gmid);

    /**
     * 获取商品列表
     */
    @GET("products/list")
    Observable<BaseBean<StoreBeanList>> getProductList(@Query("classify") Integer classify,
                                                       @Query("page") int page,
                                                       @Query("limit") int limit);

    /**
     * 按分类分页获取商品列表, 与 getProductList 同一接口
     */
    @GET("products/list")
    Observable<BaseBean<StoreBeanList>> exchangeStoreItem(@Query("classify") Integer classify,
                                                          @Query("page") int page,
                                                          @Query("limit") int limit);

    /**
     * 按分类获取商品列表, 不带 limit
     */
    @GET("products/list")
    Observable<BaseBean<StoreBeanList>> getStoreItemsByType(@Query("classify") int classify,
                                                            @Query("page") int page);

    /***
     * 获取兑换地址列表
     */
    @GET("address/list")
    Observable<BaseBean<AddressList>> getAddressList();

    /***
     * 添加/修改 地址
     */
    @FormUrlEncoded
    @POST("address/edit")
    Observable<BaseBean<Object>> saveAddress(@Field("daid") int daid,
                                             @Field("name") String name,
                                             @Field("phone") String phone,
                                             @Field("province") String province,
                                             @Field("city") String city,
                                             @Field("district") String district,
                                             @Field("address") String address,
                                             @Field("is_prior") int is_prior
    );

    /**
     * Posts to address/edit without daid or is_prior, sending only the contact and region fields
     * that saveAddress also sends.
     */
    @FormUrlEncoded
    @POST("address/edit")
    Observable<BaseBean<Object>> addAddress(@Field("name") String name,
                                            @Field("phone") String phone,
                                            @Field("province") String province,
                                            @Field("city") String city,
                                            @Field("district") String district,
                                            @Field("address") String address
    );


    /***
     * 兑换商品
     * @param pid  兑换商品的 id
     * @param daid  收货地址的id
     */
    @FormUrlEncoded
    @POST("products/exchange")
    Observable<BaseBean<ExchangeResult>> exchangeProduct(@Field("pid") int pid,
                                                         @Field("daid") int daid);


    /**
     * 删除收货地址, 标记为已删除
     */
    @FormUrlEncoded
    @POST("address/edit")
    Observable<BaseBean<Object>> deleteAddress(@Field("daid") int daid,
                                               @Field("is_delete") int is_delete);


    /**
     * 获取物流进度
     */
    @GET("pack/info")
    Observable<BaseBean<DeliveryProgressInfo>> getDeliveryProgress(@Query("poid") int pid);


    /**
     * 获取商品详情
     */
    @GET("products/info")
    Observable<BaseBean<ProductInfo>> getProductInfo(@Query("pid") int pid);

    /**
     * 获取商品详情, 与 getProductInfo 同一接口
     */
    @GET("products/info")
    Observable<BaseBean<ProductInfo>> getStoreItem(@Query("pid") int pid);

    /**
     * 获取商品详情, 与 getProductInfo 同一接口
     */
    @GET("products/info")
    Observable<BaseBean<ProductInfo>> getStoreDetail(@Query("pid") int pid);

    /**
     * 上报分享结果
     */
    @FormUrlEncoded
    @POST("callback/share")
    Observable<BaseBean<ShareRequestResult>> reportShareResult(@Field("type") int action,
                                                               @Field("subject") int subject,
                                                               @Field("result") int result,
                                                               @Field("prid") int prid);

    /**
     * 获取商品分类
     */
    @GET("products/classify")
    Observable<BaseBean<StoreGroupList>> getProductClassify();

    /**
     * 获取商品分类, 与 getProductClassify 同一接口
     */
    @GET("products/classify")
    Observable<BaseBean<StoreGroupList>> getStoreList();

    /**
     * 获取地区
     */
    @GET("config/get_region")
    Observable<BaseBean<RegionBean>> getRegions();

    /**
     * 测试登陆
     *
     * @param phone    手机号
     * @param password 密码
     */
    @FormUrlEncoded
    @POST("users/test_login")
    Observable<BaseBean<UserInfoBean>> testLogin(@Field("phone") String phone, @Field("password") String password);


    /**
     * 绑定邀请码
     */
    @FormUrlEncoded
    @POST("users/bind_scode")
    Observable<BaseBean<InviteBean>> bindInviteCode(@Field("scode") String scode);

    /**
     * 获取绑定的邀请码
     */
    @GET("users/parent")
    Observable<BaseBean<InviteBean>> getParentInvite();

    /**
     * 获取绑定的邀请信息, 与 getParentInvite 同一接口
     */
    @GET("users/parent")
    Observable<BaseBean<InviteBean>> getInviteInfo();

    /**
     * 邀请记录 (InviteModelImpl.getInviteList; no screen asks for it)
     */
    @GET("users/invite_list")
    Observable<BaseBean<Object>> getInviteList(@Query("utype") int utype, @Query("sub_type") int subType,
                                               @Query("page") int page, @Query("status") int status);


    /***
     * 创建订单
     */
    @FormUrlEncoded
    @POST("orders/order_good")
    Observable<BaseBean<PayBean>> createGoodOrder(@Field("good_name") String good_name);

    // ---- The earlier line's model.Impl calls (com.ql.prizeclaw.model.Impl.*), typed with the
    // model.entiy beans their presenters read; paths are those of the same jobs in the later line.

    @FormUrlEncoded
    @POST("orders/pay_status")
    Observable<BaseBean<Object>> getActivityDetail(@Field("out_trade_no") String eid);

    /**
     * Fetches activity/welfare_list with no parameters and parses the payload as the model.entiy
     * ActWelfareInfoList.
     */
    @GET("activity/welfare_list")
    Observable<BaseBean<com.ql.prizeclaw.model.entiy.ActWelfareInfoList>> getActivities();

    /**
     * Requests pack/my; the Java parameter pagesize goes out as the limit query parameter.
     */
    @GET("pack/my")
    Observable<BaseBean<com.ql.prizeclaw.model.entiy.MyPackageList>> getActivityPage(@Query("page") int page, @Query("limit") int pagesize);

    /**
     * Sends the id query to config/get_activity; getActConfig below hits the same path with no id.
     */
    @GET("config/get_activity")
    Observable<BaseBean<com.ql.prizeclaw.model.entiy.ActConfigBean>> getActivity(@Query("id") int id);

    @GET("config/get_activity")
    Observable<BaseBean<com.ql.prizeclaw.model.entiy.ActConfigBean>> getActConfig();

    /**
     * Sends the same address/list request as getAddressList; picking the default entry out of the
     * returned AddressList is left to the caller.
     */
    @GET("address/list")
    Observable<BaseBean<AddressList>> getDefaultAddress();

    /**
     * Carries the same eight fields as saveAddress to the same path.
     */
    @FormUrlEncoded
    @POST("address/edit")
    Observable<BaseBean<Object>> updateAddress(@Field("daid") int daid, @Field("name") String name,
                                               @Field("phone") String phone, @Field("province") String province,
                                               @Field("city") String city, @Field("district") String district,
                                               @Field("address") String address, @Field("is_prior") int is_prior);

    /**
     * The withdraw amounts (withdraw/settings).
     */
    @GET("withdraw/settings")
    Observable<BaseBean<com.ql.prizeclaw.model.entiy.WithdrawTypeList>> getCashInfo();

    /**
     * Pages users/cash_records, with pagesize sent as limit.
     */
    @GET("users/cash_records")
    Observable<BaseBean<com.ql.prizeclaw.model.entiy.CashRecodList>> getCashRecords(@Query("page") int page, @Query("limit") int pagesize);

    /**
     * The cash balance (now_cash).
     */
    @GET("users/cash")
    Observable<BaseBean<com.ql.prizeclaw.model.entiy.UserCash>> getCashBalance();

    /**
     * Withdraws one of the withdraw/settings amounts, named by its price, to the bound account.
     */
    @FormUrlEncoded
    @POST("withdraw")
    Observable<BaseBean<Object>> withdraw(@Field("price") double amount);

    /**
     * The users who have withdrawn, sorted by "cash" or by "id", a page of limit.
     */
    @GET("withdraw/users")
    Observable<BaseBean<com.ql.prizeclaw.model.entiy.WithdrawUserList>> applyCash(@Query("sort") String account, @Query("value") int type,
                                                      @Query("page") int channel, @Query("limit") int amount);

    /**
     * Sends ccid to users/flow_record and leaves the payload untyped as Object. requestUserPage at
     * the end pages the same path into GoldRecordList.
     */
    @GET("users/flow_record")
    Observable<BaseBean<Object>> getCoinDetail(@Query("ccid") String ccid);

    /**
     * Uses the same config/get_config path as getPayConfig, but parses the payload into the
     * model.entiy ConfigInfoBean rather than the catchmodule one.
     */
    @GET("config/get_config")
    Observable<BaseBean<com.ql.prizeclaw.model.entiy.ConfigInfoBean>> getConfig();

    /**
     * Parses config/column_item into StartInfoBean.
     */
    @GET("config/column_item")
    Observable<BaseBean<com.ql.prizeclaw.model.bean.StartInfoBean>> getStartInfo();

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * Posts to callback/share like reportShareResult, but the last field goes out as record_id
     * instead of prid.
     */
    @FormUrlEncoded
    @POST("callback/share")
    Observable<BaseBean<com.ql.prizeclaw.mvp.model.entiy.ShareRequestResult>> getInvites(@Field("type") int type,
                                                                                       @Field("subject") int subject,
                                                                                       @Field("result") int result,
                                                                                       @Field("record_id") int record_id);

    /**
     * Sends the same scode form to users/bind_scode as bindInviteCode.
     */
    @FormUrlEncoded
    @POST("users/bind_scode")
    Observable<BaseBean<InviteBean>> getInviteDetail(@Field("scode") String scode);

    /**
     * Sends the same pusher/rooms/list page request as getPusherRoomList, parsed into the
     * model.entiy PushListData.
     */
    @GET("pusher/rooms/list")
    Observable<BaseBean<com.ql.prizeclaw.model.entiy.PushListData>> getHomePage(@Query("page") int page, @Query("limit") int pagesize);

    /**
     * Reads messages/admin, capped by limit.
     */
    @GET("messages/admin")
    Observable<BaseBean<com.ql.prizeclaw.model.bean.NotificationBean>> getMainInfo(@Query("limit") int limit);

    /**
     * Pages messages/info for one message type.
     */
    @GET("messages/info")
    Observable<BaseBean<com.ql.prizeclaw.model.entiy.MessageInfoList>> requestMessages(@Query("type") int type, @Query("page") int page,
                                                          @Query("limit") int limit);

    @FormUrlEncoded
    @POST("orders/pay")
    Observable<BaseBean<PayBean>> requestCreatePayOrder(@Field("price") int price, @Field("goid") String goid,
                                                        @Field("channel") String channel);

    /**
     * Sends the same two-field orders/pay_status request as getPayStatus and submitPay.
     */
    @FormUrlEncoded
    @POST("orders/pay_status")
    Observable<BaseBean<PayInfoBean>> requestVerifyPay(@Field("out_trade_no") String out_trade_no,
                                                       @Field("channel") String channel);

    /**
     * Posts only a string price to orders/pay, with no goid or channel.
     */
    @FormUrlEncoded
    @POST("orders/pay")
    Observable<BaseBean<PayBean>> requestPayInfo(@Field("price") String price);

    /**
     * Sends pmid to pusher/rooms/info, whereas getPusherRoomInfo sends gmid to the same path.
     * requestGpushC below sends the identical request.
     */
    @GET("pusher/rooms/info")
    Observable<BaseBean<PusherRoomInfo>> requestGpush(@Query("pmid") int pmid);

    /**
     * Sends pmid to pusher/rooms/status; requestGpushF below sends the identical request.
     */
    @GET("pusher/rooms/status")
    Observable<BaseBean<Object>> requestCancelGpush(@Query("pmid") int pmid);

    @GET("pusher/rooms/info")
    Observable<BaseBean<PusherRoomInfo>> requestGpushC(@Query("pmid") int pmid);

    /**
     * Reads pusher/game/player_info for one pmid and leaves the payload untyped.
     */
    @GET("pusher/game/player_info")
    Observable<BaseBean<Object>> requestGpushD(@Query("pmid") int pmid);

    /**
     * Reads pusher/records filtered by pmid; requestGpushPage pages the same path by page and
     * limit instead.
     */
    @GET("pusher/records")
    Observable<BaseBean<com.ql.prizeclaw.model.entiy.GPusherRecordData>> requestGpushE(@Query("pmid") int pmid);

    @GET("pusher/rooms/status")
    Observable<BaseBean<Object>> requestGpushF(@Query("pmid") int pmid);

    /**
     * Sends pmid as a form field rather than a query parameter, posting it to pusher/game/query.
     */
    @FormUrlEncoded
    @POST("pusher/game/query")
    Observable<BaseBean<Object>> requestGpushG(@Field("pmid") int pmid);

    /**
     * Sends pmid to config/get_appeals_settings and leaves the payload untyped.
     */
    @GET("config/get_appeals_settings")
    Observable<BaseBean<Object>> requestGpushH(@Query("pmid") int pmid);

    @GET("pusher/records")
    Observable<BaseBean<com.ql.prizeclaw.model.entiy.GPusherRecordData>> requestGpushPage(@Query("page") int page, @Query("limit") int limit);

    /**
     * Fetches machine/issues with no parameters into GPusherProblemData.
     */
    @GET("machine/issues")
    Observable<BaseBean<com.ql.prizeclaw.model.entiy.GPusherProblemData>> requestGpushAll();

    /**
     * Posts busid and miid to machine/issues/commit.
     */
    @FormUrlEncoded
    @POST("machine/issues/commit")
    Observable<BaseBean<Object>> requestUpdateGpushPage(@Field("busid") int busid, @Field("miid") int miid);

    /**
     * Posts the reason text together with prid to pusher/records/appeal.
     */
    @FormUrlEncoded
    @POST("pusher/records/appeal")
    Observable<BaseBean<Object>> requestGpushByKey(@Field("reason") String reason, @Field("prid") int prid);

    /**
     * Fetches activity/index_ranking/info into PushCompetitionInfo.
     */
    @GET("activity/index_ranking/info")
    Observable<BaseBean<com.ql.prizeclaw.model.entiy.PushCompetitionInfo>> requestClearGpush();

    /**
     * Sends the same products/classify request as getProductClassify and getStoreList.
     */
    @GET("products/classify")
    Observable<BaseBean<StoreGroupList>> requestStore();

    /**
     * Sends the same products/info request as getProductInfo, but leaves the payload untyped.
     */
    @GET("products/info")
    Observable<BaseBean<Object>> requestStoreItem(@Query("pid") int pid);

    /**
     * classify is a primitive, so it is always sent, and no limit goes out.
     */
    @GET("products/list")
    Observable<BaseBean<StoreBeanList>> requestStoreGoods(@Query("classify") int classify, @Query("page") int page);

    @GET("products/list")
    Observable<BaseBean<com.ql.prizeclaw.model.entiy.StoreBeanList>> requestBuyStoreItem(@Query("classify") Integer classify, @Query("page") int page,
                                                             @Query("limit") int limit);

    @GET("products/recommend")
    Observable<BaseBean<StoreBeanList>> requestStoreCategory(@Query("limit") int limit);

    @FormUrlEncoded
    @POST("users/profile")
    Observable<BaseBean<LoginUserInfo>> requestUpdateUserInfo(@Field("user_type") int user_type, @Field("sex") int sex,
                                                              @Field("nickname") String name, @Field("avatar") String head,
                                                              @Field("birthday") String birthday, @Field("province") String province,
                                                              @Field("city") String city, @Field("sign_text") String sign_text,
                                                              @Field("privacy_text") String privacy_text,
                                                              @Field("is_native") String is_native, @Field("user_id") String user_id);

    /**
     * Sends is_native as a query parameter to users/get_phone and leaves the payload untyped.
     */
    @GET("users/get_phone")
    Observable<BaseBean<Object>> requestUserByPhone(@Query("is_native") String is_native);

    /**
     * Sends the same users/info request as getUserInfo.
     */
    @GET("users/info")
    Observable<BaseBean<UserInfoBean>> requestUserInfo();

    /**
     * Pages users/flow_record into GoldRecordList.
     */
    @GET("users/flow_record")
    Observable<BaseBean<com.ql.prizeclaw.model.entiy.GoldRecordList>> requestUserPage(@Query("page") int page, @Query("limit") int limit);
}
