/*
 * Pairs a view that displays one ProductInfo with a presenter that loads a product by integer id;
 * the view's IBaseView type is parameterised with that presenter.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.model.entiy.ProductInfo;

public interface ProductDetailsContract {

    interface View extends IBaseView<Presenter> {
        void showProduct(ProductInfo productInfo);
    }

    interface Presenter extends IBasePresenter {
        void loadProduct(int productId);
    }
}
