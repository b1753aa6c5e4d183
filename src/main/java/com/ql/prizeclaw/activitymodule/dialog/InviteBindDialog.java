/*
 * Lets the user type and submit an invite code, or shows an already bound code read-only. On view
 * creation the presenter is asked for the current parent and submit starts disabled.
 * showInviteInfo fills and locks the field, while onInviteCodeBound clears and unlocks it. The
 * text watcher and the submit click both read inputLocked and do nothing useful while it is true.
 * onInviteCodeBindFailed shows a toast, locks the input again and closes the dialog.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.listener.SimpleTextWatcher;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.InviteBean;
import com.ql.prizeclaw.mvp.presenter.BindInvitePresenter;
import com.ql.prizeclaw.mvp.view.IBindInviteCodeView;

public class InviteBindDialog extends BaseDialog implements View.OnClickListener, IBindInviteCodeView {


    private BindInvitePresenter presenter;
    private EditText editText;
    private TextView submitView;
    /**
     * Starts locked, so input stays inert until onInviteCodeBound reports that no code is bound.
     */
    private boolean inputLocked = true;

    public InviteBindDialog() {
    }

    public static InviteBindDialog newInstance() {
        return new InviteBindDialog();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_dialog_bind_invite, container, false);
        // Listeners are attached by lookup first; the same views are then stored in fields for the
        // callbacks to use.
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        submitView = view.findViewById(R.id.tv_submit);
        editText = view.findViewById(R.id.et_code);
        presenter = new BindInvitePresenter(this);
        // The presenter's answer arrives through showInviteInfo or onInviteCodeBound. Until then,
        // inputLocked keeps edits inert and submit stays disabled.
        presenter.getParent();
        submitView.setEnabled(false);
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // While locked, every edit keeps submit disabled. Once unlocked, submit and its
                // background follow whether the field is empty: typing one character enables it,
                // and deleting that character disables it again.
                if (!inputLocked) {
                    if (!TextUtils.isEmpty(editText.getText())) {
                        submitView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.act_bg_product_detail_active));
                        submitView.setEnabled(true);
                    } else {
                        submitView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.act_bg_product_detail_disactive));
                        submitView.setEnabled(false);
                    }
                } else {
                    submitView.setEnabled(false);
                }
            }
        });
        return view;
    }

    @Override
    public void showInviteInfo(InviteBean inviteBean) {
        // This setText runs the watcher before inputLocked is set below. If onInviteCodeBound ran
        // earlier, the watcher may briefly enable submit, and the next lines turn it off again.
        editText.setText(inviteBean.getScode());
        editText.setEnabled(false);
        submitView.setEnabled(false);
        submitView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.act_bg_product_detail_disactive));
        submitView.setText(R.string.app_invite_disable);
        inputLocked = true;
    }

    @Override
    public void onInviteCodeBound() {
        // Clearing the text fires the watcher while inputLocked may still be true, which only
        // disables submit. The following lines then enable it, so submit ends enabled with an
        // empty field and an inactive background.
        editText.setText("");
        editText.setEnabled(true);
        submitView.setEnabled(true);
        submitView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.act_bg_product_detail_disactive));
        submitView.setText(R.string.app_invite_bind_code);
        inputLocked = false;
    }

    @Override
    public void onInviteCodeBindFailed() {
        ToastUtils.showShortToast(getActivity(), getString(R.string.app_bind_invite_success));
        // Field and submit are locked and given the same look that showInviteInfo produces, before
        // the dialog is dismissed.
        editText.setEnabled(false);
        submitView.setEnabled(false);
        submitView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.act_bg_product_detail_disactive));
        submitView.setText(R.string.app_invite_disable);
        inputLocked = true;
        dismiss();
    }

    @Override
    public void showError(BaseBean baseBean) {
        // Request errors are handed to the shared tip manager instead of being shown in the
        // dialog.
        RequestErrorTipsManager.showErrorTips(getActivity(), baseBean);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_submit:
                // The click checks the lock and empty text itself, because submit can be enabled
                // while the field is empty, as after onInviteCodeBound.
                if (!inputLocked && !TextUtils.isEmpty(editText.getText())) {
                    String invite = editText.getText().toString();
                    // The text is sent exactly as typed, without trimming, so leading or trailing
                    // spaces become part of the code.
                    presenter.bindInviteCode(invite);
                }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
        // A cancelable dialog can be closed with the back key as well as with the close button.
        setCancelable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops presenter callbacks after destruction. Clearing the field makes a
        // repeated call skip this block.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }
}
