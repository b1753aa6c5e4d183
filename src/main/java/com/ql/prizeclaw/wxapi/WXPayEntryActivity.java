/*
 * Receives intents from WeChat and hands each one to WxSdkUtil.handleWxIntent, with this activity
 * as the event handler. A response goes on to WxEventUtil.handlePayResp, and a request is only
 * logged.
 */
package com.ql.prizeclaw.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ql.prizeclaw.WxEventUtil;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.manager.WxSdkUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private String TAG = WXPayEntryActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxSdkUtil.handleWxIntent(getIntent(),this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes getIntent() return it. Without this, the next line would
        // handle the intent the activity was first created with.
        setIntent(intent);
        WxSdkUtil.handleWxIntent(getIntent(),this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        TLog.log(TAG + "onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        WxEventUtil.handlePayResp(resp,this);
    }
}
