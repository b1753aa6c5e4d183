/*
 * Builds one Retrofit client on first use and hands out its ApiServer proxy through a static
 * getter; also offers a helper that runs an Observable on the IO scheduler and delivers its
 * results on the Android main thread. The constructor first lets a saved preference override the
 * test-environment flag, then sets up OkHttp: a direct connection for the normal channel, optional
 * body logging, ParamsInterceptor, retry on connection failure and 8-second timeouts. It then
 * binds Gson conversion and RxJava2 call adapters to the API base URL, which is read only once,
 * when that first call builds the client.
 */
package com.ql.prizeclaw.engine.http;

import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.config.EnvConfig;
import com.ql.prizeclaw.manager.AppControlManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class VersionApi {
    /**
     * Used for both the connect and the read timeout, so a call that cannot connect, or whose
     * server stops sending, fails with a SocketTimeoutException after 8 seconds.
     */
    private static final long timeoutSeconds = 8;

    private static Retrofit retrofit;

    private static ApiServer apiServer;

    private VersionApi() {
        if (EnvConfig.useStableEnv) {
            // Only in the stable setup does the saved "base_api_mode" value replace useTestEnv;
            // when nothing is stored, the current flag is kept. This runs before anything else
            // here reads configuration.
            EnvConfig.useTestEnv = PreferencesUtils.getPreferences("setting_file").getBoolean("base_api_mode", EnvConfig.useTestEnv);
        }
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        if (AppControlManager.isNormalChannel()) {
            // Proxy.NO_PROXY makes OkHttp connect directly and ignore any proxy configured on the
            // device.
            okHttpClientBuilder.proxy(Proxy.NO_PROXY);
        }
        if (AppControlManager.isHttpLoggingEnabled()) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // As a network interceptor it logs the request as actually sent, after application
            // interceptors such as ParamsInterceptor have run. BODY level includes headers and
            // full bodies.
            okHttpClientBuilder.addNetworkInterceptor(httpLoggingInterceptor);
        }

        // ParamsInterceptor is an application interceptor, so it runs once per call, before
        // retries and before the logging interceptor.
        okHttpClientBuilder.retryOnConnectionFailure(true)
                .addInterceptor(new ParamsInterceptor())
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS);

        retrofit = new Retrofit.Builder()
                .client(okHttpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(AppControlManager.getApiUrl())
                .build();

        apiServer = retrofit.create(ApiServer.class);
    }

    // instance lazy load
    private static VersionApi instance;

    /**
     * The first call runs the constructor, which fills the static apiServer field. The instance
     * itself is kept only to mark that this has happened.
     */
    public static ApiServer getApiServer() {
        if (instance == null) {
            instance = new VersionApi();
        }
        return apiServer;
    }

    /**
     * Subscribes on the IO scheduler and observes on the main thread, so the observer's callbacks
     * can touch UI directly.
     */
    public static <T> void subscribe(Observable<T> observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
