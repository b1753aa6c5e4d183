package com.ql.prizeclaw.ui.welfare;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.mvp.model.entiy.RemindBean;

/**
 * The welfare (gift code) screen and its presenter: an empty code is refused on the spot, a used
 * code's answer (its message) goes to showRemind.
 */
public interface WelfareContract {

    interface WelfareView {
        void showInputGiftError();

        void showRemind(RemindBean bean);

        void showBaseBean(BaseBean bean);
    }

    abstract class WelfarePresenter extends BasePresenter {
        public abstract void submitGiftCode(String code);
    }
}
