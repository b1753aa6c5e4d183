package com.ql.prizeclaw.manager;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activity.MainActivity;
import com.ql.prizeclaw.activity.RechargeActivity;
import com.ql.prizeclaw.activitymodule.activity.BagActivity;
import com.ql.prizeclaw.activitymodule.activity.StoreActivity;
import com.ql.prizeclaw.activitymodule.dialog.GoldRecordDialog;
import com.ql.prizeclaw.activitymodule.dialog.InviteShareDialog;
import com.ql.prizeclaw.activitymodule.dialog.WelfareCodeDialog;
import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.commen.constant.ProtocolConst;
import com.ql.prizeclaw.commen.event.NormalMessageEvent;
import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.dialog.CommenQuestionDialog;
import com.ql.prizeclaw.dialog.MessageDialog;
import com.ql.prizeclaw.dialog.SettingCenterDialog;
import com.ql.prizeclaw.dialog.ShareDialog;
import com.ql.prizeclaw.dialog.UserCenterDialog;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ShareBean;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.playmodule.activity.PinballGameActivity;
import com.ql.prizeclaw.playmodule.activity.PushGameActivity;
import com.ql.prizeclaw.playmodule.activity.WawaGameActivity;
import com.ql.prizeclaw.playmodule.dialog.GameRecordDialog;
import com.ql.prizeclaw.webmodule.web.WebX5Activity;

import org.greenrobot.eventbus.EventBus;

public class JumpAgreementManager {

