// Stand-in for the WeChat OpenSDK's openapi.WXAPIFactory. WeChat can't be had here, so the IWXAPI
// it creates plays the WeChat app's part for sign-in: it counts as installed, and sendReq() of a
// SendAuth.Req answers at once, as a user who approves, by starting the app's
// <package>.wxapi.WXEntryActivity with a SendAuth.Resp (a fresh code) in the extras, as WeChat does.
// handleIntent() reads that answer back and calls the handler's onResp(). Payments (PayReq) are not
// sent: sendReq() answers false and no response comes back, so nothing is paid (payAnswerPaidForTests,
// set only by tests, makes WeChat answer a PayReq as paid, to <package>.wxapi.WXPayEntryActivity).
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

public class WXAPIFactory {

    /**
     * The answer the stand-in gives to a sign-in request: ERR_OK (approved, with a code), or for
     * tests ERR_AUTH_DENIED (-4) / ERR_USER_CANCEL (-2). Set only by test code.
     */
    public static int authAnswer = BaseResp.ErrCode.ERR_OK;

    /** Set only by tests: a PayReq is then answered paid (ERR_OK). Defaults to not paid, no answer. */
    public static volatile boolean payAnswerPaidForTests = false;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req instanceof PayReq && payAnswerPaidForTests && req.checkArgs()) {
                    PayResp resp = new PayResp();
                    resp.errCode = BaseResp.ErrCode.ERR_OK;
                    resp.transaction = req.transaction;
                    resp.prepayId = ((PayReq) req).prepayId;
                    resp.extData = ((PayReq) req).extData;
                    answer(resp, ".wxapi.WXPayEntryActivity");
                    return true;
                }
                if (!(req instanceof SendAuth.Req) || !req.checkArgs()) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = authAnswer;
                resp.transaction = req.transaction;
                resp.state = ((SendAuth.Req) req).state;
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    resp.code = "wx" + UUID.randomUUID().toString().replace("-", "");
                }
                answer(resp, ".wxapi.WXEntryActivity");
                return true;
            }

            /** Starts the app's entry activity with the answer in the extras, as WeChat does. */
            private void answer(BaseResp resp, String entry) {
                Bundle extras = new Bundle();
                resp.toBundle(extras);
                extras.putString("_mmessage_appPackage", "com.tencent.mm");
                String pkg = context.getPackageName();
                Intent intent = new Intent()
                        .setComponent(new ComponentName(pkg, pkg + entry))
                        .putExtras(extras)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                int command = extras == null ? 0 : extras.getInt("_wxapi_command_type", 0);
                if (command == PayReq.COMMAND_PAY_BY_WX) {
                    handler.onResp(new PayResp(extras));
                    return true;
                }
                if (command != SendAuth.COMMAND_SENDAUTH) {
                    return false;
                }
                handler.onResp(new SendAuth.Resp(extras));
                return true;
            }
        };
    }
}
