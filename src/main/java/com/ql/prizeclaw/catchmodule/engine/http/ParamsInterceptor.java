/*
 * Adds common parameters to outgoing GET and POST requests: the channel code, a fixed package
 * name, platform 2, the app's version code and the user's ssid. A GET carries all of them in the
 * URL query. A POST carries the first four in the URL query and the ssid in its form body. Any
 * other method passes through untouched. The channel is looked up lazily and cached in a field
 * shared by every request through this instance.
 */
package com.ql.prizeclaw.catchmodule.engine.http;

import android.text.TextUtils;

import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.commen.manager.AcountManager;
import com.ql.prizeclaw.commen.manager.VersionManager;
import com.ql.prizeclaw.commen.utils.ChannelUtil;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParamsInterceptor implements Interceptor {


    /**
     * Cached channel code; it stays null until a lookup succeeds.
     */
    private String channel;

    public ParamsInterceptor() {
        // Looks the channel up when the interceptor is built, so the first request can normally
        // reuse the cached value.
        getChannel();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        Request newRequest;
        if (oldRequest.method().equals("GET")) {
            newRequest = addCommonParamsToGet(oldRequest);
        } else if (oldRequest.method().equals("POST")) {
            newRequest = addCommonParamsToPost(oldRequest);
            // The order matters. The URL query is extended first, and the form body is then
            // rebuilt on that request, whose builder keeps the new URL.
            newRequest = addSsidToForm(newRequest);
        } else {
            // Any method other than GET or POST is sent unchanged, without common parameters.
            newRequest = oldRequest;
        }
        return chain.proceed(newRequest);
    }

    /**
     * 拼接get请求
     */
    private Request addCommonParamsToGet(Request oldRequest) {
        final String ssid = AcountManager.getUserSsid();
        // addQueryParameter appends, so a URL that already has cne, package, platform or version
        // ends up with two values. Only ssid is removed first, so each GET carries exactly one
        // ssid, read from AcountManager at send time.
        HttpUrl newUrl = oldRequest.url().newBuilder()
                .addQueryParameter("cne", getChannel())
                .addQueryParameter("package", "com.ql.prizeclaw")
                .addQueryParameter("platform", String.valueOf(2))
                .addQueryParameter("version", String.valueOf(VersionManager.getVersionCode()))
                .removeAllQueryParameters("ssid")
                .addQueryParameter("ssid", ssid)
                .build();
        return oldRequest.newBuilder().url(newUrl).build();
    }

    /**
     * 给post表单拼接ssid
     */
    private Request addSsidToForm(Request oldRequest) {
        Request newRequest;
        // Only URL-encoded form bodies get the ssid. A multipart or raw body, or a POST with no
        // body, is passed on unchanged.
        if (oldRequest.body() instanceof FormBody) {
            FormBody.Builder builder = new FormBody.Builder();
            FormBody formBody = (FormBody) oldRequest.body();
            if (formBody != null) {
                for (int i = 0; i < formBody.size(); i++) {
                    // Drops any ssid field the caller sent, so the session value from
                    // AcountManager is the only one that goes out; for example, logout's own ssid
                    // field is replaced this way. When the stored ssid is empty, the form carries
                    // no ssid at all.
                    if (!formBody.name(i).equals("ssid")) {
                        builder.add(formBody.name(i), formBody.value(i));
                    }
                }
            }
            final String ssid = AcountManager.getUserSsid();
            if (!TextUtils.isEmpty(ssid)) {
                builder.add("ssid", ssid);
            }
            FormBody body = builder.build();
            // post() swaps only the body; the URL and headers set in the earlier step are kept.
            newRequest = oldRequest.newBuilder().post(body).build();
        } else {
            newRequest = oldRequest;
        }

        return newRequest;
    }


    private Request addCommonParamsToPost(Request oldRequest) {
        // Unlike the GET path, no ssid goes into the URL here; it is added to the form body
        // afterwards.
        HttpUrl newUrl = oldRequest.url().newBuilder()
                .addQueryParameter("cne", getChannel())
                .addQueryParameter("package", "com.ql.prizeclaw")
                .addQueryParameter("platform", String.valueOf(2))
                .addQueryParameter("version", String.valueOf(VersionManager.getVersionCode()))
                .build();
        return oldRequest.newBuilder().url(newUrl).build();
    }


    private String getChannel() {
        // If the lookup throws, channel stays null and the next call tries again. An empty result
        // is replaced with "0" and then cached for good.
        if (channel == null) {
            try {
                channel = ChannelUtil.getChannel(BaseApplication.getInstance().getApplicationContext());
                if (TextUtils.isEmpty(channel)) {
                    channel = "0";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return channel;
    }
}
