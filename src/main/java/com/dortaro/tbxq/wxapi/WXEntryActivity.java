/*
 * Entry point for WeChat SDK results in this package, built on Umeng's WeChat callback activity.
 * onCreate passes the starting intent to WxSdkUtil, and responses are routed to
 * WxEventUtil.handleEntryResp.
 */
package com.dortaro.tbxq.wxapi;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ql.prizeclaw.WxEventUtil;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.manager.WxSdkUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    private String TAG = WXEntryActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity itself is the second argument because it supplies onReq and onResp, the
        // IWXAPIEventHandler callbacks.
        WxSdkUtil.handleWxIntent(getIntent(),this);
    }

    @Override
    public void onReq(BaseReq req) {
        TLog.log(TAG + "onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        WxEventUtil.handleEntryResp(resp,this);
    }
}