    /**
     * 错误码处理
     */
    public static void showErrorToast(Activity activity, BaseBean baseBean){
        // Exceptions from any branch are printed and swallowed, so the caller never sees an error
        // and no toast appears in that case.
        try {
            // A null bean is treated as code -1, so it produces the network-error toast.
            if (baseBean == null) {
                baseBean = new BaseBean();
                baseBean.setC(-1);
            }
            switch (baseBean.getC()) {
                case -1:
                    ToastUtils.showToast(activity,activity.getString(R.string.app_network_error));
                    break;
                case -2000:
                    ToastUtils.showToast(activity,activity.getString(R.string.app_wx_login_fail));
                    break;
                case -2001:
                    ToastUtils.showToast(activity,activity.getString(R.string.app_scode_error));
                    break;
                case -2002:
                    ToastUtils.showToast(activity,activity.getString(R.string.app_bind_scode_error));
                    break;
                case -2004:
                    ToastUtils.showToast(activity,activity.getString(R.string.play_game_started));
                    break;
                case -2005:
                    // Code -2005 opens a page through IntentUtil with page id 2 instead of showing
                    // a toast. This is the only branch that checks the activity for null.
                    if(activity!=null){
                        IntentUtil.startPage(activity,2,false);
                    }
                    break;
                case -2006:
                    ToastUtils.showToast(activity,activity.getString(R.string.play_game_not_join_room));
                    break;
                case 1:
                    ToastUtils.showToast(activity,activity.getString(R.string.app_request_server_fail));
                    break;
                case 100012:
                    ToastUtils.showToast(activity,activity.getString(R.string.app_network_fail));
                    break;
                case 100015:
                    ToastUtils.showToast(activity,activity.getString(R.string.app_time_out));
                    break;
                case 200001:
                    ToastUtils.showToast(activity,activity.getString(R.string.app_wx_uninstall_remind_text));
                    break;
                default:
                    // Unlisted codes, for example 500, show the message text that the server sent
                    // in the bean's err object.
                    ToastUtils.showToast(activity,baseBean.getErr().getMsg());
                    break;
            }
        }
        catch(Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * 处理url跳转与方法回调
     */
    public static void handleJumpUrl(AppCompatActivity activity,String url){
        try {
            if (!TextUtils.isEmpty(url) && url.length() >= "wawaji://".length()) {
                // Only this prefix is matched with startsWith. The later branches test with
                // indexOf and need at least one character after the prefix. replace removes the
                // prefix and leaves the page address that is passed to WebX5Activity.
                if (url.startsWith("wawaji://webview/")) {
                    //跳转到web页面
                    WebX5Activity.start(activity, url.replace("wawaji://webview/", ""));
                }
                else if(-1!=url.indexOf("wawaji://mshop/")&& url.length()>"wawaji://mshop/".length()){
                    String index=url.substring("wawaji://mshop/".length(),url.length());//store页面
                    try{
                        if(!TextUtils.isEmpty(index)){
                            int tab=Integer.valueOf(index);
                            if(tab>0){
                                StoreActivity.start(activity,tab);
                            }
                            else{
                                StoreActivity.start(activity);
                            }
                        }
                    }
                    catch (Exception exception){
                        // Non-numeric tab text makes Integer.valueOf throw, and the exception is
                        // caught here, so no store page opens.
                        exception.printStackTrace();
                    }
                }
                else if (-1 != url.indexOf("wawaji://pusher/") && url.length() > "wawaji://pusher/".length()) {
                    //跳转推币机
                    if(BaseApplication.getInstance().isOpenCheckMode()){
                        //打开展示模式
                    }
                    else{
                        String roomId = url.substring("wawaji://pusher/".length(), url.length());
                        try {
                            PushGameActivity.start(activity, Integer.parseInt(roomId));
                        } catch (Exception exception) {
                            // A room id that is not an integer is printed and ignored, and the
                            // current screen stays as it is.
                            exception.printStackTrace();
                        }
                    }
                }
                else if (-1 != url.indexOf("wawaji://ball/") && url.length() > "wawaji://ball/".length()) {
                    //跳转弹珠机
                    String roomId = url.substring("wawaji://ball/".length(), url.length());
                    try {
                        PinballGameActivity.start(activity, Integer.parseInt(roomId));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                else if (-1 != url.indexOf("wawaji://catcher/") && url.length() > "wawaji://catcher/".length()) {
                    //跳转抓娃娃机
                    String roomId = url.substring("wawaji://catcher/".length(), url.length());
                    try {
                        WawaGameActivity.start(activity, Integer.parseInt(roomId));
                    } catch (Exception exception) {
                        // Claw-machine links follow the same rules as ball links, with no
                        // check-mode test and a bad room id printed and ignored.
                        exception.printStackTrace();
                    }
                }
                else {
                    //方法回调
                    int index = -1;
                    // Only exact matches count. A link with extra text, such as a trailing slash,
                    // keeps index -1, matches no case below, and does nothing.
                    switch (url) {
                        case "wawaji://index":
                            index = 0;
                            break;
                        case "wawaji://recharge":
                            index = 1;
                            break;
                        case "wawaji://question":
                            index = 2;
                            break;
                        case "wawaji://invite":
                            index = 3;
                            break;
                        case "wawaji://code":
                            index = 4;
                            break;
                        case "wawaji://gold_order":
                            index = 5;
                            break;
                        case "wawaji://news":
                            index = 6;
                            break;
                        case "wawaji://record":
                            index = 7;
                            break;
                        case "wawaji://backpack":
                            index = 8;
                            break;
                        case "wawaji://center":
                            index = 9;
                            break;
                        case "wawaji://share":
                            index = 10;
                            break;
                        case "wawaji://setting":
                            index = 11;
                            break;
                        case "wawaji://fish_charge":
                            index = 12;
                            break;
                        case "wawaji://daily_gold":
                            index = 13;
                            break;
                        default:
                            break;
                    }
                    // Dispatches on the index from the previous switch. Cases 2 to 7, 9 and 11
                    // show dialogs on the support fragment manager, which is why the method takes
                    // an AppCompatActivity.
                    switch (index) {
                        case 0://首页
                            MainActivity.start(activity);
                            // After MainActivity is started, ActivityManagerUtils is asked to
                            // finish every activity except MainActivity ones.
                            ActivityManagerUtils.getInstance().finishAllExcept(MainActivity.class);
                            break;
                        case 1://充值
                            RechargeActivity.start(activity);
                            break;
                        case 2://问题
                            CommenQuestionDialog.newInstance().showDialog(activity.getSupportFragmentManager());
                            break;
                        case 3://邀请
                            InviteShareDialog.newInstance().showDialog(activity.getSupportFragmentManager());
                            break;
                        case 4://兑换码
                            WelfareCodeDialog.newInstance().showDialog(activity.getSupportFragmentManager());
                            break;
                        case 5:
                            GoldRecordDialog.newInstance().showDialog(activity.getSupportFragmentManager());
                            break;
                        case 6://消息
                            MessageDialog.newInstance().showDialog(activity.getSupportFragmentManager());
                            break;
                        case 7://游戏记录
                            GameRecordDialog.newInstance().showDialog(activity.getSupportFragmentManager());
                            break;
                        case 8://背包
                            BagActivity.start(activity);
                            break;
                        case 9://个人中心
                            UserCenterDialog.newInstance().showDialog(activity.getSupportFragmentManager());
                            break;
                        case 10://好友邀请
                            // The share link shows no dialog directly. shareInvite first builds
                            // the invite content and then opens ShareDialog.
                            shareInvite(activity);
                            break;
                        case 11://设置
                            SettingCenterDialog.newInstance().showDialog(activity.getSupportFragmentManager());
                            break;
                        case 12:
                            //到鱼币
                            if(BaseApplication.getInstance().isOpenCheckMode()){
                                //打开展示模式
                            }
                            else{
                                // Outside check mode this link is not handled here. It is posted
                                // as event 4009 on the default EventBus for subscribers elsewhere.
                                EventBus.getDefault().post(new NormalMessageEvent(4009));
                            }
                            break;
                        case 13:
                            //每日金币
                            if(BaseApplication.getInstance().isOpenCheckMode()){
                                //打开展示模式
                            }
                            else{
                                // Same pattern with event 4008. In check mode both this link and
                                // the previous one do nothing.
                                EventBus.getDefault().post(new NormalMessageEvent(4008));
                            }
                            break;
                    }
                }
            }
        } catch (Exception exception) {
            // Any other failure while routing is printed and swallowed, so a bad link never
            // reaches the caller as an exception.
            exception.printStackTrace();
        }
    }

    /**
     * 分享跳转
     */
    private static void shareInvite(AppCompatActivity activity){
        // The invite code comes from the saved login info. With no user or no user_info it stays
        // empty, so the share link ends in "scode=".
        LoginUserInfo loginUserInfo = new UserModelImpl().getLoginUserInfo();
        String scode = "";
        if (loginUserInfo != null && loginUserInfo.getUser_info() != null) {
            scode = loginUserInfo.getUser_info().getScode();
        }
        // share_subject 1 and share_game_type 0 are stored before the dialog opens, matching
        // setSubject(1) and setShareType("0") below. commit writes them synchronously.
        SharedPreferences.Editor editor = PreferencesUtils.getEditor("other_info_file");
        editor.putInt("share_subject", 1);
        editor.putInt("share_game_type", 0);
        editor.commit();
        // share_game_id is reset to 0 in the same "other_info_file" through a second editor, also
        // committed synchronously.
        SharedPreferences.Editor gameIdEditor = PreferencesUtils.getEditor("other_info_file");
        gameIdEditor.putInt("share_game_id", 0);
        gameIdEditor.commit();

        // ShareBean is constructed from a freshly obtained parcel that is recycled right after
        // construction. The share fields are then set one by one below.
        Parcel parcel = Parcel.obtain();
        ShareBean shareBean = new ShareBean(parcel);
        parcel.recycle();
        shareBean.setTitle(activity.getString(R.string.comm_app_name));
        shareBean.setDesc(activity.getString(R.string.app_share_invite_text, scode));
        shareBean.setLocalImageResid(R.mipmap.ic_launcher);
        // For scode "AB12" the link is the ProtocolConst base URL with "scode=AB12" appended
        // directly, with no separator added here.
        shareBean.setUrl(ProtocolConst.getShareBaseUrl() + "scode=" + scode);
        shareBean.setStatus(4);
        shareBean.setSubject(1);
        shareBean.setShareType("0");
        ShareDialog.newInstance(shareBean).showDialog(activity.getSupportFragmentManager());
    }
}
