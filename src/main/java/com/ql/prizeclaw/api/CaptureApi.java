package com.ql.prizeclaw.api;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.AddressBean;
import com.ql.prizeclaw.model.bean.CaptureInfoBean;
import com.ql.prizeclaw.model.bean.CoinInfoBean;
import com.ql.prizeclaw.model.bean.DollBean;
import com.ql.prizeclaw.model.bean.RegionBean;
import com.ql.prizeclaw.model.bean.ShareBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The old line's capture and delivery endpoints (the session is added by the client's
 * ParamsInterceptor): one capture by its record (crid) or its order (coid), exchanging a won
 * doll for coins or debris, the share of a record, the capture videos of a doll, and the delivery
 * of won dolls to the user's addresses (added and changed by address/edit, in the regions given).
 */
public interface CaptureApi {

    @GET("captures/record_info")
    Observable<BaseBean<CaptureInfoBean>> getRecord(@Query("crid") int crid);

    @GET("captures/order_info")
    Observable<BaseBean<CaptureInfoBean>> getOrder(@Query("coid") int coid);

    @FormUrlEncoded
    @POST("captures/exchange_money")
    Observable<BaseBean<Object>> exchangeForMoney(@Field("coid") int coid);

    @FormUrlEncoded
    @POST("captures/exchange_debris")
    Observable<BaseBean<Object>> exchangeForDebris(@Field("coid") int coid);

    @GET("captures/share")
    Observable<BaseBean<ShareBean>> share(@Query("record_no") String recordNo);

    /** The captures of the doll did that have a recorded video (video_url). */
    @GET("captures/videos")
    Observable<BaseBean<ListEntiy<CaptureInfoBean>>> getVideos(@Query("did") int did);

    /** The won dolls waiting for delivery. */
    @GET("delivery/dolls")
    Observable<BaseBean<DollBean>> getDeliveryDolls();

    @GET("address/list")
    Observable<BaseBean<AddressBean>> getAddresses();

    @GET("config/get_region")
    Observable<BaseBean<RegionBean>> getRegions();

    /** A new address: no daid. */
    @FormUrlEncoded
    @POST("address/edit")
    Observable<BaseBean<Object>> addAddress(@Field("name") String name, @Field("phone") String phone,
                                            @Field("province") String province, @Field("city") String city,
                                            @Field("district") String district, @Field("address") String address);

    @FormUrlEncoded
    @POST("address/edit")
    Observable<BaseBean<Object>> updateAddress(@Field("daid") int daid, @Field("name") String name,
                                               @Field("phone") String phone, @Field("province") String province,
                                               @Field("city") String city, @Field("district") String district,
                                               @Field("address") String address, @Field("is_prior") int is_prior);

    /** The coin balance (d.now_gold). */
    @GET("users/coin_info")
    Observable<BaseBean<CoinInfoBean>> getCoinInfo();

    /** How many dolls ship free (d is the number as text). */
    @GET("delivery/freight_info")
    Observable<BaseBean<String>> getFreightInfo();

    /** Ships the dolls (coids, comma separated) to the address daid. */
    @FormUrlEncoded
    @POST("delivery/apply")
    Observable<BaseBean<Object>> deliver(@Field("coids") String coids, @Field("daid") int daid);
}
