/*
 * Shows the new-user award dialog, where the user may enter an invite code. The field starts
 * locked, and BindInvitePresenter.getParent() is asked for the current invite state. Its reply
 * arrives as showInviteInfo, which shows the code, keeps the field locked and sets codeBound true,
 * or as onInviteCodeBound, which clears and unlocks the field and sets codeBound false. A text
 * watcher keeps the button's look in step with the field, and a button click submits the code,
 * warns or closes the dialog. Both dismiss() and onDestroy post the home close event, and the
 * inherited dismissed flag stops onDestroy from posting it again after dismiss().
 */
package com.ql.prizeclaw.dialog;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activity.MainActivity;
import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.HomeViewDialogEvent;
import com.ql.prizeclaw.commen.listener.SimpleTextWatcher;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.entiy.InviteBean;
import com.ql.prizeclaw.mvp.presenter.BindInvitePresenter;
import com.ql.prizeclaw.mvp.view.IBindInviteCodeView;

public class NewUserAwardDialog extends BaseDialog implements IBindInviteCodeView,View.OnClickListener {

    private Button nextButton;
    private EditText codeEdit;
    private BindInvitePresenter bindInvitePresenter;
    /**
     * Starts true, so a submit before the presenter answers is refused with the already-bound
     * toast. Only onInviteCodeBound sets it false.
     */
    private boolean codeBound = true;

    /**
     * The bundle is empty. Setting it means getArguments() returns a non-null bundle.
     */
    public static NewUserAwardDialog newInstance() {
        NewUserAwardDialog dialog = new NewUserAwardDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onInviteCodeBound() {
        // Clearing the text also fires the watcher, which sets the same black look. The lines
        // below set it explicitly as well.
        codeEdit.setText("");
        codeEdit.setEnabled(true);
        nextButton.setBackgroundResource(R.drawable.rect_black_4);
        nextButton.setText(getString(R.string.app_main_new_edit_code_no));
        codeBound = false;
    }

    @Override
    public void onInviteCodeBindFailed() {
        // Shows the toast, locks the field and button, and sets codeBound. It then closes through
        // the overridden dismiss(), so the home close event is posted.
        ToastUtils.show(AppContextIUtil.getAppContext(), AppContextIUtil.getAppContext().getString(R.string.app_bind_invite_success));
        codeEdit.setEnabled(false);
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.rect_black_4);
        nextButton.setText(AppContextIUtil.getAppContext().getString(R.string.app_invite_disable));
        codeBound = true;
        dismiss();
    }

    @Override
    public void dismiss() {
        try {
            // dismissed is set before the listener runs, so onDestroy skips its own close event.
            // Any exception in dismissal or in the listener is printed and swallowed.
            dismissAllowingStateLoss();
            dismissed = true;
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            }
            if (getActivity() instanceof MainActivity) {
                EventProxy.post(new HomeViewDialogEvent("home_close_dialog"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if(i == R.id.iv_close){
            dismiss();
        }else if(i == R.id.btn_next) {
            // An empty field closes the dialog. Non-empty text is submitted only while codeBound
            // is false: for example, text ABC with codeBound false calls bindInviteCode("ABC").
            if (!TextUtils.isEmpty(codeEdit.getText().toString())) {
                if (!codeBound) {
                    if (!TextUtils.isEmpty(codeEdit.getText())) {
                        String sCode = codeEdit.getText().toString();
                        bindInvitePresenter.bindInviteCode(sCode);
                    } else {
                        ToastUtils.show(getActivity(), getString(R.string.app_invite_bind_code_empty));
                    }
                } else {
                    ToastUtils.show(getActivity(), getString(R.string.app_invite_bind_code_has));
                }
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bindInvitePresenter != null) {
            bindInvitePresenter.destroy();
            bindInvitePresenter = null;
        }
        // Posts the close event only when dismiss() was not the path that ended the dialog, so the
        // home screen still hears about it.
        if(!dismissed && getActivity() instanceof MainActivity){
            if (getActivity() instanceof MainActivity) {
                EventProxy.post(new HomeViewDialogEvent("home_close_dialog"));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume writes user_new_client as false in users_file. commit() writes synchronously
        // before returning.
        SharedPreferences.Editor editor = PreferencesUtils.getPreferencesEditor("users_file");
        editor.putBoolean("user_new_client", false);
        editor.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_novice_package;
    }

    @Override
    public IBasePresenter createPresenter() {
        // No presenter is handed to the base class. bindInvitePresenter is created in initViews
        // and released in onDestroy.
        return null;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        rootView.findViewById(R.id.btn_next).setOnClickListener(this);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        nextButton = rootView.findViewById(R.id.btn_next);
        codeEdit = rootView.findViewById(R.id.et_code);
        // Created only after codeEdit and nextButton are assigned, because getParent's reply calls
        // showInviteInfo or onInviteCodeBound, which use both views.
        bindInvitePresenter = new BindInvitePresenter(this);
        bindInvitePresenter.getParent();
        // Stays locked until onInviteCodeBound reports that no code is bound.
        codeEdit.setEnabled(false);
        codeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Any text gives a yellow button with the get label. An empty field gives a black
                // button with the no label.
                if (!TextUtils.isEmpty(codeEdit.getText().toString())) {
                    nextButton.setBackgroundResource(R.drawable.rect_yellow_4);
                    nextButton.setText(getString(R.string.app_main_new_edit_code_get));
                } else {
                    nextButton.setBackgroundResource(R.drawable.rect_black_4);
                    nextButton.setText(getString(R.string.app_main_new_edit_code_no));
                }
            }
        });
    }

    @Override
    public void showInviteInfo(InviteBean info) {
        // setText fires the watcher and turns the button yellow. The lines after it must run later
        // to restore the black, disabled look.
        codeEdit.setText(info.getScode());
        codeEdit.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.rect_black_4);
        nextButton.setText(R.string.app_invite_disable);
        codeBound = true;
    }
}
