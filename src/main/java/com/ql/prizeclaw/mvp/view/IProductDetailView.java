/*
 * View callback that receives one StoreProductInfo to show a product's details.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.StoreProductInfo;

public interface IProductDetailView extends IBaseView {
    void showProductDetail(StoreProductInfo productInfo);
}
