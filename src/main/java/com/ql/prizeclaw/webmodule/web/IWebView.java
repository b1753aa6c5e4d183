/*
 * View contract for loading a URL, implemented by BaseWebViewActivity.
 */
package com.ql.prizeclaw.webmodule.web;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface IWebView extends IBaseView{
    void loadUrl(String url);
}
