package com.ql.prizeclaw.ui.web;

import android.text.TextUtils;

import com.ql.prizeclaw.base.BaseBean;

/**
 * Hands the page to the web view; a screen started without a page gets an error (c -1).
 */
public class WebPresenterImpl extends WebContract.WebPresenter {

    private final WebContract.WebPageView view;

    public WebPresenterImpl(WebContract.WebPageView view) {
        this.view = view;
    }

    @Override
    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            BaseBean bean = new BaseBean(-1);
            bean.getErr().setMsg("页面地址为空");
            view.showBaseBean(bean);
        } else {
            view.showUrl(url);
        }
    }
}
