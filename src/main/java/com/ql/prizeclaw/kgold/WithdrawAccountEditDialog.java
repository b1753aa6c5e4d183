/*
 * Dialog in which the user types a withdrawal account string and binds it through
 * BindAccountPresenter. It reads the caller's WithdrawAccount from its arguments bundle in
 * onPreInit and prefills the field with it. On a successful bind it posts an account-change event,
 * hands the returned account to the listener set by setEditListener, and dismisses itself.
 * createPresenter returns null to the base class, so the presenter is kept in a field and
 * destroyed in onDestroy.
 */
package com.ql.prizeclaw.kgold;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.AcountInfoChangeEvent;
import com.ql.prizeclaw.commen.utils.SoftInputUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.listener.EditWithdrawAccountInfoListener;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawAccount;
import com.ql.prizeclaw.mvp.presenter.BindAccountPresenter;
import com.ql.prizeclaw.mvp.view.IBindAccountView;

public class WithdrawAccountEditDialog extends BaseDialog implements IBindAccountView, View.OnClickListener {

    private EditText accountEditText;
    private EditWithdrawAccountInfoListener editListener;
    private WithdrawAccount withdrawAccount;
    private BindAccountPresenter bindAccountPresenter;

    /**
     * Passing the account through arguments lets onPreInit read it back, including after the
     * fragment is recreated, because arguments survive recreation.
     */
    public static WithdrawAccountEditDialog newInstance(WithdrawAccount info) {

        WithdrawAccountEditDialog dialog = new WithdrawAccountEditDialog();
        Bundle args = new Bundle();
        args.putParcelable("extral_kgold_withdraw_account", info);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();

        if (getArguments() != null) {
            withdrawAccount = getArguments().getParcelable("extral_kgold_withdraw_account");
        }
    }

    @Override
    public IBasePresenter createPresenter() {

        bindAccountPresenter = new BindAccountPresenter(this);

        return null;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.btn_bind_account) {
            // Empty input shows the edit-tip toast and sends nothing. The typed text is written
            // into withdrawAccount before the request, so the object sent carries the new account.
            if (bindAccountPresenter != null && withdrawAccount != null && (!TextUtils.isEmpty(accountEditText.getText().toString()))) {
                withdrawAccount.setWx_account(accountEditText.getText().toString());
                bindAccountPresenter.bindAccount(withdrawAccount);
            } else {
                ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_withdraw_bind_edit_account_tips));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (bindAccountPresenter != null) {
            bindAccountPresenter.destroy();
            bindAccountPresenter = null;
        }
    }

    /**
     * The listener is held only in a field, so after recreation it is null and showBoundAccount
     * skips the callback.
     */
    public void setEditListener(EditWithdrawAccountInfoListener editListener) {
        this.editListener = editListener;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {

        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.btn_bind_account).setOnClickListener(this);

        accountEditText = view.findViewById(R.id.et_account);

        // Tapping the root view outside the field hides the soft keyboard.
        if (getRootView() != null) {
            getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftInputUtils.hideSoftInput(getActivity(), accountEditText);
                }
            });
        }

        if (withdrawAccount != null && !TextUtils.isEmpty(withdrawAccount.getWx_account())) {
            accountEditText.setText(withdrawAccount.getWx_account());
        }

        startSlideInAnimation(view);
    }

    @Override
    public void showBoundAccount(WithdrawAccount info) {

        // The event and the listener fire before the toast and dismiss, while the dialog is still
        // attached to its activity.
        withdrawAccount = info;
        EventProxy.post(new AcountInfoChangeEvent("user_profile_change"));

        if (editListener != null) {
            editListener.onWithdrawAccountEdited(info);
        }

        ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_withdraw_bind_success_tips));
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_dialog_kgold_withdraw_edit;
    }
}
