package com.ql.prizeclaw;

import android.app.Activity;

import com.ql.prizeclaw.commen.event.PayActionEvent;
import com.ql.prizeclaw.commen.event.PayMessageEvent;
import com.ql.prizeclaw.commen.event.WXMessageEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns WeChat's answers, received by the wxapi entry activities, into the app's events and closes
 * the entry activity. Sign-in: 200005 (agreed, data = the auth code), 200002 (denied), 200003
 * (cancelled). Payment: 200006 (paid, the order status is then asked), 200007 (failed), 200008
 * (cancelled, the pay screen just closes); the later line's pay screen (integrate PayActivity)
 * gets the same answer as PayActionEvent "wx_pay_status" (paid: ask the status) or
 * "wx_pay_cancel" (not paid).
 */
public class WxEventUtil {

    public static void handleEntryResp(BaseResp resp, Activity activity) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                String code = resp instanceof SendAuth.Resp ? ((SendAuth.Resp) resp).code : null;
                EventBus.getDefault().post(new WXMessageEvent(200005, code));
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                EventBus.getDefault().post(new WXMessageEvent(200002));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                EventBus.getDefault().post(new WXMessageEvent(200003));
                break;
            default:
                // Any other answer reaches the login screen as an unknown error.
                EventBus.getDefault().post(new WXMessageEvent(resp.errCode));
                break;
        }
        activity.finish();
    }

    public static void handlePayResp(BaseResp resp, Activity activity) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                EventBus.getDefault().post(new PayMessageEvent(200006));
                EventBus.getDefault().post(new PayActionEvent("wx_pay_status"));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                EventBus.getDefault().post(new PayMessageEvent(200008));
                EventBus.getDefault().post(new PayActionEvent("wx_pay_cancel"));
                break;
            default:
                EventBus.getDefault().post(new PayMessageEvent(200007));
                EventBus.getDefault().post(new PayActionEvent("wx_pay_cancel"));
                break;
        }
        activity.finish();
    }
}
