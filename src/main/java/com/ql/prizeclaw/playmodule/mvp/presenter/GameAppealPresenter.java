/*
 * Loads the appeal problem list and submits an appeal, passing results or errors to
 * IGameAppealView. The constructor picks the game model once from gameType, and submitAppeal
 * relies on that choice when it casts the model for type 4.
 */
package com.ql.prizeclaw.playmodule.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.BaseGameModel;
import com.ql.prizeclaw.mvp.model.Impl.HalloweenGameModelImpl;
import com.ql.prizeclaw.mvp.model.Impl.PinballGameModelImpl;
import com.ql.prizeclaw.mvp.model.Impl.PushGameModelImpl;
import com.ql.prizeclaw.mvp.model.Impl.WWJGameModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.AppealProblem;
import com.ql.prizeclaw.playmodule.mvp.view.IGameAppealView;

public class GameAppealPresenter extends BasePresenter implements IGameAppealPresenter {


    private BaseGameModel gameModel;
    private IGameAppealView view;
    private int gameType;

    public GameAppealPresenter(IGameAppealView appealView, int gameType) {
        this.view = appealView;
        this.gameType = gameType;
        // Only types 1 to 4 set a model; any other value leaves gameModel null, so both load and
        // submit calls need one of these types.
        switch (gameType) {
            case 1:
                this.gameModel = new WWJGameModelImpl();
                break;
            case 2:
                this.gameModel = new PushGameModelImpl();
                break;
            case 3:
                this.gameModel = new PinballGameModelImpl();
                break;
            case 4:
                this.gameModel = new HalloweenGameModelImpl();
                break;
        }
    }

    @Override
    public void loadAppealProblems(int gameCode) {
        NetworkObserver<BaseBean<ListEntiy<AppealProblem>>> problems = new NetworkObserver<BaseBean<ListEntiy<AppealProblem>>>() {
            @Override
            public void onSuccess(BaseBean<ListEntiy<AppealProblem>> result) {
                view.showProblems(result.getD().getOlist());
            }

            @Override
            public void onFailure(BaseBean result) {
                view.showError(result);
            }
        };

        // The request is started first and then registered with addDisposable; a failure is
        // forwarded to the view as an error.
        gameModel.fetchAppealSettings(gameCode, problems);
        addDisposable(problems);
    }

    @Override
    public void submitAppeal(String userCode, int reason, int defaultReason) {

        NetworkObserver<BaseBean<Object>> appealResult = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> result) {
                view.onComplainSuccess();
            }

            @Override
            public void onFailure(BaseBean result) {
                view.showError(result);
            }
        };
        // Type 4 built a HalloweenGameModelImpl in the constructor, so the cast holds. That call
        // also sends defaultReason, while other types send only userCode and reason through
        // fetchGameByCode.
        if (gameType == 4) {
            ((HalloweenGameModelImpl) gameModel).submitAppeal(userCode, reason, defaultReason, appealResult);
        } else {
            gameModel.fetchGameByCode(userCode, reason, appealResult);
        }
        addDisposable(appealResult);
    }

    /**
     * Callbacks read this field when they run, so requests still in flight report to the new view.
     */
    public void setView(IGameAppealView view) {
        this.view = view;
    }
}
