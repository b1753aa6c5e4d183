package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.mvp.model.Impl.StoreModelImpl;
import com.ql.prizeclaw.mvp.model.StoreModel;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.StoreInfoBean;

import io.reactivex.Observer;

/**
 * Recommended store products. The server sends one list, so every page request asks for it.
 */
public class RecommendProductListPresenter extends BaseListPresenter<ListEntiy<StoreInfoBean>> {

    private StoreModel storeModel;

    public RecommendProductListPresenter(IListView view) {
        super(view);
        storeModel = new StoreModelImpl();
    }

    @Override
    public void requestPage(int page, int pageSize, Observer observer) {
        storeModel.fetchStoreBanner(observer);
    }
}
