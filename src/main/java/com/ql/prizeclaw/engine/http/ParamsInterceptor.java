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
    private String channel;
    private String language;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only GET and POST are rewritten. Other methods pass through unchanged.
        if (request.e().equals("GET")) {
            // For GET, ssid travels in the query string together with the common parameters.
            request = addGetParams(request);
        } else if (request.e().equals("POST")) {
            // For POST, the common parameters go into the query and ssid goes into the form body,
            // so order does not matter here.
            request = addCommonQueryParams(request);
            request = addSsidToForm(request);
        }
        Response response = chain.proceed(request);
        return response;
    }

    /**
     * The channel is fetched here and again on every request. A lookup that throws leaves the
     * previous value.
     */
    public ParamsInterceptor() {
        getChannel();
    }

    private Request addGetParams(Request request) {
        String ssid = AcountManager.getSsid();
        // Fixed values: own_status is always 1 and platform is always 2.
        HttpUrl httpUrl = request.h().j()
                .b("own_status", String.valueOf(1))
                .b("cne", getChannel())
                .b("package", AppControlManager.getPackageName())
                .b("lang", getLanguage())
                .b("platform", String.valueOf(2))
                .b("version", String.valueOf(AppPackageInfoManager.getVersionCode()))
                .o("ssid")
                .b("ssid", ssid)
                .a();
        return
                request.f().url(httpUrl).a();
    }

    /**
     * Only a FormBody gets ssid. JSON, multipart or empty POST bodies pass unchanged. Existing
     * "ssid" entries are dropped and the current ssid is added only when it is non-empty, so a
     * blank ssid leaves none in the body.
     */
    private Request addSsidToForm(Request request) {
        if (request.a() instanceof FormBody) {

            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.a();
            if (formBody != null) {

                for (int i = 0; i < formBody.a(); i++) {
                    if (!formBody.a(i).equals("ssid")) {
                        formBodyBuilder.b(formBody.a(i), formBody.b(i));
                    }
                }
            }

            String ssid = AcountManager.getSsid();
            if (!TextUtils.isEmpty(ssid)) {
                formBodyBuilder.b("ssid", ssid);
            }
            FormBody tempFormBody = formBodyBuilder.a();
            request = request.f().c(tempFormBody).a();
        }
        return request;
    }

    private Request addCommonQueryParams(Request request) {
        HttpUrl httpUrl = request.h().j()
                .b("own_status", String.valueOf(1))
                .b("cne", getChannel())
                .b("lang", getLanguage())
                .b("package", AppControlManager.getPackageName())
                .b("platform", String.valueOf(2))
                .b("version", String.valueOf(AppPackageInfoManager.getVersionCode()))
                .a();
        return request.f().url(httpUrl).a();
    }

    /**
     * Cached after the first successful lookup. If LanguageUtil throws, language stays null and is
     * retried on the next request.
     */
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
