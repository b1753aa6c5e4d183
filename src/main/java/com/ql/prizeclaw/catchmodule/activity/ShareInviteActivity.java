/*
 * Serves two modes chosen by the EXTRA_INVITE_TYPE extra that start puts in the intent: sharing an
 * invite, or entering an invite code, with type 2 as a welfare-task variant. initViews sets the
 * button, title and reminder texts for the chosen type. A tap on the main button sends the trimmed
 * text to BindInvitePresent, which answers through onBindSuccess, onBindFailed or showError.
 * Activity results are forwarded to the Umeng share API.
 */
package com.ql.prizeclaw.catchmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.commom.constant.IntentConts;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.catchmodule.model.bean.InviteBean;
import com.ql.prizeclaw.catchmodule.mvp.presenter.BindInvitePresent;
import com.ql.prizeclaw.catchmodule.mvp.presenter.IBindInvitePresent;
import com.ql.prizeclaw.catchmodule.mvp.view.IBindInviteCodeView;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.StatusBarUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.umeng.socialize.UMShareAPI;

/**
 * 本类描述:分享界面
 */
public class ShareInviteActivity extends BaseActivity implements View.OnClickListener, IBindInviteCodeView {
    private EditText inviteEdit;
    private IBindInvitePresent presenter;

    @Override
    public IBasePresenter createPresenter() {
        // Unlike the screen's siblings, this presenter is handed to the base class as well as kept
        // in a field.
        return initPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.catch_activity_share_invite;
    }

    @Override
    public void initViews() {
        super.initViews();
        StatusBarUtils.setStatusBarStyle(getWindow(), getActivity());
        // A missing extra defaults to 0, which is share mode.
        int inviteType = getIntent().getIntExtra(IntentConts.EXTRA_INVITE_TYPE, 0);

        findViewById(R.id.toolbar_back).setOnClickListener(this);
        // share_fill_invite is registered, but onClick handles only the back button and
        // share_invite_btn, so taps on it do nothing.
        findViewById(R.id.share_fill_invite).setOnClickListener(this);
        findViewById(R.id.share_invite_btn).setOnClickListener(this);

        TextView share_invite_btn = findViewById(R.id.share_invite_btn);
        TextView tv_small_title = findViewById(R.id.tv_small_title);
        TextView share_remind_text = findViewById(R.id.share_remind_text);

        inviteEdit = findViewById(R.id.share_invite_edit);

        // Types other than 0, 1 and 2 keep the layout's own texts and leave the field editable.
        switch (inviteType) {
            case 0: // 分享
                share_invite_btn.setText(getString(R.string.catch_share));
                tv_small_title.setText(getString(R.string.catch_share_invite));
                share_remind_text.setText(getString(R.string.catch_share_invite_remind_text));
                // Only share mode disables typing in the code field.
                inviteEdit.setEnabled(false);
                break;
            case 1: // 填写邀请码
                share_invite_btn.setText(getString(R.string.catch_submit));
                tv_small_title.setText(getString(R.string.catch_fill_in_invite));
                share_remind_text.setText(getString(R.string.catch_bind_invite_remind_text));
                break;
            case 2: // 任务福利填写邀请码
                share_invite_btn.setText(getString(R.string.catch_submit));
                tv_small_title.setText(getString(R.string.catch_welfare_title));
                share_remind_text.setText(getString(R.string.catch_welfare_remind_text));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            finish();
        } else if (v.getId() == R.id.share_invite_btn) {
            // The typed code is sent to be bound; the presenter refuses an empty one itself.
            presenter.bindInviteCode(inviteEdit.getText().toString().trim());
        }
    }

    @Override
    public void showInviteInfo(InviteBean inviteBean) {
        // this screen asks for no invite info
    }

    @Override
    public void onBindSuccess() {
        ToastUtils.showLongToast(getActivity(), getString(R.string.app_bind_invite_success));
    }

    @Override
    public void onBindFailed() {
        ToastUtils.showLongToast(getActivity(), getString(R.string.app_bind_scode_error));
    }

    @Override
    public void showError(BaseBean errorBean) {
        // the presenter's own refusal of an empty code: -2001 with no message
        if (errorBean.getC() == -2001 && TextUtils.isEmpty(errorBean.getErr().getMsg())) {
            // A -2001 error that carries a message still goes to the generic handler below.
            ToastUtils.showLongToast(getActivity(), getString(R.string.app_invite_bind_code_empty));
        } else {
            RequestDisposeUtils.showRequestError(getActivity(), errorBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's share SDK receives its results through this call, so share callbacks depend on
        // it being forwarded.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 跳转方法
     */
    public static void start(Context context, int inviteType) {
        Intent intent = new Intent(context, ShareInviteActivity.class);
        // The type read in initViews comes from this extra.
        intent.putExtra(IntentConts.EXTRA_INVITE_TYPE, inviteType);
        context.startActivity(intent);
    }

    public IBasePresenter initPresenter(){
        presenter = new BindInvitePresent(this);
        return presenter;
    }
}
