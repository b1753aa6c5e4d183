/*
 * Builds one shared Retrofit service on first use and offers a helper that runs a request off the
 * main thread. getService makes an OkHttp client with two interceptors and fixed timeouts, wraps
 * it in Retrofit with Gson and RxJava2 adapters, and caches the result. subscribe subscribes on
 * the io scheduler and delivers results on the Android main thread.
 */
package com.ql.prizeclaw.catchmodule.engine.http;

import com.ql.prizeclaw.manager.AppControlManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口请求相关的网路访问
 */
public class Api {

    /**
     * Read and connect timeout of the client, in seconds.
     */
    private static final long TIMEOUT_SECONDS = 8;

    /**
     * 请求访问类-接口处理类, built on first use
     */
    private static ApiServer apiServer;

    private Api() {
    }

    /**
     * 获取ApiServer. The base URL is read once, when the first call builds the service.
     */
    public static synchronized ApiServer getService() {
        // The method is synchronized on the class, so two threads calling it first at the same
        // time still build only one service.
        if (apiServer == null) {
            // Each request passes through ParamsInterceptor before ErrorHandlerLogInterceptor. A
            // connect or read taking longer than 8 seconds fails the call, and a failed connection
            // may be retried.
            OkHttpClient client = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new ParamsInterceptor())
                    .addInterceptor(new ErrorHandlerLogInterceptor())
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(AppControlManager.getBaseApiUrl())
                    .build();
            apiServer = retrofit.create(ApiServer.class);
        }
        return apiServer;
    }

    /**
     * 在io线程请求，结果回到主线程
     */
    public static <T> void subscribe(Observable<T> observable, Observer observer) {
        // The raw Observer type ties nothing to T. The request starts at once, and cancelling goes
        // only through the Disposable handed to the observer's onSubscribe.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
