package com.ql.prizeclaw.webmodule.web;

/**
 * The web screen on the X5 web view (BaseWebX5Activity) and its presenter (WebPresenter): the
 * presenter adds the session and app fields to a page url, the view loads it.
 */
public interface WebContract {

    interface View extends IWebView {
    }

    interface Presenter extends IWebPresenter {
    }
}
