/*
 * Builds the app's Retrofit instance and the ApiServer proxy made from it, over an OkHttp client
 * with an 8 second connect and read timeout, Gson conversion and RxJava2 call adapting.
 * getApiServer creates the instance lazily, and the private constructor fills the static retrofit
 * and apiServer fields as a side effect. setBaseApiMode rebuilds both in place with the same
 * client setup and stores the mode flag; an ApiServer fetched earlier keeps its old Retrofit, so
 * callers must fetch it again afterwards. subscribe runs a request on the io scheduler and
 * delivers results on the Android main thread.
 */
package com.ql.prizeclaw.engine.http;

import android.content.SharedPreferences;

import com.ql.prizeclaw.commen.utils.TLog;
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

/**
 * 接口请求相关的网路访问
 */
public class Api {

    /**
     * 建造者模式
     */
    private static Retrofit retrofit;
    /**
     * 请求访问类-接口处理类，使用时，首先获取该类的接口才进行后一步
     */
    private static ApiServer apiServer;
    /**
     * Used as both the connect and the read timeout, so a call that stalls in either phase fails
     * after 8 seconds.
     */
    private static final long TIMEOUT_SECONDS = 8;

    private Api() {
        // 初始化参数
        if (EnvConfig.useStableEnv) {
            // A stored mode flag overrides EnvConfig.useTestEnv before the client is built; when
            // nothing is stored under the key, the current value is kept.
            SharedPreferences preferences = PreferencesUtils.getPreferences("setting_file");
            EnvConfig.useTestEnv = preferences.getBoolean("base_api_mode", EnvConfig.useTestEnv);
        }
        //创建OKhttpclientbulider;
        OkHttpClient.Builder okhttpclientbulider = new OkHttpClient.Builder();
        if (AppControlManager.isNormalChannel()) {
            // When isNormalChannel() is true, Proxy.NO_PROXY makes connections go direct, ignoring
            // any proxy the device is set to use.
            okhttpclientbulider.proxy(Proxy.NO_PROXY);
        }
        // 设置HttpLoggingInterceptor
        if (AppControlManager.isHttpLoggingEnabled()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // As a network interceptor it runs after ParamsInterceptor, so the full headers and
            // bodies it logs already include the common parameters.
            okhttpclientbulider.addNetworkInterceptor(loggingInterceptor);
        }
        // ParamsInterceptor is an application interceptor, so it runs once per call, before
        // OkHttp's retries and redirects.
        okhttpclientbulider.retryOnConnectionFailure(true)
                .addInterceptor(new ParamsInterceptor())
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        //创建一个Retrofit
        TLog.log(" init  Api <<<<<<<<<<<<<<<<<  " + AppControlManager.getBaseApiUrl() + "  >>>>>>>>>>>>>>>>>>>>>");
        retrofit = new Retrofit.Builder()
                .client(okhttpclientbulider.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(AppControlManager.getBaseApiUrl())
                .build();

        // 创建接口的abstract类的方法
        apiServer = retrofit.create(ApiServer.class);
    }

    /**
     * 获取ApiServer
     *
     * @return ApiServer
     */
    public static ApiServer getApiServer() {
        // The constructor runs only while instance is null; later calls return whatever apiServer
        // the constructor or setBaseApiMode last stored.
        if (instance == null) {
            instance = new Api();
        }
        return apiServer;
    }

    public static Api instance;

    /**
     * Rebuilds the client and Retrofit against AppControlManager.getBaseApiUrl(). isPublish is
     * only persisted, under the key the constructor reads into EnvConfig.useTestEnv, and only when
     * useStableEnv is set. It does not set instance, so a later first call to getApiServer still
     * runs the constructor and builds again.
     */
    public static void setBaseApiMode(boolean isPublish) {

        //创建OKhttpclientbulider;
        OkHttpClient.Builder okhttpclientbulider = new OkHttpClient.Builder();
        if (AppControlManager.isNormalChannel()) {
            okhttpclientbulider.proxy(Proxy.NO_PROXY);
        }

        // 设置HttpLoggingInterceptor
        if (AppControlManager.isHttpLoggingEnabled()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            okhttpclientbulider.addNetworkInterceptor(loggingInterceptor);
        }
        okhttpclientbulider.retryOnConnectionFailure(true)
                .addInterceptor(new ParamsInterceptor())
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        //创建一个Retrofit
        retrofit = new Retrofit.Builder()
                .client(okhttpclientbulider.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(AppControlManager.getBaseApiUrl())
                .build();
        if (EnvConfig.useStableEnv) {
            SharedPreferences.Editor edit = PreferencesUtils.getEditor("setting_file");
            edit.putBoolean("base_api_mode", isPublish);
            // commit() writes the preference synchronously on the calling thread.
            edit.commit();
        }
        // 创建接口的abstract类的方法
        apiServer = retrofit.create(ApiServer.class);
    }

    public static void updateWebSocketUrl(String url) {
        // 更新websocket
        SharedPreferences sharedPreferences = PreferencesUtils.getPreferences("config_vsersion_file");
        // The websocket domain comes from stored preferences, empty when unset, and is passed with
        // the new URL to AppControlManager.setUrls.
        String domain = sharedPreferences.getString("websocket_domain", "");
        AppControlManager.setUrls(url, domain);
    }

    /**
     * 在io线程请求，结果回到主线程
     */
    public static <T> void subscribe(Observable<T> observable, Observer observer) {
        // subscribeOn puts the network call on the io pool, and observeOn moves the observer
        // callbacks to the main thread so they can touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
