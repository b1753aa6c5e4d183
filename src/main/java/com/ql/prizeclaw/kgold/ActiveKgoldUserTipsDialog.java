package com.ql.prizeclaw.kgold;

import android.os.Bundle;
import android.view.View;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.config.ProtocolConfig;
import com.ql.prizeclaw.webmodule.web.KryptonGoldVipWebActivity;

/**
 * Tells a user who is not a krypton gold (SVIP) user that the feature needs krypton gold. The
 * button opens the krypton gold page; the close button only dismisses. Has no presenter.
 */
public class ActiveKgoldUserTipsDialog extends BaseDialog implements View.OnClickListener {

    public static ActiveKgoldUserTipsDialog newInstance() {
        ActiveKgoldUserTipsDialog d = new ActiveKgoldUserTipsDialog();
        return d;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_kgold_user_tips;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.btn_next).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                KryptonGoldVipWebActivity.start(getActivity(), ProtocolConfig.getKryptonGoldVipUrl());
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
