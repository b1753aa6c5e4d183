/*
 * Drives the WeChat login screen: a tap on the login button shows a loading dialog, disables the
 * button and asks the presenter to start WeChat login. The WeChat result comes back as a
 * WXMessageEvent on the EventBus, and an authorization code is passed to the presenter's login
 * together with the install channel. The presenter answers through showLoginUser or showError, and
 * each of them re-enables the button and hides the dialog. The activity registers on the EventBus
 * in onCreate and unregisters in onDestroy, so WeChat events reach it only between those two
 * calls. On the first window focus it asks for storage and phone-state permissions, and the type
 * passed to start decides whether Back exits the whole app or only closes this screen.
 */
package com.ql.prizeclaw.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.FullscreenActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.LoginStatusChangeEvent;
import com.ql.prizeclaw.commen.event.WXMessageEvent;
import com.ql.prizeclaw.commen.manager.ActivityManagerUtils;
import com.ql.prizeclaw.commen.utils.ChannelUtil;
import com.ql.prizeclaw.commen.utils.ClickUtil;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.catchmodule.dialog.LoadingDialog;
import com.ql.prizeclaw.catchmodule.dialog.PermissionDialog;
import com.ql.prizeclaw.catchmodule.dialog.RemindDialog;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.presenter.ILoginPresenter;
import com.ql.prizeclaw.mvp.presenter.LoginPresenter;
import com.ql.prizeclaw.mvp.view.ILoginView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录界面
 */

public class LoginActivity extends FullscreenActivity implements View.OnClickListener, ILoginView {
    /**临时登录界面，登录结束后直接销毁*/
    private static final int TYPE_TEMP_LOGIN = 1;
    /**正常流程下的登录界面，返回时退出应用*/
    private static final int TYPE_NORMAL_LOGIN = 2;
    /**判断当前登录界面是临时界面还是非临时界面，其值为上面两个定义中的一个*/
    private Integer loginType;
    /**协议间的传参:登录界面的方式*/
    private static final String EXTRA_LOGIN_TYPE = "extra_login_type";
    /**外部传递:登录界面的布局模式*/
    private static final String EXTRA_LOGIN_MODE = "extra_login_mode";

    /**登录核心过程P层*/
    private ILoginPresenter presenter;
    /**登录中提示对话框*/
    private LoadingDialog loadingDialog;
    /**微信登录按钮*/
    private Button wechatButton;

    /**申请权限,分别是写存储，读存储和读取手机状态*/
    private String[] permissions =
            {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE};

    /**首次获得焦点时申请权限，之后置为false*/
    private boolean firstFocus = true;

    /**该界面由两种模式，一种为夹娃娃的，另一种为其它*/
    @Override
    public int getLayoutId() {
        // Mode 1 picks the claw-machine layout; a missing extra reads as -1, so any other value,
        // including no extra at all, gets the default layout.
        int loginMode = getIntent().getIntExtra(EXTRA_LOGIN_MODE, -1);
        if (loginMode == 1){
            return R.layout.app_activity_login_catch;
        }else {
            return R.layout.app_activity_login;
        }
    }

    @Override
    public IBasePresenter createPresenter() {
        // The concrete ILoginPresenter is kept in a field for onClick and the event handler, while
        // the base class receives it as IBasePresenter.
        presenter = new LoginPresenter(this);
        return presenter;
    }

