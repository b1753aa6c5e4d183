package com.ql.prizeclaw.playmodule.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.model.entiy.GPusherRecordInfo;

import java.util.List;

/**
 * Pages of the player's push records (pusher/records): the first page replaces the list, a full
 * next page is appended with more to come, a short one ends paging.
 */
public interface IPusherRecordListView extends IBaseView {
    void showFirstRecords(List<GPusherRecordInfo> list);

    void showMoreRecords(List<GPusherRecordInfo> list);

    void showLastRecords(List<GPusherRecordInfo> list);

    void showLoadMoreFailed();

    void showLoadMoreComplete();
}
