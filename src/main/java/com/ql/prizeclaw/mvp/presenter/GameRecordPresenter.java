/*
 * Feeds BaseListPresenter's paging with game records from a model that the constructor picks once,
 * by game type. The model stays fixed for the presenter's life, so another game kind needs another
 * presenter.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.mvp.model.BaseGameModel;
import com.ql.prizeclaw.mvp.model.Impl.PinballGameModelImpl;
import com.ql.prizeclaw.mvp.model.Impl.PushGameModelImpl;
import com.ql.prizeclaw.mvp.model.Impl.WWJGameModelImpl;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.GameRecordInfo;

import io.reactivex.Observer;

/**
 * Game records of one game kind: 1 catcher, 2 pusher, 3 pinball. Other kinds have no model here
 * and their requests are dropped (Halloween records use HwGameRecordPresenter).
 */
public class GameRecordPresenter extends BaseListPresenter<ListEntiy<GameRecordInfo>> {

    private BaseGameModel gameModel;

    public GameRecordPresenter(IListView view, int gameType) {
        super(view);
        // Any gameType other than 1, 2 or 3 leaves gameModel null.
        switch (gameType) {
            case 1:
                gameModel = new WWJGameModelImpl();
                break;
            case 2:
                gameModel = new PushGameModelImpl();
                break;
            case 3:
                gameModel = new PinballGameModelImpl();
                break;
        }
    }

    @Override
    public void requestPage(int page, int pageSize, Observer observer) {
        // With no model, no request is sent and the observer gets no result.
        if (gameModel != null) {
            gameModel.fetchGameRecords(page, pageSize, observer);
        }
    }
}
