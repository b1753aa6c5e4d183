package com.ql.prizeclaw.ui.web;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;

/**
 * The web screen and its presenter: the presenter hands the page to load to showUrl.
 */
public interface WebContract {

    interface WebPageView {
        void showBaseBean(BaseBean bean);

        void showUrl(String url);
    }

    abstract class WebPresenter extends BasePresenter {
        public abstract void loadUrl(String url);
    }
}
