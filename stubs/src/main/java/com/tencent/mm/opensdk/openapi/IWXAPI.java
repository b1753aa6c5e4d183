// Stand-in for the WeChat OpenSDK's openapi.IWXAPI: the handle through which requests are sent to
// the WeChat app, and through which the entry activity reads WeChat's answer.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Sends the request to WeChat; false when it could not be sent. */
    boolean sendReq(BaseReq req);

    /**
     * Reads the answer WeChat started the entry activity with and hands it to the handler; false
     * when the intent carries none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
