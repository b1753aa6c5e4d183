/*
 * Pairs a view that shows one ProductInfo with a presenter that loads a product by its integer id.
 */
package com.ql.prizeclaw.catchmodule.mvp.view;

import com.ql.prizeclaw.catchmodule.model.bean.ProductInfo;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IBaseView;

public interface ProductDetailsContract {

    interface View extends IBaseView<Presenter> {
        void showProduct(ProductInfo productInfo);
    }

    interface Presenter extends IBasePresenter {
        void loadProduct(int pid);
    }
}
