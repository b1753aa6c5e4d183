/*
 * A confirmation dialog with one next button. Its click is passed to the inherited
 * dismissListener, if one is set, and no presenter is created.
 */
package com.ql.prizeclaw.kgold;

import android.os.Bundle;
import android.view.View;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;

public class ActiveKgoldSuccessDialog extends BaseDialog implements View.OnClickListener {

    public static ActiveKgoldSuccessDialog newInstance(){
        ActiveKgoldSuccessDialog d = new ActiveKgoldSuccessDialog();
        return d;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_kgold_active_success;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog never dismisses itself here. Closing is left to the listener's onConfirm,
        // which receives the clicked view and this dialog.
        if (dismissListener != null) {
            dismissListener.onConfirm(v, this);
        }
    }
}
