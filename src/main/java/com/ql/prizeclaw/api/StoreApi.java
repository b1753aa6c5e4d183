package com.ql.prizeclaw.api;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.DollBean;
import com.ql.prizeclaw.model.bean.StoreBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The old line's store endpoints: the stores (of one group, or all with dtid 0) and the user's
 * store exchange records. Pages count from 1.
 */
public interface StoreApi {

    @GET("store/list")
    Observable<BaseBean<StoreBean>> getStores(@Query("dtid") int dtid, @Query("page") int page);

    @GET("store/records")
    Observable<BaseBean<DollBean>> getStoreRecords(@Query("page") int page);
}
