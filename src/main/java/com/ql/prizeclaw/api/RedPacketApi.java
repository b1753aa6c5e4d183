package com.ql.prizeclaw.api;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.ActivityConfigBean;
import com.ql.prizeclaw.model.bean.ClockApplyResult;
import com.ql.prizeclaw.model.bean.ClockAwardInfo;
import com.ql.prizeclaw.model.bean.ClockAwardPoolInfo;
import com.ql.prizeclaw.model.bean.ClockRecordInfo;
import com.ql.prizeclaw.model.bean.RebPacketCash;
import com.ql.prizeclaw.model.bean.RebPacketFisrt;
import com.ql.prizeclaw.model.bean.RebPacketListBean;
import com.ql.prizeclaw.model.bean.RedPacket;
import com.ql.prizeclaw.model.bean.UserCashInfo;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The old line's red packet, clock-in, cash record and withdraw endpoints (the session is added
 * by the client's ParamsInterceptor). Pages count from 1.
 */
public interface RedPacketApi {

    @GET("redpacket/list")
    Observable<BaseBean<RebPacketListBean>> getRedPackets();

    @GET("redpacket/cash")
    Observable<BaseBean<RebPacketCash>> getCash();

    /** The first debris pool waiting to be opened; d is null when there is none. */
    @GET("redpacket/first")
    Observable<BaseBean<RebPacketFisrt>> getFirstPool();

    /** mode "one" opens one card of the kind, "all" every card held. */
    @FormUrlEncoded
    @POST("redpacket/open")
    Observable<BaseBean<RedPacket>> openPacket(@Field("rpid") int rpid, @Field("mode") String mode);

    @FormUrlEncoded
    @POST("redpacket/open_first")
    Observable<BaseBean<RedPacket>> openFirstPool(@Field("rpoid") int rpoid, @Field("code") int code);

    /** status 3 all, 1 income, 0 payments. */
    @GET("redpacket/records")
    Observable<BaseBean<UserCashInfo>> getCashRecords(@Query("status") int status, @Query("page") int page);

    @FormUrlEncoded
    @POST("redpacket/withdraw")
    Observable<BaseBean<Object>> withdraw(@Field("cash") double cash);

    @GET("clock/award_pool")
    Observable<BaseBean<ClockAwardPoolInfo>> getAwardPool();

    /** Clocks in today, paying the fee from the cash balance. */
    @FormUrlEncoded
    @POST("clock/apply")
    Observable<BaseBean<ClockApplyResult>> applyClock(@Field("ssid") String ssid);

    /** Today's stars of the clock-in (earliest, best, hardest). */
    @GET("clock/award_info")
    Observable<BaseBean<ClockAwardInfo>> getAwardInfo();

    @GET("clock/records")
    Observable<BaseBean<ClockRecordInfo>> getClockRecords(@Query("page") int page);

    @GET("config/activity")
    Observable<BaseBean<ActivityConfigBean>> getActivityConfig();
}
