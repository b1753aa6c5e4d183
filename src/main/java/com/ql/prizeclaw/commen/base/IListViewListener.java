/*
 * Callbacks for row clicks and request errors, plus filters that can replace the refreshed,
 * appended or final page before it reaches the adapter.
 */
package com.ql.prizeclaw.commen.base;

import android.view.View;

import com.ql.prizeclaw.mvp.model.bean.BaseBean;

import java.util.List;

public interface IListViewListener<T> {
    void onItemClick(View view, int position);

    List<T> filterLoadMoreEnd(List<T> moreData);

    List<T> filterRefreshData(List<T> moreData);

    void onRefreshDataReceived(List<T> datalist);

    List<T> filterAppendData(List<T> moreData);

    void onRequestError(BaseBean bean);
}
