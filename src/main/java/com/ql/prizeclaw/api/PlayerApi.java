/*
 * Retrofit interface for the game room: paged machine lists, a room with its current player and
 * doll, starting a game, control actions, then sharing a capture and opening or sharing its red
 * packet. Each call returns an Observable that sends nothing until it is subscribed.
 */
package com.ql.prizeclaw.api;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.DeviceInfoBean;
import com.ql.prizeclaw.model.bean.DollMachinesBean;
import com.ql.prizeclaw.model.bean.RedPacket;
import com.ql.prizeclaw.model.bean.RedPacketShare;
import com.ql.prizeclaw.model.bean.RoomInfoBean;
import com.ql.prizeclaw.model.bean.ShareBean;
import com.ql.prizeclaw.model.bean.UserInfoBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The old line's machine lists and game room (MachinesPresenter, PlayerPresenter); the session
 * (ssid) is added by ParamsInterceptor.
 */
public interface PlayerApi {

    @GET("machines/list")
    Observable<BaseBean<DollMachinesBean>> machines(@Query("dgid") int dgid, @Query("page") int page,
                                                    @Query("pagesize") int pageSize);

    @GET("rooms/info")
    Observable<BaseBean<RoomInfoBean>> roomInfo(@Query("mid") int mid);

    @GET("rooms/player")
    Observable<BaseBean<UserInfoBean>> currentPlayer(@Query("mid") int mid);

    /**
     * Answers only the nested RoomInfoBean.DollInfo, not a whole room.
     */
    @GET("rooms/doll_info")
    Observable<BaseBean<RoomInfoBean.DollInfo>> dollInfo(@Query("mid") int mid, @Query("dgid") int dgid);

    /**
     * Only mid is sent; the answer's DeviceInfoBean carries the device that later operate calls
     * name in devid.
     */
    @FormUrlEncoded
    @POST("rooms/start_game")
    Observable<BaseBean<DeviceInfoBean>> startGame(@Field("mid") int mid);

    /**
     * One control action; the answer of "catch" has the result (1 won, 0 lost).
     */
    @FormUrlEncoded
    @POST("rooms/operate")
    Observable<BaseBean<Map<String, Object>>> operate(@Field("mid") int mid, @Field("uid") int uid,
                                                      @Field("devid") String devid, @Field("action") String action);

    /**
     * Same path as CaptureApi.share, but here record_no goes as a POST form field, not a GET
     * query.
     */
    @FormUrlEncoded
    @POST("captures/share")
    Observable<BaseBean<ShareBean>> shareRecord(@Field("record_no") String recordNo);

    @FormUrlEncoded
    @POST("redpacket/open_game")
    Observable<BaseBean<RedPacket>> openRedPacket(@Field("rpoid") int rpoid);

    /**
     * Keyed by the capture record crid, while openRedPacket takes rpoid.
     */
    @GET("redpacket/game_share")
    Observable<BaseBean<RedPacketShare>> redPacketShare(@Query("crid") int crid);
}
