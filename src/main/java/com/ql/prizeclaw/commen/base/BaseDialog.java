package com.ql.prizeclaw.commen.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.ql.prizeclaw.commen.R;
import com.ql.prizeclaw.commen.listener.OnConfirmListener;

/**
 * Base of the app's dialogs. onCreate runs onPreInit(), readArguments() and createPresenter();
 * the view comes from createView() (by default the layout getLayoutId()), and initViews(view,
 * savedInstanceState) runs once it exists. The presenter is destroyed in onDestroy.
 * Without a style of its own a dialog has no title and a transparent window.
 */
public abstract class BaseDialog extends DialogFragment {

    protected View rootView;

    /**
     * Set by the owner through setDismissListener; the subclass reports its result to it.
     */
    protected OnConfirmListener dismissListener;

    /**
     * Set by the owner through setDialogClickListener; gets the tapped view, and the dialog decides
     * what to do without one.
     */
    protected OnDialogClickListener dialogClickListener;

    public interface OnDialogClickListener {
        void onDialogClick(View view, BaseDialog dialog);
    }

    public void setDialogClickListener(OnDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    /**
     * Set once the dialog has been dismissed.
     */
    protected boolean dismissed;

    /**
     * Set in onDestroy, so callbacks that arrive later can tell the dialog is gone.
     */
    protected boolean destroyed;

    private IBasePresenter mPresenter;

    private com.ql.prizeclaw.dialog.LoadingDialog loadingDialog;

    private boolean cancelOutside = true;

    /**
     * With a fixed tag (the default) the dialog is tagged with its class name; otherwise each
     * showing gets a tag of its own.
     */
    private boolean fixedTag = true;

    public BaseDialog() {
        setStyle(STYLE_NO_TITLE, R.style.commen_dialog);
    }

    /**
     * The DialogFragment style (e.g. STYLE_NO_TITLE = 1) with the app's dialog theme; called before
     * super.onCreate.
     */
    public void setDialogStyle(int style) {
        setStyle(style, R.style.commen_dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
        readArguments();
        mPresenter = createPresenter();
    }

    /**
     * Runs first in onCreate, before the view exists; the arguments can be read here.
     */
    public void onPreInit() {
    }

    public void readArguments() {
    }

    public IBasePresenter createPresenter() {
        return null;
    }

    /**
     * Layout inflated by the default createView; 0 means the subclass builds its view itself.
     */
    public int getLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = createView(inflater, container, savedInstanceState);
        return rootView;
    }

    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            return createContentView(inflater, container, savedInstanceState);
        }
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * The earlier dialogs build their view here (with no layout id) instead of overriding createView.
     */
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateDialogView(inflater, container, savedInstanceState);
    }

    /**
     * The other name the earlier dialogs (activitymodule) give the same hook.
     */
    public View onCreateDialogView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }

    public void initViews(View parentView, Bundle savedInstanceState) {
        initView(parentView, savedInstanceState);
    }

    public void initView(View parentView, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelOutside);
        }
    }

    /**
     * Shows the dialog tagged with its class name (see setFixedTag); a dialog already added is not
     * shown again.
     */
    public void show(FragmentManager manager) {
        if (isAdded()) {
            return;
        }
        dismissed = false;
        show(manager, fixedTag ? getClass().getSimpleName() : getClass().getSimpleName() + System.currentTimeMillis());
    }

    public void setFixedTag(boolean fixedTag) {
        this.fixedTag = fixedTag;
    }

    public void showDialog(FragmentManager manager) {
        show(manager);
    }

    public void setDismissListener(OnConfirmListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Whether a touch outside the dialog closes it; true by default. Set before the dialog shows.
     */
    public void setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
    }

    /**
     * The presenter from createPresenter, for the list bases.
     */
    IBasePresenter basePresenter() {
        return mPresenter;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Slides the view up into place from its own height below.
     */
    public void startSlideInAnimation(View view) {
        if (view == null) {
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /**
     * Shows a loading dialog over this one; a loading dialog already showing is kept.
     */
    public void showLoading(String text, boolean cancelable) {
        if (loadingDialog == null && getFragmentManager() != null) {
            loadingDialog = com.ql.prizeclaw.dialog.LoadingDialog.newInstance(text);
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
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        hideLoading();
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
    }
}
