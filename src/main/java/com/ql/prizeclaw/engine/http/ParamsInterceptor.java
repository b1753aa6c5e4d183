/*
 * Adds common query parameters to every GET and POST request: own_status=1, platform=2, the
 * channel, package name, language and version code. GET requests also carry ssid in the query,
 * while POST requests carry it in the form body, and only when the body is a FormBody. Requests
 * with other methods pass through unchanged.
 */
package com.ql.prizeclaw.engine.http;

import android.text.TextUtils;

import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.utils.LanguageUtil;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.AppPackageInfoManager;
import com.ql.prizeclaw.manager.ChannelManager;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParamsInterceptor implements Interceptor {
    /**
     * Refreshed from ChannelManager on each getChannel() call; if a lookup throws, the last value
     * is kept.
     */
    private String channel;
    /**
     * Looked up once and then cached; it stays null and is retried on the next request if the
     * lookup throws or returns null.
     */
    private String language;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.method().equals("GET")) {
            request = addGetParams(request);
        } else if (request.method().equals("POST")) {
            request = addCommonQueryParams(request);
            // Query parameters go onto the URL first; addSsidToForm then replaces only the body
            // and keeps that new URL.
            request = addSsidToForm(request);
        }
        Response response = chain.proceed(request);
        return response;
    }

    /**
     * Looks up the channel once at construction, so the field holds a value before the first
     * request.
     */
    public ParamsInterceptor() {
        getChannel();
    }

    private Request addGetParams(Request request) {
        String ssid = AcountManager.getSsid();
        // removeAllQueryParameters drops any ssid the caller put in the URL before the current one
        // is added, so the request carries a single ssid.
        HttpUrl httpUrl = request.url().newBuilder()
                .addQueryParameter("own_status", String.valueOf(1))
                .addQueryParameter("cne", getChannel())
                .addQueryParameter("package", AppControlManager.getPackageName())
                .addQueryParameter("lang", getLanguage())
                .addQueryParameter("platform", String.valueOf(2))
                .addQueryParameter("version", String.valueOf(AppPackageInfoManager.getVersionCode()))
                .removeAllQueryParameters("ssid")
                .addQueryParameter("ssid", ssid)
                .build();
        return
                request.newBuilder().url(httpUrl).build();
    }

    private Request addSsidToForm(Request request) {
        if (request.body() instanceof FormBody) {

            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();
            if (formBody != null) {

                // Copies every field except ssid, then appends the current ssid only if it is
                // non-empty; for example a=1&ssid=old becomes a=1 plus the stored ssid, or just
                // a=1 when none is stored.
                for (int i = 0; i < formBody.size(); i++) {
                    if (!formBody.name(i).equals("ssid")) {
                        formBodyBuilder.add(formBody.name(i), formBody.value(i));
                    }
                }
            }

            String ssid = AcountManager.getSsid();
            if (!TextUtils.isEmpty(ssid)) {
                formBodyBuilder.add("ssid", ssid);
            }
            FormBody tempFormBody = formBodyBuilder.build();
            // post() swaps in the rebuilt body and keeps the POST method, URL and headers.
            request = request.newBuilder().post(tempFormBody).build();
        }
        return request;
    }

    private Request addCommonQueryParams(Request request) {
        // Unlike the GET path, this does not touch ssid in the URL.
        HttpUrl httpUrl = request.url().newBuilder()
                .addQueryParameter("own_status", String.valueOf(1))
                .addQueryParameter("cne", getChannel())
                .addQueryParameter("lang", getLanguage())
                .addQueryParameter("package", AppControlManager.getPackageName())
                .addQueryParameter("platform", String.valueOf(2))
                .addQueryParameter("version", String.valueOf(AppPackageInfoManager.getVersionCode()))
                .build();
        return request.newBuilder().url(httpUrl).build();
    }

    private String getLanguage() {
        if (language == null) {
            try {
                language = LanguageUtil.getLanguage(AppContextIUtil.getAppContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return language;
    }

    private String getChannel() {
        try {
            channel = ChannelManager.getChannel(AppContextIUtil.getAppContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }
}
