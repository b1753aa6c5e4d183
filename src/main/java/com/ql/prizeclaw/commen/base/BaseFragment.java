package com.ql.prizeclaw.commen.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ql.prizeclaw.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments. onCreate runs readArguments(arguments) and createPresenter(); the
 * view is the layout getLayoutId(), and initViews() runs once it exists. loadData(true) runs the
 * first time the fragment is visible to the user (a ViewPager page when it is selected), later
 * visits call loadData(false). The presenter is destroyed in onDestroy.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;

    /**
     * Set in onDestroy, so callbacks that arrive later can tell the fragment is gone.
     */
    protected boolean destroyed;

    /**
     * Same as destroyed.
     */
    protected boolean isDestroyed;

    /**
     * True between onResume and onPause.
     */
    protected boolean resumed;

    private boolean eventBusEnabled;

    private boolean dataLoaded;

    private IBasePresenter mPresenter;

    private LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    public IBasePresenter createPresenter() {
        return null;
    }

    public void readArguments(Bundle arguments) {
    }

    public void initViews() {
    }

    /**
     * @param isRefresh true the first time the fragment is shown, false on later visits
     */
    protected void loadData(boolean isRefresh) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());
        mPresenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        if (eventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null && isResumed()) {
            onVisible();
        }
    }

    private void onVisible() {
        loadData(!dataLoaded);
        dataLoaded = true;
    }

    /**
     * The presenter from createPresenter, for the list bases.
     */
    IBasePresenter basePresenter() {
        return mPresenter;
    }

    /**
     * The view with this id in the fragment's layout.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    /**
     * Must be called from initViews at the latest.
     */
    public void setEventBusEnabled(boolean enabled) {
        this.eventBusEnabled = enabled;
    }

    /**
     * Shows the text in the loading dialog until hideLoading, as BaseActivity.showMessage does.
     */
    public void showMessage(String message) {
        showLoading(message, true);
    }

    public void showLoading(String text, boolean cancelable) {
        if (loadingDialog == null && getFragmentManager() != null) {
            loadingDialog = LoadingDialog.newInstance(text);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show(getFragmentManager());
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isAdded()) {
                loadingDialog.dismissAllowingStateLoss();
            }
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        isDestroyed = true;
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
    }
}
