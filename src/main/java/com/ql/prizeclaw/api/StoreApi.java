package com.ql.prizeclaw.api;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.DollBean;
import com.ql.prizeclaw.model.bean.DollInfoBean;
import com.ql.prizeclaw.model.bean.StoreBean;
import com.ql.prizeclaw.model.bean.StoreDataBean;
import com.ql.prizeclaw.model.bean.StoreDetailsDataBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The old line's store endpoints: the debris store's home (the user's debris, banners, groups and
 * products), a product's details, its exchange for debris (answering the record made), the stores
 * (of one group, or all with dtid 0) and the user's store exchange records. Pages count from 1.
 */
public interface StoreApi {

    @GET("store/index")
    Observable<BaseBean<StoreDataBean>> getStoreHome();

    @GET("store/details")
    Observable<BaseBean<StoreDetailsDataBean>> getStoreDetails(@Query("did") int did);

    @FormUrlEncoded
    @POST("store/exchange")
    Observable<BaseBean<DollInfoBean>> exchange(@Field("did") int did);

    @GET("store/list")
    Observable<BaseBean<StoreBean>> getStores(@Query("dtid") int dtid, @Query("page") int page);

    @GET("store/records")
    Observable<BaseBean<DollBean>> getStoreRecords(@Query("page") int page);
}