    @Override
    public void initView() {
        super.initView();
        // loginType is -1 when the extra is missing, and onBackPressed then only finishes this
        // screen.
        loginType = getIntent().getIntExtra(EXTRA_LOGIN_TYPE,-1);
        // Created here so showLoading normally reuses this instance; showLoading builds one itself
        // if the field is still null.
        loadingDialog = LoadingDialog.newInstance(getString(R.string.app_landing));
        findViewById(R.id.wechat_login).setOnClickListener(this);
        findViewById(R.id.root_view).setOnClickListener(this);
        wechatButton = findViewById(R.id.wechat_login);
        setContentView(findViewById(R.id.root_view));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.wechat_login:
                showLoading();
                // The button stays disabled until showLoginUser, showError or a non-success WeChat
                // event re-enables it, so a second login cannot start while one is still running.
                wechatButton.setEnabled(false);
                presenter.loginWithWechat();
                break;
            case R.id.root_view:
                // isFastClick filters rapid repeat taps, so only taps outside the fast-click
                // window reach onRootViewClicked.
                if (!ClickUtil.isFastClick()){
                    onRootViewClicked();
                }
                break;
            default:break;
        }
    }

    public void checkLoginDelayed() {
        // Posting on the button's view runs the retry on the main thread 800 ms later; unlike
        // onClick, it neither shows the loading dialog nor disables the button.
        wechatButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                //调用服务接口完成登录过程
                presenter.loginWithWechat();
            }
        },800);
    }

    @Override
    public void showLoginUser(LoginUserInfo data) {
        wechatButton.setEnabled(true);
        dismissLoading();
        // A LoginStatusChangeEvent with code 0 is posted before the screen closes, so other
        // EventBus subscribers learn of the login.
        EventBus.getDefault().post(new LoginStatusChangeEvent(0));
        // Both branches finish, so the screen closes after a successful login whatever the launch
        // type.
        if (loginType != LoginActivity.TYPE_TEMP_LOGIN){
            finish();
        }else {
            finish();
        }
    }

    /**
     * Only logout() signals this; the login screen never logs out.
     */
    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void showError(BaseBean error) {
        wechatButton.setEnabled(true);
        dismissLoading();
        // The error tips come after the button and dialog are reset, so the user can retry at
        // once.
        RequestErrorTipsManager.showErrorTips(getContext(),error);
    }

    /**
     * MAIN thread mode lets this handler touch the dialog and the button directly, whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(WXMessageEvent event){
        // Denied, cancelled and unknown codes each reset the dialog and the button and show a
        // toast; only 200005 goes on to the server login.
        switch (event.getCode()){
            //微信授权被拒绝
            case "200002":
                dismissLoading();
                wechatButton.setEnabled(true);
                ToastUtils.showLongToast(this,getString(R.string.app_wx_denien_remind_text));
                break;
            //微信授权成功，携带code
            case "200005":
                // The loading dialog and the disabled button stay as they are until showLoginUser
                // or showError resets them.
                String code = event.getData();
                // The presenter's answer to this call arrives in showLoginUser or showError.
                presenter.login(code,ChannelUtil.getChannel(getContext()));
                break;
            //微信授权被取消
            case "200003":
                dismissLoading();
                wechatButton.setEnabled(true);
                ToastUtils.showLongToast(this,getString(R.string.app_wx_cancel_remind_text));
                break;
            default:
                dismissLoading();
                wechatButton.setEnabled(true);
                ToastUtils.showLongToast(this,getString(R.string.app_undefinition_error));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check matters because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void dismissLoading() {
        // isVisible skips a dialog that was never shown, and dismissAllowingStateLoss avoids the
        // exception a plain dismiss throws after the state has been saved.
        if (loadingDialog != null && loadingDialog.isVisible()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance(getString(R.string.app_landing));
        }
        loadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Window focus comes after the screen is drawn, so the prompt appears over a visible
        // screen; clearing firstFocus stops later focus changes, such as returning from the system
        // permission dialog, from asking again.
        if (firstFocus){
            requestPermissions();
            firstFocus = false;
        }
    }

    /**
     * 申请权限
     */
    private void requestPermissions() {
        // A request is made only if at least one permission is missing, and then all three are
        // asked for together under code 101, which onRequestPermissionsResult checks.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                android.support.v4.app.ActivityCompat.requestPermissions(getContext(), permissions, 101);
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // The break stops at the first denied permission, so at most one dialog appears for
            // each result.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // This returns false once the user has chosen not to be asked again; the
                    // request cannot then be repeated, so PermissionDialog is shown instead of the
                    // reminder that re-requests on cancel.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getContext(), permissions[i])) {
                        RemindDialog dialog = RemindDialog.newInstance(getString(R.string.app_permission_remind_text),getString(R.string.app_dialog_got_it));
                        dialog.setOnCancelListener(new RemindDialog.onCancelListener() {
                            @Override public void onCancel(View v) { requestPermissions(); }
                        });
                        dialog.show(getSupportFragmentManager());
                    } else {
                        PermissionDialog.newInstance().show(getSupportFragmentManager());
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only type 2 exits the whole app; type 1 and a missing type (-1) just close this screen.
        if (loginType == TYPE_NORMAL_LOGIN) {
            //正常流程下的登录界面，返回即退出应用
            ActivityManagerUtils.getInstance().exitApp();
        }else {
            finish();
        }
    }

    /**
     * 启动登录界面
     * @param context 上下文对象
     * @param loginType {@link #TYPE_TEMP_LOGIN}说明该登录界面只是临时界面;{@link #TYPE_NORMAL_LOGIN}正常流程下的登录界面
     */
    public static void start(Context context, @io.reactivex.annotations.NonNull Integer loginType){
        // Only the login type is put in the Intent, so a screen started here has no mode extra and
        // getLayoutId returns the default layout.
        Intent intent = new Intent(context,LoginActivity.class);
        intent.putExtra(EXTRA_LOGIN_TYPE,loginType);
        context.startActivity(intent);
    }
}
