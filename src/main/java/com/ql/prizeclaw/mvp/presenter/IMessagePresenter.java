/*
 * Presenter contract for paged loading of messages within a given group id.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;

public interface IMessagePresenter extends IBasePresenter {
    public void loadFirstPage(int groupId);

    public void loadNextPage(int groupId);
}
