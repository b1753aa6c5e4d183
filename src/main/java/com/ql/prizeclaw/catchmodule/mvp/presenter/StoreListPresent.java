/*
 * Loads a paged list of store items for IStoreListInfoView. refreshStores resets to page 1 and
 * hands the list to showStores, while loadMoreStores asks for the next page and reports whether
 * more may follow. Both methods share pageIndex and pageSize. Each request's observer joins one
 * CompositeDisposable, which clearSubscriptions clears.
 */
package com.ql.prizeclaw.catchmodule.mvp.presenter;

import com.ql.prizeclaw.catchmodule.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.catchmodule.model.IStoreModel;
import com.ql.prizeclaw.catchmodule.model.StoreModelImpl;
import com.ql.prizeclaw.catchmodule.model.bean.StoreBeanList;
import com.ql.prizeclaw.catchmodule.model.bean.StoreInfoBean;
import com.ql.prizeclaw.catchmodule.mvp.view.IStoreListInfoView;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.model.entiy.BaseBean;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class StoreListPresent extends BasePresenter {
    private IStoreListInfoView view;
    private CompositeDisposable disposables;
    private IStoreModel storeModel;
    /**
     * The last page asked for. It starts at 1, and every refresh sets it back to 1 before the
     * request goes out.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    public StoreListPresent(IStoreListInfoView view) {
        this.view = view;
        this.storeModel = new StoreModelImpl();
        disposables = new CompositeDisposable();
    }

    public void refreshStores(int tag1Id,int tag2Id) {
        pageIndex = 1;
        // A refresh failure goes to onPayError and leaves pageIndex at 1, so the next
        // loadMoreStores asks for page 2.
        NetworkObserver observer = new NetworkObserver<BaseBean<StoreBeanList>>(){

            @Override
            public void onSuccess(BaseBean<StoreBeanList> baseBean) {
                StoreBeanList listBean = baseBean.getD();
                view.showStores(listBean.getOlist());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.onPayError(baseBean);
            }
        };

        storeModel.exchangeStoreItem(tag2Id,pageIndex, pageSize,observer);
        // NetworkObserver is stored here as a Disposable, so clearSubscriptions can cancel it
        // while it is still pending.
        disposables.add(observer);
    }

    public void loadMoreStores(int tag1ID, int tag2ID) {
        NetworkObserver observer = new NetworkObserver<BaseBean<StoreBeanList>>() {
            @Override
            public void onSuccess(BaseBean<StoreBeanList> baseBean) {
                StoreBeanList listBean = baseBean.getD();
                List<StoreInfoBean>temp= listBean.getOlist();
                // hasMore is true only when the page came back full. With pageSize 10, a page of
                // 10 items gives true and a page of 7 gives false.
                view.showStoresPage(listBean.getOlist(),temp.size()>=pageSize);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                pageIndex--;
                view.onLoadFailed();
            }
        };
        // The page is advanced before the request is sent. onFailure steps it back, so the next
        // call asks for the same page again.
        pageIndex++;
        storeModel.exchangeStoreItem(tag2ID,pageIndex, pageSize,observer);
        disposables.add(observer);
    }

    @Override
    public void clearSubscriptions() {
        // clear disposes every tracked observer and leaves the container usable, so later refresh
        // or load calls still work.
        disposables.clear();
    }
}
