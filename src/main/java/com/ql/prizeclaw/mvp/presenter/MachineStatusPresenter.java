/*
 * Asks the server for a room's status according to game type and reports the result to the view.
 * changeStatus picks one of four model calls by type. On success it sends the room id, type and
 * status back to the view, and error code -2006 is shown as a status instead of an error. setView
 * can swap the view at any time, and callbacks use whichever view is set when the response
 * arrives.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.MachineStatusModelImpl;
import com.ql.prizeclaw.mvp.model.MachineStatusModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.view.IRoomStatusView;

public class MachineStatusPresenter extends BasePresenter implements IRoomStatusPresenter {

    private IRoomStatusView view;
    private MachineStatusModel model;

    public MachineStatusPresenter(IRoomStatusView view) {
        this.view = view;

        model = new MachineStatusModelImpl();
    }

    @Override
    public void changeStatus(final int roomId, final int type, final int status) {
        NetworkObserver<BaseBean<Object>> observer = new
                NetworkObserver<BaseBean<Object>>(){
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.showRoomStatusDetail(roomId,type, status);
                    }

                    @Override
                    public void onFailure(BaseBean data) {
                        // code -2006 is passed on as a room status instead of an error
                        if (data.getC() == -2006) {
                            view.showRoomStatus(data.getC());
                        } else {
                            view.showError(data);
                        }

                    }
                };

        // Types 1 to 4 each map to one model call. Any other type sends nothing, so no callback
        // fires.
        switch (type){
            case 1:
                model.fetchCatcherRoomStatus(roomId, type, observer);
                break;
            case 2:
                model.fetchPusherRoomStatus(roomId, type, observer);
                break;
            case 3:
                model.fetchBallRoomStatus(roomId, type, observer);
                break;
            case 4:
                model.fetchHalloweenRoomStatus(roomId, type, observer);
                break;
        }

        addDisposable(observer);
    }

    public void setView(IRoomStatusView view) {
        this.view = view;
    }
}
