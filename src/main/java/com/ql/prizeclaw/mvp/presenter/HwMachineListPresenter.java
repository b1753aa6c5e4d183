/*
 * Loads the room list for the machine screen in one request and hands the rooms or the error to
 * the view. page stays at 1 because nothing changes it, so every loadMachines call asks for the
 * same first page of up to PAGE_SIZE rooms.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.MainModelImpl;
import com.ql.prizeclaw.mvp.model.MainModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;
import com.ql.prizeclaw.mvp.view.IHwMachineView;

public class HwMachineListPresenter extends BasePresenter {

    /**
     * A page holds up to 100 rooms, so the whole list comes back in a single request.
     */
    private static final int PAGE_SIZE = 100;

    private IHwMachineView view;
    private MainModel model;
    private int page = 1;
    private int machineType;

    public HwMachineListPresenter(int machineType, IHwMachineView view) {
        this.machineType = machineType;
        this.view = view;
        model = new MainModelImpl();
    }

    public void loadMachines() {
        NetworkObserver<BaseBean<ListEntiy<GameRoomInfo>>> observer = new
                NetworkObserver<BaseBean<ListEntiy<GameRoomInfo>>>(){
                    @Override
                    public void onSuccess(BaseBean<ListEntiy<GameRoomInfo>> data) {
                        view.showMachineList(data.getD().getOlist());
                    }

                    @Override
                    public void onFailure(BaseBean data) {
                        view.showError(data);
                    }
                };
        // The request goes through fetchHalloweenRoomList with PAGE_SIZE as the page size.
        model.fetchHalloweenRoomList(page, PAGE_SIZE, observer);
        // Kept in the inherited disposables with the presenter's other requests.
        disposables.add(observer);
    }
}
