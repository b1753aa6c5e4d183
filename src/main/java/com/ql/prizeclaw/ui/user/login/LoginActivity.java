/*
 * Runs the login screen: a button asks the presenter to start authorization, the result arrives as
 * a WXMessageEvent on the main thread, and a successful code is sent to the presenter's login call
 * while a loading dialog shows. The presenter reports back through onLoginSuccess or
 * onLoginFailed, and both close the dialog. The "type" extra set by start is read once in
 * initModules and decides what the back button does.
 */
package com.ql.prizeclaw.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.a.a.a.i;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.utils.ErrorHandler;
import com.ql.prizeclaw.utils.ActivityRegistry;
import com.ql.prizeclaw.utils.Logger;
import com.ql.prizeclaw.utils.util;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.event.WXMessageEvent;
import com.ql.prizeclaw.model.bean.MyUserInfoDataBean;
import com.ql.prizeclaw.widget.dialog.LoadingDialog2;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginContract.View {

    private Button wechatLoginButton;
    private Integer loginType;
    private LoadingDialog2 loadingDialog;
    /**
     * Kept as a LoginContract.Presenter next to the BasePresenter return value, so login and
     * requestAuth can be called without casting.
     */
    private LoginContract.Presenter presenter22;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter22 = new LoginPresenter(this);
        return presenter22;
    }

    @Override
    public void initModules() {
        super.initModules();
        util.applyStyle(getActivity());
        // A missing extra gives -1, which onBackPressed treats like any value other than 2.
        loginType = getIntent().getIntExtra("type", -1);

        // Created once here and reused for every login attempt.
        loadingDialog = LoadingDialog2.newInstance(getString(R.string.landing));
        wechatLoginButton = findViewById(R.id.wechat_login);
        wechatLoginButton.setOnClickListener(this);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(WXMessageEvent event) {
        // WeChat authorization result codes
        switch (event.getCode()) {
            case 200005:
                // Only code 200005 starts a login: the event data is passed as the authorization
                // code together with i.a(getActivity()).
                loadingDialog.showDialog(getSupportFragmentManager());
                String authorizationCode = event.getData();
                presenter22.login(i.a(getActivity()), authorizationCode);
                break;
            case 200002:
                Toast.makeText(this, getString(R.string.wx_denien_remind_text), Toast.LENGTH_SHORT).show();
                break;
            case 200003:
                Toast.makeText(this, getString(R.string.wx_cancel_remind_text), Toast.LENGTH_SHORT).show();
                break;

            // Any code not listed above ends with a generic error toast and no login request.
            default:
                Toast.makeText(this, getString(R.string.undefinition_error), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onLoginSuccess(MyUserInfoDataBean myBean) {
        switch (loginType) {
            case 1:
                Logger.d("loginSuccess-- ----- ");
                // dismissAllowingStateLoss avoids an exception if the result arrives after the
                // activity state was saved.
                loadingDialog.dismissAllowingStateLoss();
                finish();
                break;
            default:
                loadingDialog.dismissAllowingStateLoss();
                finish();
                break;
        }
    }

    @Override
    public void onLoginFailed(BaseBean error) {
        // A failure may come when the dialog is absent or not showing, so it is dismissed only
        // when visible.
        if (loadingDialog != null && loadingDialog.isVisible()) {
            loadingDialog.dismissAllowingStateLoss();
        }
        ErrorHandler.handleError(getActivity(), error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat_login:
                presenter22.requestAuth();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // For start(context, 2) back only closes this screen; for any other type, such as 1 or the
        // default -1, every activity tracked by ActivityRegistry is finished.
        if (loginType.intValue() == 2) {
            finish();
        } else {
            ActivityRegistry.getInstance().finishAllActivities();
        }
    }

    /**
     * The loginType passed here sets the back-button behaviour handled in onBackPressed.
     */
    public static void start(Context context, @NonNull Integer loginType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", loginType);
        context.startActivity(intent);
    }

}
