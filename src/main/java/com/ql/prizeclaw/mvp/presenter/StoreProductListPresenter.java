package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.mvp.model.Impl.StoreModelImpl;
import com.ql.prizeclaw.mvp.model.StoreModel;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.StoreInfoBean;

import io.reactivex.Observer;

/**
 * Store products of one group, page by page. classify is the group's id (the id of its tab).
 */
public class StoreProductListPresenter extends BaseListPresenter<ListEntiy<StoreInfoBean>> {

    private StoreModel storeModel;
    private int classify;

    public StoreProductListPresenter(IListView view, int classify) {
        super(view);
        this.classify = classify;
        storeModel = new StoreModelImpl();
    }

    @Override
    public void requestPage(int page, int pageSize, Observer observer) {
        storeModel.buyStoreItem(Integer.valueOf(classify), page, pageSize, observer);
    }
}
