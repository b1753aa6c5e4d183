/*
 * Lets the user type a welfare code and submit it through WelfareCodePresenter. A text watcher
 * keeps the submit button disabled and greyed until the input has at least 8 characters, and the
 * click handler checks the same rule again. Presenter results come back as toasts: a fixed string
 * after a submit, the server message for a reminder, or error tips on failure.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.os.Bundle;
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
import com.ql.prizeclaw.mvp.model.entiy.RemindBean;
import com.ql.prizeclaw.mvp.presenter.IWelfarePresenter;
import com.ql.prizeclaw.mvp.presenter.WelfareCodePresenter;
import com.ql.prizeclaw.mvp.view.IWelfareCodeView;

public class WelfareCodeDialog extends BaseDialog implements View.OnClickListener, IWelfareCodeView {

    private IWelfarePresenter welfarePresenter;
    private EditText codeInput;
    private TextView submitButton;

    public static WelfareCodeDialog newInstance() {
        return new WelfareCodeDialog();
    }

    @Override
    public View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_dialog_welfare, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_welfare_submit).setOnClickListener(this);
        submitButton = view.findViewById(R.id.tv_welfare_submit);
        codeInput = view.findViewById(R.id.et_welfare_text);
        // Starts disabled because the watcher only runs after the first edit.
        submitButton.setEnabled(false);
        codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any length below 8 disables the button: 7 characters stays grey, 8 turns it
                // active, and there is no upper limit.
                if (TextUtils.isEmpty(codeInput.getText()) || codeInput.getText().toString().length() < 8) {
                    submitButton.setBackgroundResource(R.drawable.act_bg_product_detail_disactive);
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setBackgroundResource(R.drawable.act_bg_product_detail_active);
                    submitButton.setEnabled(true);
                }
            }
        });

        welfarePresenter  = new WelfareCodePresenter(this);
        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_welfare_submit:
                // Repeats the watcher's check, so a short code shows a tip instead of reaching the
                // presenter.
                if (TextUtils.isEmpty(codeInput.getText()) || codeInput.getText().toString().length() < 8) {
                    ToastUtils.showLongToast(getActivity(), getString(R.string.app_input_gift_error_tips1));
                    return;
                }
                // Sends the text as typed, without trimming, so spaces count toward the 8
                // characters.
                welfarePresenter.claimWelfare(codeInput.getText().toString());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
        setCancelable(true);
    }

    @Override
    public void onWelfareCodeSubmitted() {
        // Shows the app_input_gift_error string; the dialog stays open.
        ToastUtils.showLongToast(getActivity(), getString(R.string.app_input_gift_error));

    }

    @Override
    public void showRemind(RemindBean bean) {
        ToastUtils.showShortToast(getActivity(), bean.getMsg());

    }

    @Override
    public void onError(BaseBean errorBean) {
        RequestErrorTipsManager.showErrorTips(getActivity(), errorBean);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches and releases the presenter; the check covers an onDestroy that runs without a
        // built view.
        if (welfarePresenter != null) {
            welfarePresenter.detach();
            welfarePresenter = null;
        }
    }
}
