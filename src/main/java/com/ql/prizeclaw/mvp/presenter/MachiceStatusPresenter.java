/*
 * Loads one room's status, choosing the model endpoint from the room type, and reports the result
 * to the view with the gameId and type it was asked for. Failures go to one of two view methods
 * depending on the error code. Observers are tracked in a CompositeDisposable that onDestroy
 * clears.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.MachiceStatusModelImpl;
import com.ql.prizeclaw.mvp.model.MachiceStatusModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.view.IRoomStatusView;

import io.reactivex.disposables.CompositeDisposable;

public class MachiceStatusPresenter implements IRoomStatusPresenter {

    private IRoomStatusView view;
    private MachiceStatusModel model;

    private CompositeDisposable disposables;

    public MachiceStatusPresenter(IRoomStatusView view) {
        this.view = view;
        model = new MachiceStatusModelImpl();
        disposables = new CompositeDisposable();
    }

    public void setView(IRoomStatusView view) {
        this.view = view;
    }

    @Override
    public void loadStatus(int gameId, int type) {
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onFailure(BaseBean bean) {
                // code -2006 is passed to the view on its own path
                if (bean.getC() == -2006){
                    view.showErrorCode(bean.getC());
                }else {
                    view.showError(bean);
                }
            }

            @Override
            public void onSuccess(BaseBean<Object> bean) {
                // gameId and type are captured from the call, so each response is reported with
                // the ids of its own request even when several requests overlap.
                view.showStatus(gameId, type, bean.getD());
            }
        };
        // type 1 loads a catcher room, 2 a pusher room, 3 a ball room. Any other type starts no
        // request, although the observer is still added below.
        switch (type){
            case 1:
                model.loadCatcherRoomStatus(gameId, type, observer);
                break;
            case 2:
                model.loadPusherRoomStatus(gameId, type, observer);
                break;
            case 3:
                model.loadBallRoomStatus(gameId, type, observer);
                break;
        }
        disposables.add(observer);
    }

    @Override
    public void onDestroy() {
        // clear cancels pending status requests while keeping the composite usable for later
        // loads.
        disposables.clear();
    }
}
