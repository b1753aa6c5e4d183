package com.ql.prizeclaw.api;

import com.ql.prizeclaw.engine.http.ParamsInterceptor;
import com.ql.prizeclaw.manager.AppControlManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The old line's HTTP client: Retrofit on the app's okhttp stack (ParamsInterceptor adds the
 * session and the common parameters), against the same server as the program
 * (AppControlManager's api_base_url). The client is built on first use and again when the
 * base URL has changed since.
 */
public class ApiClient {

    private static final long TIMEOUT_SECONDS = 8;

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;
    private static ApiService service;

    private ApiClient() {
    }

    public static synchronized Retrofit getRetrofit() {
        String baseUrl = AppControlManager.getBaseApiUrl();
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new ParamsInterceptor())
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(baseUrl)
                    .build();
            retrofitBaseUrl = baseUrl;
            service = null;
        }
        return retrofit;
    }

    /**
     * The old line's endpoints (ApiService).
     */
    public static synchronized ApiService getService() {
        Retrofit current = getRetrofit();
        if (service == null) {
            service = current.create(ApiService.class);
        }
        return service;
    }

    /**
     * Another Retrofit interface of the old line on the same client.
     */
    public static <T> T create(Class<T> api) {
        return getRetrofit().create(api);
    }
}
