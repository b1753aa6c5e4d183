/*
 * Shows a web page with a bottom action button whose behaviour depends on the user's VIP config,
 * loaded through ConfigInfoPresenter. initData wires the button and requests the config.
 * showConfigInfo stores the result and restyles the button, and the click handler branches on that
 * stored value. Svip users who are not yet kgold get a success dialog that posts a relogin message
 * and closes the page, and non-svip users are sent to the web recharge page. Returning from a
 * started activity reloads the config.
 */
package com.ql.prizeclaw.webmodule.web;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.commen.listener.OnConfirmListener;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.kgold.ActiveKgoldSuccessDialog;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.manager.IntentUtil;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.presenter.ConfigInfoPresenter;
import com.ql.prizeclaw.mvp.view.IConfigInfoView;

public class KryptonGoldVipWebActivity extends WebViewActivity implements IConfigInfoView {
    private ConfigInfoPresenter presenter;
    private Button nextButton;
    private ConfigInfoBean configInfo;

    @Override
    public IBasePresenter createPresenter() {
        super.createPresenter();
        // The config presenter lives in its own field; the method still returns whatever the
        // parent's createPresenter set up, so both presenters exist side by side.
        presenter = new ConfigInfoPresenter(this);
        return super.presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_vip;
    }

    @Override
    public void initData() {
        super.initData();
        findViewById(R.id.toolbar_container).setBackgroundResource(R.color.white);
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // configInfo stays null until showConfigInfo runs, so a tap before the request
                // answers only shows the loading toast.
                if (configInfo != null) {
                    // Case trace: is_svip 1 with is_kgold 0 opens the success dialog, is_svip 1
                    // with is_kgold 1 shows a fixed toast, and any other is_svip value goes to
                    // recharge.
                    if (configInfo.getIs_svip() == 1) {
                        if (configInfo.getIs_kgold() != 1) {
                            launchFileChooser();
                        } else {
                            ToastUtils.showToast(getActivity(), "\u60a8\u5df2\u662f\u6c2a\u91d1\u7528\u6237\u4e86");
                        }
                    } else {
                        IntentUtil.startWebRechargeActivity(getActivity());
                    }
                } else {
                    ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_request_data_loading2));
                }
            }
        });
        // nextButton is assigned before loadConfigInfo is called, so showConfigInfo has a button
        // to restyle when the result arrives.
        nextButton = findViewById(R.id.btn_next);
        presenter.loadConfigInfo();
    }

    /**
     * Shows ActiveKgoldSuccessDialog. Confirming posts main_relogin, dismisses the dialog and
     * finishes this activity, while cancelling leaves everything as it is.
     */
    public void launchFileChooser() {
        BaseDialog kgoldSuccessDialog = ActiveKgoldSuccessDialog.newInstance();
        kgoldSuccessDialog.setDismissListener(new OnConfirmListener() {
            @Override
            public void onConfirm(View v, BaseDialog dialog) {
                EventProxy.post(new MainMessageEvent("main_relogin"));
                dialog.dismiss();
                finish();
            }

            @Override
            public void onCancel(BaseDialog dialog) {

            }
        });
        kgoldSuccessDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            // Any returned result refreshes the config, so the button label and the click branches
            // follow the latest svip and kgold flags.
            presenter.reloadConfigInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            // Clearing the field makes the null guard in onActivityResult skip reloads once the
            // page is destroyed.
            presenter = null;
        }
    }


    @Override
    public void showConfigInfo(ConfigInfoBean configInfo) {
        this.configInfo = configInfo;
        // Svip users get the install label on dominantColor. Everyone else gets the recharge label
        // formatted with svip_price, on dominantFontColor.
        if (configInfo.getIs_svip() == 1) {
            nextButton.setText(UIUtil.getString(getActivity(), R.string.app_user_svip_install));
            nextButton.setBackgroundColor(UIUtil.getColor(this, R.color.dominantColor));
        } else {
            nextButton.setBackgroundColor(UIUtil.getColor(this, R.color.dominantFontColor));
            nextButton.setText(UIUtil.formatString(getActivity(), R.string.app_user_svip_recharge, configInfo.getSvip_price()));
        }
    }

    /**
     * Passes the address under the same "url" key as the other launchers, but unlike them sets no
     * extra_web_show_toolbar flag.
     */
    public static void start(Context context, String url) {
        Intent starter = new Intent(context, KryptonGoldVipWebActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }
}
