/*
 * Screen for entering an invite code, with a contact line built from the QQ value in the cached
 * config. BindInvitePresenter is asked for existing invite data at start, and its callbacks decide
 * whether the input is editable and what submit does. codeBound starts true, so submit shows only
 * the already-bound message until onInviteCodeBound clears the flag and unlocks the input.
 */
package com.ql.prizeclaw.activity;

import android.content.Context;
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
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.InviteBean;
import com.ql.prizeclaw.mvp.presenter.BindInvitePresenter;
import com.ql.prizeclaw.mvp.view.IBindInviteCodeView;

public class InviteBindActivity extends BaseActivity implements IBindInviteCodeView, View.OnClickListener {

    private TextView submitButton;
    private TextView qqText;
    private EditText codeInput;
    private BindInvitePresenter bindPresenter;
    /**
     * True means submitting is refused with the already-bound toast; only onInviteCodeBound sets
     * it false.
     */
    private boolean codeBound = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, InviteBindActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_dialog_bind_invite;
    }

    @Override
    public IBasePresenter createPresenter() {
        // The presenter is built in initData instead, so none is handed to the base class.
        return null;
    }

    @Override
    public void initData() {
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        submitButton = findViewById(R.id.tv_submit);
        qqText = findViewById(R.id.tv_qq_text);
        codeInput = findViewById(R.id.et_code);
        bindPresenter = new BindInvitePresenter(this);
        // The input is disabled right after the request is sent and stays that way until a
        // presenter callback enables it.
        bindPresenter.getParent();
        codeInput.setEnabled(false);

        //qq
        ConfigInfoBean configInfoBean = new ConfigModelImpl().getConfigInfo();
        // With no cached config, the QQ line keeps its layout text.
        if (configInfoBean != null) {
            String qq = configInfoBean.getQq();
            qqText.setText(UIUtil.getFormattedString(getActivity(), R.string.app_invite_code_qq, qq));
        }

        View contentView = findViewById(R.id.layout_content_view);
        // The cast requires the content view to sit in a RelativeLayout; its height is forced to
        // the full screen height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.height = CommonUtils.getScreenHeight(getActivity());
        contentView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {
            if (!codeBound) {
                // An empty input shows the empty-code toast and sends nothing.
                if (!TextUtils.isEmpty(codeInput.getText())) {
                    String code = codeInput.getText().toString();
                    bindPresenter.bindInviteCode(code);
                } else {
                    ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_invite_bind_code_empty));
                }
            } else {
                ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_invite_bind_code_has));
            }

        } else if (id == R.id.toolbar_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bindPresenter != null) {
            bindPresenter.destroy();
            bindPresenter = null;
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
    public void showInviteInfo(InviteBean inviteBean) {
        // Shows the code already on record, locks the input and sets codeBound so that submit is
        // refused.
        codeInput.setText(inviteBean.getScode());
        codeInput.setEnabled(false);
        submitButton.setBackgroundResource(R.drawable.app_bg_invite_code_has_btn);
        codeBound = true;

    }


    @Override
    public void onInviteCodeBound() {
        // Clears and unlocks the input and clears codeBound, which is the only path that lets
        // submit send a code.
        codeInput.setText("");
        codeInput.setEnabled(true);
        submitButton.setBackgroundResource(R.drawable.app_bg_invite_code_btn);
        codeBound = false;
    }

    @Override
    public void onInviteCodeBindFailed() {
        // Shows the app_bind_invite_success string, locks the form and closes the screen.
        ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_bind_invite_success));
        codeInput.setEnabled(false);
        submitButton.setEnabled(false);
        submitButton.setBackgroundResource(R.drawable.app_bg_invite_code_has_btn);
        codeBound = true;

        finish();
    }


}
