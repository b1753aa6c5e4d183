/*
 * Lazily builds one shared OkHttpClient with the same proxy, logging and ParamsInterceptor setup
 * as Api, but with 500 ms connect and read timeouts. getClient uses double-checked locking on the
 * volatile instance, and the constructor's side effect fills the static client field that
 * getClient returns.
 */
package com.ql.prizeclaw.engine.http;

import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.config.EnvConfig;
import com.ql.prizeclaw.manager.AppControlManager;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkhttpApiClient {
    private static final long TIMEOUT_MILLIS = 500;
    static OkHttpClient client;


    private OkhttpApiClient() {
        // 初始化参数
        if (EnvConfig.useStableEnv) {
            // The stored mode flag, under the same key Api uses, is read into EnvConfig.useTestEnv
            // before the client is built.
            EnvConfig.useTestEnv = PreferencesUtils.getPreferences("setting_file").getBoolean("base_api_mode", EnvConfig.useTestEnv);
        }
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
                .connectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

        client = okhttpclientbulider.build();
    }

    private static volatile OkhttpApiClient instance;

    public static OkHttpClient getClient() {

        // The volatile instance lets the unlocked first check see a fully built object, and the
        // second check inside the lock stops two threads from both constructing.
        if (instance == null) {
            synchronized (OkhttpApiClient.class) {
                if (instance == null) {
                    instance = new OkhttpApiClient();
                }
            }
        }
        return client;
    }

}
