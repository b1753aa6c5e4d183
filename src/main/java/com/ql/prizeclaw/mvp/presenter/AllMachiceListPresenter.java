/*
 * Pages through one of four machine lists, chosen once at construction, through the main model.
 * Each page asks for up to 100 entries.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.mvp.model.Impl.MainModelImpl;
import com.ql.prizeclaw.mvp.model.MainModel;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;

import io.reactivex.Observer;

public class AllMachiceListPresenter extends BaseListPresenter<ListEntiy<GameRoomInfo>> {

    private MainModel model;
    // selects which list the model loads
    private int type;

    /**
     * Every page request asks the model for this many entries.
     */
    private static final int PAGE_SIZE = 100;

    public AllMachiceListPresenter(int type, IListView view) {
        super(view);
        this.type = type;
        model = new MainModelImpl();
    }

    @Override
    public void requestPage(int paged, int status, Observer observer) {
        // type 1 to 4 each pick one loader. Any other value matches no case, so no request is made
        // and the observer is never called.
        switch (type) {
            case 1:
                model.loadMachineListType1(paged, PAGE_SIZE, observer);
                break;
            case 2:
                model.loadMachineListType2(paged, PAGE_SIZE, observer);
                break;
            case 3:
                model.loadMachineListType3(paged, PAGE_SIZE, observer);
                break;
            case 4:
                model.loadMachineListType4(paged, PAGE_SIZE, observer);
                break;
        }
    }
}
