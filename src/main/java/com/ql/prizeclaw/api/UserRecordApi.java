package com.ql.prizeclaw.api;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.CoinBean;
import com.ql.prizeclaw.model.bean.DebrisRecordBean;
import com.ql.prizeclaw.model.bean.DollBean;
import com.ql.prizeclaw.model.bean.UserInfoBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.InviteBean;
import com.ql.prizeclaw.mvp.model.entiy.MessageInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.RemindBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The old line's user endpoints: the user's records (coins, debris, captures), the prizes of a
 * user, the invite binding, the gift code and the system messages. Pages count from 1.
 */
public interface UserRecordApi {

    @GET("users/info")
    Observable<BaseBean<UserInfoBean>> getUserInfo();

    /** Another user's public record. */
    @GET("users/other_info")
    Observable<BaseBean<UserInfoBean>> getOtherUserInfo(@Query("uid") int uid);

    /** status 3 all, 1 income, 0 payments. */
    @GET("users/coin_records")
    Observable<BaseBean<CoinBean>> getCoinRecords(@Query("status") int status, @Query("page") int page);

    @GET("users/debris_records")
    Observable<BaseBean<DebrisRecordBean>> getDebrisRecords(@Query("status") int status, @Query("page") int page);

    /** The debris balance (d.point). */
    @GET("users/debris")
    Observable<BaseBean<DebrisPoint>> getDebris();

    /** status -1 all, 1 caught, 0 failed, 2 determined failed. */
    @GET("users/capture_records")
    Observable<BaseBean<DollBean>> getCaptureRecords(@Query("status") int status, @Query("page") int page);

    /** The prizes of user uid (0: the session's user), source 1 caught, 2 store, 3 activity. */
    @GET("users/parcels")
    Observable<BaseBean<DollBean>> getParcels(@Query("uid") int uid, @Query("source") int source, @Query("page") int page);

    @GET("users/parent")
    Observable<BaseBean<InviteBean>> getInviter();

    @FormUrlEncoded
    @POST("users/bind_scode")
    Observable<BaseBean<InviteBean>> bindInviter(@Field("scode") String scode);

    @FormUrlEncoded
    @POST("activity/gift_code")
    Observable<BaseBean<RemindBean>> useGiftCode(@Field("code") String code);

    /** The system messages, newest first (limit per page). */
    @GET("messages/info")
    Observable<BaseBean<ListEntiy<MessageInfoBean>>> getMessages(@Query("page") int page, @Query("limit") int limit);

    /** The debris balance. */
    class DebrisPoint {
        private int point;

        public int getPoint() {
            return point;
        }
    }
}
