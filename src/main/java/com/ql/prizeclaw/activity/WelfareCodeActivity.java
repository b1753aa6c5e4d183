/*
 * Screen for redeeming a welfare code: it shows a contact QQ number from cached config, checks the
 * typed code's length locally and hands valid codes to the presenter, whose callbacks show an
 * error, a reminder message or a toast after submission.
 */
package com.ql.prizeclaw.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.CommonUtils;
import com.ql.prizeclaw.commen.utils.SoftInputUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.RemindBean;
import com.ql.prizeclaw.mvp.presenter.IWelfarePresenter;
import com.ql.prizeclaw.mvp.presenter.WelfareCodePresenter;
import com.ql.prizeclaw.mvp.view.IWelfareCodeView;

public class WelfareCodeActivity extends BaseActivity implements IWelfareCodeView, View.OnClickListener {
    private EditText codeInput;
    private String qqNumber = null;
    private IWelfarePresenter welfarePresenter;

    @Override
    public IBasePresenter createPresenter() {
        // The presenter lives only in this field; createPresenter returns null, and onDestroy
        // destroys the presenter itself.
        welfarePresenter = new WelfareCodePresenter(this);
        return null;
    }

    @Override
    public void initData() {
        super.initData();

        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.tv_welfare_submit).setOnClickListener(this);

        codeInput = findViewById(R.id.et_welfare_text);

        TextView qqView = findViewById(R.id.tv_qq);
        // Config is read from the cached model, not requested; without it the QQ view keeps its
        // layout text and qqNumber stays null.
        ConfigInfoBean configInfoBean = new ConfigModelImpl().getConfigInfo();
        if (configInfoBean != null) {
            qqNumber = configInfoBean.getQq();
            qqView.setText(String.valueOf(qqNumber));
        }

        // A tap anywhere on the root view hides the keyboard opened for codeInput.
        findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftInputUtils.hideSoftInput(getContext(), codeInput);
            }
        });

        View layoutContentView = findViewById(R.id.layout_content_view);
        // The content view's height is set to the full screen height instead of its layout height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutContentView.getLayoutParams();
        layoutParams.height = CommonUtils.getScreenHeight(getContext());
        layoutContentView.setLayoutParams(layoutParams);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, WelfareCodeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_dialog_welfare;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_welfare_submit:
                // Empty codes and codes shorter than eight characters are refused locally with a
                // toast and never reach the presenter; e.g. a 7-character code is refused and an
                // 8-character one is sent.
                if (TextUtils.isEmpty(codeInput.getText()) || codeInput.getText().toString().length() < 8) {
                    ToastUtils.showToast(getContext(), getString(R.string.app_input_gift_error_tips1));
                } else {
                    welfarePresenter.claimWelfare(codeInput.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (welfarePresenter != null) {
            welfarePresenter.destroy();
            welfarePresenter = null;
        }
    }

    /**
     * A refused request shows the server's reason.
     */
    @Override
    public void showError(BaseBean baseBean) {
        RequestErrorTipsManager.showErrorTips(getActivity(), baseBean);
    }

    @Override
    public void showRemind(RemindBean remindBean) {
        // The server-supplied message text is shown as is.
        ToastUtils.showMessage(getContext(), remindBean.getMsg());
    }

    @Override
    public void onWelfareCodeSubmitted() {
        // After a submission the screen stays open with the typed code; only a toast is shown.
        ToastUtils.showToast(getContext(), getString(R.string.app_input_gift_error));
    }
}
