/*
 * Shows a toast in the given activity for a response code. Known local and server error codes get
 * fixed string resources, and any other code shows the server's own message.
 */
package com.ql.prizeclaw.engine.http;

import android.app.Activity;

import com.ql.prizeclaw.commen.R;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;

public class RequestErrorTipsManager {

    public static void showErrorTips(Activity activity, BaseBean resData){
        // Exceptions from the string lookup or the toast are printed, and no tip is shown.
        try {

        // A null response is treated as code -1, which shows the network error message.
        if (resData == null) {
            resData = new BaseBean();
            resData.setC(-1);
        }

        switch (resData.getC()) {
            case -1:
                ToastUtils.show(activity, UIUtil.getString(activity,R.string.app_network_error));
                break;
            case 1:
                ToastUtils.show(activity, UIUtil.getString(activity,R.string.app_request_server_fail));
                break;
            case -3:
                ToastUtils.show(activity, UIUtil.getString(activity,R.string.app_time_out));
                break;
            case -10002://  微信未安装
                ToastUtils.show(activity, UIUtil.getString(activity,R.string.app_wx_uninstall_remind_text));
                break;
            case -2000://  微信登陆失败
                ToastUtils.show(activity, UIUtil.getString(activity,R.string.app_wx_login_fail));
                break;
            case -2001:// scode有误
                ToastUtils.show(activity, UIUtil.getString(activity,R.string.app_scode_error));
                break;
            case -2002:// 绑定scode有误
                ToastUtils.show(activity, UIUtil.getString(activity,R.string.app_bind_scode_error));
                break;
            case -2:// 网络不好
                ToastUtils.show(activity, UIUtil.getString(activity,R.string.app_network_fail));
                break;
            case -2004:// 已开始游戏
                ToastUtils.show(activity, UIUtil.getString(activity,R.string.play_game_started));
                break;
            case -2006:// 未加入房间
                ToastUtils.show(activity, UIUtil.getString(activity,R.string.play_game_not_join_room));
                break;

            default:
                // Any other code shows resData.getErr().getMsg(), or the generic unknown-error
                // string when no error object is attached.
                ToastUtils.show(activity, resData.getErr() == null ? UIUtil.getString(activity,R.string.app_not_know_error) : resData.getErr().getMsg());
                break;
        }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
