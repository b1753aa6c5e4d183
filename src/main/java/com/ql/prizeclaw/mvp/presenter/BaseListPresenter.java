package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.base.IListPresenter;
import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;

import io.reactivex.Observer;

import java.util.List;

/**
 * Paged list presenter. T is the response data, a ListEntiy whose olist holds one page. The first
 * page is 1 and a page holds pageSize (10) items; a subclass supplies the request by overriding
 * requestPage (or loadPage, which requestPage calls by default).
 */
public class BaseListPresenter<T> extends BasePresenter implements IListPresenter {

    protected IListView view;
    protected int page = 1;
    protected int pageSize = 10;

    public BaseListPresenter(IListView view) {
        this.view = view;
    }

    @Override
    public void attachView(IListView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        refresh();
    }

    @Override
    public void loadMoreData() {
        loadMore();
    }

    /**
     * Reloads from the first page; the page replaces the view's list.
     */
    public void refresh() {
        NetworkObserver<BaseBean<T>> observer = new NetworkObserver<BaseBean<T>>() {
            @Override
            public void onSuccess(BaseBean<T> data) {
                view.setData(getList(data.getD()));
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
                view.onRequestFinished();
            }
        };
        page = 1;
        requestPage(page, pageSize, observer);
        addDisposable(observer);
    }

    /**
     * Requests the next page and appends it. A full page means more may follow (addData); a
     * shorter one ends the list (addMoreData). On failure the page number is stepped back so the
     * same page is asked for again.
     */
    public void loadMore() {
        NetworkObserver<BaseBean<T>> observer = new NetworkObserver<BaseBean<T>>() {
            @Override
            public void onSuccess(BaseBean<T> data) {
                List list = getList(data.getD());
                if (list != null && list.size() >= pageSize) {
                    view.addData(list);
                } else {
                    view.addMoreData(list);
                }
            }

            @Override
            public void onFailure(BaseBean data) {
                page--;
                view.onLoadMoreFailed();
            }
        };
        page++;
        requestPage(page, pageSize, observer);
        addDisposable(observer);
    }

    /**
     * The items of one response: the olist of a ListEntiy, otherwise null.
     */
    protected List getList(T data) {
        if (data instanceof ListEntiy) {
            return ((ListEntiy) data).getOlist();
        }
        return null;
    }

    /**
     * Sends the request for one page; by default it is loadPage's job.
     */
    public void requestPage(int page, int pageSize, Observer observer) {
        loadPage(page, pageSize, observer);
    }

    /**
     * Subclasses that do not override requestPage send their page request here.
     */
    public void loadPage(int page, int pageSize, Observer observer) {
    }
}
