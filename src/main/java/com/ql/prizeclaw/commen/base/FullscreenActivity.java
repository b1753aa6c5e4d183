package com.ql.prizeclaw.commen.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.ql.prizeclaw.commen.event.HuopinMessageEvent;
import com.ql.prizeclaw.commen.utils.SoftInputUtils;
import com.ql.prizeclaw.dialog.LoadingDialog;
import com.ql.prizeclaw.huopin.ForwardHuopinAwardDialog;
import com.ql.prizeclaw.mvp.model.bean.HuopinMsg;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.LinkedList;

/**
 * Base of the full-screen screens (start, home, web, game rooms). The window has no status bar and
 * the navigation bar is hidden while the screen has focus. It adds a loading dialog, the soft input
 * helper and the queue of prize ("货品") award dialogs: award messages are queued and shown one at
 * a time, the next one when a dialog asks for it with "activity_huopin_show_new_dialog".
 */
public abstract class FullscreenActivity extends BaseActivity {

    /**
     * Set in onDestroy, like destroyed.
     */
    protected boolean mDestroyed;

    private boolean fullScreen = true;

    private LoadingDialog loadingDialog;

    private final LinkedList<HuopinMsg> huopinMessages = new LinkedList<>();

    private ForwardHuopinAwardDialog huopinDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && fullScreen) {
            restoreFullscreen();
        }
    }

    /**
     * Whether the screen keeps the system bars hidden; true by default.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (fullScreen) {
            restoreFullscreen();
        } else {
            showSystemUi();
        }
    }

    /**
     * Hides the navigation and status bars (immersive, they come back on a swipe).
     */
    protected void hideSystemUi() {
        restoreFullscreen();
    }

    public void restoreFullscreen() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void showSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public void hideSoftInput() {
        SoftInputUtils.hideSoftInput(this);
    }

    /**
     * The screen's background was tapped: hides the soft keyboard.
     */
    public void onRootViewClicked() {
        hideSoftInput();
    }

    /**
     * Shows the loading dialog with the text; a dialog already showing is kept.
     */
    public void showLoading(String text, boolean cancelable) {
        if (destroyed || isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance(text);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show(getSupportFragmentManager());
        }
    }

    public void showLoading() {
        showLoading(null, true);
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isAdded()) {
                loadingDialog.dismissAllowingStateLoss();
            }
            loadingDialog = null;
        }
    }

    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Award messages are queued and the next one shown. Receives events only while EventBus is
     * enabled for the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void queueHuopinMessage(HuopinMessageEvent event) {
        if ("activity_huopin_award_msg".equals(event.getCode())) {
            if (event.getWsMes() != null) {
                HuopinMsg msg = new Gson().fromJson(event.getWsMes().getData(), HuopinMsg.class);
                if (msg != null) {
                    huopinMessages.add(msg);
                }
            }
            showNextDialog(false, 0);
        }
    }

    /**
     * "activity_huopin_show_new_dialog" shows the next queued award.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHuopinMessage(HuopinMessageEvent event) {
        if ("activity_huopin_show_new_dialog".equals(event.getCode())) {
            showNextDialog(false, 0);
        }
    }

    /**
     * Shows the next queued award dialog unless one is still showing. isQuit drops the queue.
     */
    protected void showNextDialog(boolean isQuit, int gameType) {
        if (isQuit) {
            huopinMessages.clear();
            return;
        }
        if (destroyed || isFinishing() || huopinMessages.isEmpty()) {
            return;
        }
        if (huopinDialog != null && huopinDialog.isAdded()) {
            return;
        }
        huopinDialog = ForwardHuopinAwardDialog.newInstance(huopinMessages.poll(), gameType);
        huopinDialog.show(getSupportFragmentManager());
    }

    /**
     * Closes the dialogs this base opened.
     */
    protected void releaseBaseResources() {
        dismissLoading();
        if (huopinDialog != null) {
            if (huopinDialog.isAdded()) {
                huopinDialog.dismissAllowingStateLoss();
            }
            huopinDialog = null;
        }
        huopinMessages.clear();
    }

    @Override
    protected void onDestroy() {
        mDestroyed = true;
        releaseBaseResources();
        super.onDestroy();
    }
}
