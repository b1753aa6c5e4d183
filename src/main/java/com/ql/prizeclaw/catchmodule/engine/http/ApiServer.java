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
import com.ql.prizeclaw.model.entiy.PayInfoBean;
import com.ql.prizeclaw.model.entiy.UserInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every call returns the server's BaseBean wrapper. ParamsInterceptor adds cne, package, platform
 * and version to the query of every GET and POST. It adds ssid to GET queries and to form POST
 * bodies.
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
     * Posts to the same users/login endpoint as loginByCode. It sends the same fields plus phone
     * and password.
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
     * Shares address/edit with saveAddress and deleteAddress. It sends no daid or is_prior.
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


    /***
     * 创建订单
     */
    @FormUrlEncoded
    @POST("orders/order_good")
    Observable<BaseBean<PayBean>> createGoodOrder(@Field("good_name") String good_name);
}
