package com.ql.prizeclaw.commen.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ql.prizeclaw.commen.manager.ActivityManagerUtils;

import org.greenrobot.eventbus.EventBus;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of the app's activities. onCreate sets the content view from getLayoutId(), takes the
 * presenter from getPresenter() and then runs the init hooks in this order:
 * readArguments(extras), init(savedInstanceState), initView(savedInstanceState), initView(),
 * initViews(), initData(). A subclass overrides the hooks it needs; the base versions do nothing.
 * The presenter is destroyed in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The class name, for logs and as the tag of requests made from this screen.
     */
    protected final String TAG = getClass().getSimpleName();

    private IBasePresenter mPresenter;

    /**
     * When true, this activity is registered with EventBus once the init hooks have run, and
     * unregistered in onDestroy. Off by default.
     */
    private boolean eventBusEnabled;

    /**
     * Set in onDestroy, so callbacks that arrive later can tell the screen is gone.
     */
    protected boolean destroyed;

    public abstract int getLayoutId();

    /**
     * Called once from onCreate, after the content view is set. The returned presenter is
     * destroyed in onDestroy; null means there is none to release.
     */
    public IBasePresenter getPresenter() {
        return createPresenter();
    }

    public IBasePresenter createPresenter() {
        return initPresenter();
    }

    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the default font configured in BaseApplication.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManagerUtils.getInstance().addActivity(this);
        // the later line's screen stack (notification taps, exitApp, top-screen checks) too
        com.ql.prizeclaw.manager.ActivityManagerUtils.getInstance().addActivity(this);
        // the extras are read first: a screen may pick its layout by them (the share dialog)
        readArguments(getIntent().getExtras());
        setContentView(getLayoutId());
        mPresenter = getPresenter();
        init(savedInstanceState);
        initView(savedInstanceState);
        initView();
        initViews();
        initData();
        if (eventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The intent extras; null when the activity was started without any.
     */
    public void readArguments(Bundle bundle) {
    }

    public void init(Bundle savedInstanceState) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    /**
     * Must be called from an init hook, i.e. before onCreate has finished.
     */
    public void setEventBusEnabled(boolean enabled) {
        this.eventBusEnabled = enabled;
    }

    /**
     * Same switch as setEventBusEnabled.
     */
    public void setFeatureEnabled(boolean enabled) {
        setEventBusEnabled(enabled);
    }

    /**
     * The presenter from createPresenter, for the list bases.
     */
    IBasePresenter basePresenter() {
        return mPresenter;
    }

    private com.ql.prizeclaw.dialog.LoadingDialog loadingDialog;

    /**
     * Shows the text in the loading dialog until dismissLoadingDialog; one already showing is kept.
     */
    public void showMessage(String message) {
        if (!destroyed && !isFinishing() && loadingDialog == null) {
            loadingDialog = com.ql.prizeclaw.dialog.LoadingDialog.newInstance(message);
            loadingDialog.show(getSupportFragmentManager());
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isAdded()) {
                loadingDialog.dismissAllowingStateLoss();
            }
            loadingDialog = null;
        }
    }

    public BaseActivity getActivity() {
        return this;
    }

    /**
     * This activity, like getActivity().
     */
    public BaseActivity getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if (eventBusEnabled && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
        ActivityManagerUtils.getInstance().removeActivity(this);
        com.ql.prizeclaw.manager.ActivityManagerUtils.getInstance().removeActivity(this);
    }
}
