/*
 * View callback told, without data, that a product exchange finished.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface IProductExchangeView extends IBaseView {
    void onExchangeDone();
}
