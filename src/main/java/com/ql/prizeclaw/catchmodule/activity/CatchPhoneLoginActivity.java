/*
 * Phone-number and password login screen. Setup reads the launch type, picks branding by channel,
 * and wires the login button and a background tap that hides the keyboard. A login click validates
 * input, disables the button and shows a loading dialog. The presenter then answers through
 * onLoginSuccess or onRequestError, and both re-enable the button and close the dialog. Storage
 * and phone-state permissions are requested once, when the window first gains focus.
 */
package com.ql.prizeclaw.catchmodule.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.dialog.LoadingDialog;
import com.ql.prizeclaw.catchmodule.dialog.PermissionDialog;
import com.ql.prizeclaw.catchmodule.dialog.RemindDialog;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.catchmodule.mvp.presenter.ILoginPresent;
import com.ql.prizeclaw.catchmodule.mvp.presenter.LoginPresent;
import com.ql.prizeclaw.catchmodule.mvp.view.ILoginView;
import com.ql.prizeclaw.commen.base.FullscreenActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.LoginStatusChangeEvent;
import com.ql.prizeclaw.commen.manager.ActivityManagerUtils;
import com.ql.prizeclaw.commen.utils.ChannelUtil;
import com.ql.prizeclaw.commen.utils.ClickUtil;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.commen.widget.CircleImageView;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.LoginUserInfo;

import org.greenrobot.eventbus.EventBus;

public class CatchPhoneLoginActivity extends FullscreenActivity implements ILoginView, View.OnClickListener {

    private ILoginPresent presenter;
    private LoadingDialog loadingDialog;
    private Button wechatLoginButton;
    private EditText phoneEdit;
    private EditText pwdEdit;
    /**
     * Launch type from start, or -1 when the extra is absent. A value of 2 makes back exit the
     * whole app.
     */
    private Integer loginType;

    private String[] permissions= new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Stays true until the first focus change uses it, so the permission request runs once per
     * activity instance.
     */
    private boolean permissionRequested=true;

    @Override
    public int getLayoutId() {
        return R.layout.catch_activity_phone_login;
    }

    @Override
    public IBasePresenter initPresenter() {
        presenter = new LoginPresent(this);
        return presenter;
    }

    @Override
    public void initViews() {
        super.initViews();
        loginType = getIntent().getIntExtra("extra_login_type", -1);
        // Created up front; showLoading builds a new one only if this is null.
        loadingDialog = LoadingDialog.newInstance(getString(R.string.catch_landing));
        findViewById(R.id.wechat_login).setOnClickListener(this);
        findViewById(R.id.root_view).setOnClickListener(this);

        wechatLoginButton = findViewById(R.id.wechat_login);
        phoneEdit = findViewById(R.id.et_phone);
        pwdEdit = findViewById(R.id.et_pwd);

        CircleImageView iconImage = findViewById(R.id.civ_icon);
        // Whitelisted channels get one launcher icon with the app-name image shown. Others get
        // another icon, and the name image is hidden but still takes layout space.
        if (ChannelUtil.isWhitelistedChannel(ChannelUtil.getChannel(getActivity()))) {
            iconImage.setImageResource(R.drawable.catch_ic_launcher_catch);
            findViewById(R.id.iv_app_name).setVisibility(View.VISIBLE);
        } else {
            iconImage.setImageResource(R.drawable.catch_ic_launcher_push);
            findViewById(R.id.iv_app_name).setVisibility(View.INVISIBLE);
        }

        setContentView(findViewById(R.id.root_view));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.wechat_login) {
            if(checkInput()) {
                // The button stays disabled until a presenter callback re-enables it, which blocks
                // duplicate submissions.
                wechatLoginButton.setEnabled(false);
                showLoading();
                presenter.login(phoneEdit.getText().toString().trim(), pwdEdit.getText().toString().trim(), null);
            }
        } else if (view.getId() == R.id.root_view) {
            // Taps that isFastClick reports as too quick are ignored.
            if(!ClickUtil.isFastClick()) {
                hideSoftInput();
            }
        }
    }

    private boolean checkInput() {
        // Checks run in order and stop at the first failure with one toast: empty phone, phone
        // shorter than 11 characters, empty password, then password shorter than 6. For example, a
        // 10-digit phone fails the second check.
        if(TextUtils.isEmpty(phoneEdit.getText())) {
            ToastUtils.showLongToast(getActivity(), "账号不能为空");
            return false;
        }
        if(phoneEdit.getText().toString().length() < 11) {
            ToastUtils.showLongToast(getActivity(), "请输入正确手机号");
            return false;
        }
        if(TextUtils.isEmpty(pwdEdit.getText())) {
            ToastUtils.showLongToast(getActivity(), "密码不能为空");
            return false;
        }
        if(pwdEdit.getText().toString().length() < 6) {
            ToastUtils.showLongToast(getActivity(), "请输入大于6位数的密码");
            return false;
        }
        return true;
    }

    @Override
    public void onLoginSuccess(LoginUserInfo userInfo) {
        wechatLoginButton.setEnabled(true);
        dismissLoading();
        // Posts a login-state change event with code 0 to subscribers, then the screen finishes.
        EventBus.getDefault().post(new LoginStatusChangeEvent(0));
        if (loginType != 1) {
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onRequestError(BaseBean baseBean) {
        wechatLoginButton.setEnabled(true);
        dismissLoading();
        // The failed response is handed to RequestDisposeUtils, which shows the error.
        RequestDisposeUtils.showRequestError(getActivity(), baseBean);
    }

    public void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isVisible()) {
            // dismissAllowingStateLoss lets the dialog close even if the callback arrives after
            // the activity state is saved.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance(getString(R.string.catch_landing));
        }
        loadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Asking here waits until the window is shown, and clearing the flag makes it a one-time
        // request.
        if(permissionRequested){
            requestPermissions();
            permissionRequested=false;
        }


    }

    private void requestPermissions() {
        // If any one permission is missing, the whole set is requested under code 101 and the loop
        // stops.
        for (String permission:permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission)!= PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),permissions,101);
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first denied permission is handled before the loop breaks. When a rationale may
        // still be shown, a reminder dialog appears and asks again on cancel. Otherwise the user
        // has blocked further prompts, so PermissionDialog is shown instead.
        if(requestCode == 101 ){
            for (int i=0;i<grantResults.length;i++) {
                if(grantResults[i]!=PackageManager.PERMISSION_GRANTED){
                    if(ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),permissions[i])){
                        RemindDialog dialog = RemindDialog.newInstance(getString(R.string.catch_permission_remind_text),getString(R.string.catch_dialog_got_it));
                        dialog.setOnCancelListener(new RemindDialog.onCancelListener() {
                            @Override
                            public void onCancel(View view) {
                                requestPermissions();
                            }
                        });
                        dialog.show(getSupportFragmentManager());
                    }else{
                        PermissionDialog.newInstance().show(getSupportFragmentManager());
                    }
                    break;
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Type 2 exits the whole app through the activity manager instead of just closing this
        // screen.
        if (loginType == 2) {
            ActivityManagerUtils.getInstance().exitApp();
        } else {
            finish();
        }
    }

    public static void start(Context context, @NonNull Integer loginType) {
        Intent intent = new Intent(context, CatchPhoneLoginActivity.class);
        // Stored under the key initViews reads; this class checks the values 1 and 2.
        intent.putExtra("extra_login_type", loginType);
        context.startActivity(intent);
    }
}
