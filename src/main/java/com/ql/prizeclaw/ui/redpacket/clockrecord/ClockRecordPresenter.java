/*
 * Fetches clock records from RedPacketApi page by page and reports them to ClockRecordView. page
 * holds the number of the last page that arrived.
 */
package com.ql.prizeclaw.ui.redpacket.clockrecord;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.RedPacketApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.model.bean.ClockRecordInfo;
import com.ql.prizeclaw.utils.CollectionUtils;

/**
 * Loads the clock records page by page (pages from 1). A page shorter than PAGE_SIZE is the last.
 */
public class ClockRecordPresenter extends BasePresenter {

    static final int PAGE_SIZE = 20;

    private final ClockRecordContract.ClockRecordView view;
    private int page = 1;

    public ClockRecordPresenter(ClockRecordContract.ClockRecordView view) {
        this.view = view;
    }

    public void loadRecords() {
        // A reload always starts from page 1, and page is reset before the request is sent.
        page = 1;
        request(ApiClient.create(RedPacketApi.class).getClockRecords(page), new NetworkObserver<BaseBean<ClockRecordInfo>>() {
            @Override
            public void onSuccess(BaseBean<ClockRecordInfo> bean) {
                view.hideLoading();
                view.showRecords(bean.getD());
                // After showRecords, an empty list also triggers showEmptyRecords.
                if (CollectionUtils.isEmpty(bean.getD().getOlist())) {
                    view.showEmptyRecords(bean.getD());
                }
            }

            @Override
            public void onResult(BaseBean result) {
                view.hideLoading();
                view.showMessage(result);
            }
        });
    }

    public void loadMoreRecords() {
        request(ApiClient.create(RedPacketApi.class).getClockRecords(page + 1), new NetworkObserver<BaseBean<ClockRecordInfo>>() {
            @Override
            public void onSuccess(BaseBean<ClockRecordInfo> bean) {
                // page moves only on success, so a failed load asks for the same page again.
                // Example: at page 1 the request is for page 2. An answer of 20 records gives
                // showMoreRecords, while 12 records or a null list give showNoMoreRecords; either
                // way page becomes 2.
                page++;
                if (bean.getD().getOlist() == null || bean.getD().getOlist().size() < PAGE_SIZE) {
                    view.showNoMoreRecords(bean.getD());
                } else {
                    view.showMoreRecords(bean.getD());
                }
            }

            @Override
            public void onResult(BaseBean result) {
                // A failure ends the loading-more state and then shows the message.
                view.showLoadMoreFailed();
                view.showMessage(result);
            }
        });
    }
}
