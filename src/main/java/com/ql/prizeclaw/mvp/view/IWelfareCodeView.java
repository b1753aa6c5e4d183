/*
 * View callback for WelfareCodePresenter, which calls showRemind; onWelfareCodeSubmitted carries
 * no data.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.RemindBean;

public interface IWelfareCodeView extends IBaseView {
    void showRemind(RemindBean remindBean);

    void onWelfareCodeSubmitted();
}
