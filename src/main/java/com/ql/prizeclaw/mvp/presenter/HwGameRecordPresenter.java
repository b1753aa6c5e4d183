/*
 * Pages game records into a list view. refresh restarts at page 1 and replaces the list, while
 * loadMore asks for the next page and appends it. Both go through requestPage, which hands the
 * page to the game model chosen in the constructor. Every record in a page gets the response's
 * now_timestamp before the view sees it. The page counter is shared with the list base class and
 * moves before the request is sent, so a failed loadMore has to step it back.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.BaseGameModel;
import com.ql.prizeclaw.mvp.model.Impl.HalloweenGameModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.GameRecordInfo;
import com.ql.prizeclaw.mvp.model.entiy.GameRecordListEntiy;

import io.reactivex.Observer;

import java.util.List;

public class HwGameRecordPresenter extends BaseListPresenter<GameRecordListEntiy<GameRecordInfo>> {

    private int gameType;
    private BaseGameModel gameModel;

    public HwGameRecordPresenter(IListView view, int gameType) {
        super(view);
        this.gameType = gameType;

        // only the Halloween game type has a record model
        if (this.gameType == 4) {
            gameModel = new HalloweenGameModelImpl();
        }
    }

    @Override
    public void refresh() {
        NetworkObserver<BaseBean<GameRecordListEntiy<GameRecordInfo>>> observer = new
                NetworkObserver<BaseBean<GameRecordListEntiy<GameRecordInfo>>>() {
                    @Override
                    public void onSuccess(BaseBean<GameRecordListEntiy<GameRecordInfo>> data) {
                        List<GameRecordInfo> list = data.getD().getOlist();
                        // Stamping comes before setData, so the view gets records that already
                        // carry the server's current time.
                        applyNowTimestamp(data, list);
                        view.setData(list);
                    }

                    @Override
                    public void onFailure(BaseBean data) {
                        view.showError(data);
                        view.onRequestFinished();
                    }
                };
        page = 1;
        requestPage(page, pageSize, observer);
        disposables.add(observer);
    }

    @Override
    public void loadMore() {
        NetworkObserver<BaseBean<GameRecordListEntiy<GameRecordInfo>>> observer = new
                NetworkObserver<BaseBean<GameRecordListEntiy<GameRecordInfo>>>() {
                    @Override
                    public void onSuccess(BaseBean<GameRecordListEntiy<GameRecordInfo>> data) {
                        List<GameRecordInfo> list = data.getD().getOlist();
                        applyNowTimestamp(data, list);
                        // A page of 10 or more records goes to addData, and a shorter one goes to
                        // addMoreData. For example, 10 records go to addData and 7 go to
                        // addMoreData.
                        if (list.size() >= 10) {
                            view.addData(list);
                        } else {
                            view.addMoreData(list);
                        }

                    }

                    @Override
                    public void onFailure(BaseBean data) {
                        // Undoes the increment made before the request, so the next loadMore asks
                        // for the same page again. For example, if page 3 fails, page goes back to
                        // 2 and the retry asks for 3.
                        page--;
                        view.onLoadMoreFailed();
                    }
                };
        page++;
        requestPage(page, pageSize, observer);
        disposables.add(observer);
    }

    /**
     * Copies the single now_timestamp of the response onto every record in the list. An empty or
     * null list returns without changing anything.
     */
    private void applyNowTimestamp(BaseBean<GameRecordListEntiy<GameRecordInfo>> data, List<GameRecordInfo> list) {
        if (ListUtils.isEmpty(list) || data == null) return;

        for (int i = 0; i < list.size(); i++) {
            GameRecordInfo info = list.get(i);
            info.setNow_timestamp(data.getD().getNow_timestamp());
        }
    }

    @Override
    public void requestPage(int page, int pageSize, Observer observer) {
        BaseGameModel gameModel = this.gameModel;
        if (gameModel != null) {
            gameModel.fetchGameRecords(page, pageSize, observer);
        }
    }
}
