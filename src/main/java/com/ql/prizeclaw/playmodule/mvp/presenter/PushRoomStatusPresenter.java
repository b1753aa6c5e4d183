/*
 * Requests the status of one room for an IPushStatusView through PlayerGpushModel.cancelGpush. On
 * success it passes the room id and the response payload to onRoomStatus. handleError splits
 * failures by response code, and every request observer is kept in a CompositeDisposable that
 * destroy clears.
 */
package com.ql.prizeclaw.playmodule.mvp.presenter;

import com.ql.prizeclaw.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.model.Impl.PlayerGpushModelImpl;
import com.ql.prizeclaw.model.PlayerGpushModel;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.playmodule.mvp.view.IPushStatusView;

import io.reactivex.disposables.CompositeDisposable;

public class PushRoomStatusPresenter implements IPushRoomStatusPresenter {
    private IPushStatusView view;
    private PlayerGpushModel model;
    private CompositeDisposable disposables;

    /**
     * The callbacks read this field when they fire, so a view set before the response arrives is
     * the one that receives it.
     */
    public void setView(IPushStatusView view) {
        this.view = view;
    }

    public PushRoomStatusPresenter(IPushStatusView view) {
        this.view = view;
        model = new PlayerGpushModelImpl();
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadRoomStatus(final int roomId) {
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void handleError(BaseBean bean) {
                // -2006 is passed on as a bare code, every other failure as the whole response
                if (bean.getC() == -2006) {
                    view.onErrorCode(bean.getC());
                } else {
                    view.onErrorResponse(bean);

                }
            }

            @Override
            public void onSuccess(BaseBean<Object> data) {
                // The payload is passed on as an untyped Object, so the view has to know its
                // shape.
                view.onRoomStatus(roomId, data.getD());
            }
        };
        model.cancelGpush(roomId, observer);
        disposables.add(observer);
    }

    @Override
    public void destroy() {
        disposables.clear();
    }

}
