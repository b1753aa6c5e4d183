package com.ql.prizeclaw.api;

import com.ql.prizeclaw.base.BaseBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The old line's endpoints (served by the server stand-in's OldLineRoutes). The session (ssid)
 * is added to every request by ParamsInterceptor.
 */
public interface ApiService {

    /** A problem report (appeal) on one capture, with its reason. */
    @FormUrlEncoded
    @POST("captures/appeal")
    Observable<BaseBean<Object>> appealCapture(@Field("crid") int crid, @Field("reason") String reason);

    /** Leaves the room's queue. */
    @FormUrlEncoded
    @POST("rooms/leave")
    Observable<BaseBean<Object>> leaveGame(@Field("ssid") String ssid, @Field("mid") int mid, @Field("uid") int uid);

    /** Ends the game on the machine. */
    @FormUrlEncoded
    @POST("rooms/exit_game")
    Observable<BaseBean<Object>> exitGame(@Field("ssid") String ssid, @Field("mid") int mid);

    /** Sends one control action ("forward", ..., "catch") to the machine's device. */
    @FormUrlEncoded
    @POST("rooms/operate")
    Observable<BaseBean<Object>> operate(@Field("ssid") String ssid, @Field("mid") int mid, @Field("uid") int uid,
                                         @Field("devid") String devid, @Field("action") String action);

    /** Ends the session. */
    @FormUrlEncoded
    @POST("users/logout")
    Observable<BaseBean<Object>> logout(@Field("ssid") String ssid);

    /** The signed-in user (user_info, ssid). */
    @GET("users/my_info")
    Observable<BaseBean<com.ql.prizeclaw.model.bean.MyUserInfoDataBean>> myUserInfo(@Query("ssid") String ssid);
}
