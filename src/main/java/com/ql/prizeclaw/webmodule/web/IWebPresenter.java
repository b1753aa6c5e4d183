/*
 * Presenter contract whose single call asks for a URL to load.
 */
package com.ql.prizeclaw.webmodule.web;

import com.ql.prizeclaw.commen.base.IBasePresenter;

public interface IWebPresenter extends IBasePresenter{
    void loadUrl(String url);
}
