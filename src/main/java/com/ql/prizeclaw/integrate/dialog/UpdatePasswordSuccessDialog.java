/*
 * Confirmation dialog after a password change. The close and acknowledge buttons both dismiss it,
 * and rapid repeat taps are ignored.
 */
package com.ql.prizeclaw.integrate.dialog;

import android.os.Bundle;
import android.view.View;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.ui.ClickUtil;
import com.ql.prizeclaw.integrate.R;

public class UpdatePasswordSuccessDialog extends BaseDialog implements View.OnClickListener {
    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    public static UpdatePasswordSuccessDialog newInstance() {
        UpdatePasswordSuccessDialog newDialog = new UpdatePasswordSuccessDialog();
        Bundle dialogArgs = new Bundle();
        // The Bundle is empty, because the dialog needs no input.
        newDialog.setArguments(dialogArgs);
        return newDialog;
    }
    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.btn_ack).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_update_pwd_success;
    }

    @Override
    public void onClick(View v) {
        // When ClickUtil reports a fast repeat click, the tap is dropped.
        if (ClickUtil.isFastClick()) {
            return;
        }
        dismiss();
    }
}
