/*
 * Queries a room's status by id through PlayerGpushModelImpl and reports to an IPushStatusView. On
 * success the view gets the room id and the payload. On failure the result is split by its code.
 * Observers are kept in a CompositeDisposable that clearDisposables empties.
 */
package com.ql.prizeclaw.catchmodule.mvp.presenter;

import com.ql.prizeclaw.catchmodule.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.catchmodule.model.PlayerGpushModel;
import com.ql.prizeclaw.catchmodule.model.PlayerGpushModelImpl;
import com.ql.prizeclaw.catchmodule.mvp.view.IPushStatusView;
import com.ql.prizeclaw.model.entiy.BaseBean;

import io.reactivex.disposables.CompositeDisposable;

public class PushRoomStatusPresent implements IPushRoomStatusPresenter {
    private IPushStatusView view;
    private PlayerGpushModel model;
    private CompositeDisposable disposables;

    public PushRoomStatusPresent(IPushStatusView view) {
        this.view = view;
        this.model = new PlayerGpushModelImpl();
        this.disposables = new CompositeDisposable();
    }

    public void setView(IPushStatusView view) {
        // Results still pending go to the view set here, because the callbacks read the field on
        // arrival.
        this.view = view;
    }

    @Override
    public void queryRoomStatus(final int roomId) {
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> data) {
                // The payload is an untyped Object, passed through as it is for the view to
                // interpret.
                view.showStatusWithData(roomId, data.getD());
            }

            @Override
            public void onFailure(BaseBean data) {
                // -2006 is passed to the view as a status code instead of an error
                if (data.getC() == -2006)
                    view.showStatus(data.getC());
                else
                    view.showError(data);
            }
        };

        model.disablePush(roomId, observer);
        // The observer is registered after the model call, so clearDisposables also covers
        // requests still in flight.
        disposables.add(observer);
    }

    @Override
    public void clearDisposables() {
        disposables.clear();
    }
}
