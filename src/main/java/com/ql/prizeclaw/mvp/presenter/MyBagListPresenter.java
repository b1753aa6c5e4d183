/*
 * Supplies page requests for a bag list whose source is chosen once, by bagType.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.mvp.model.Impl.ActivityModelImpl;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.MyPackage;

import io.reactivex.Observer;

public class MyBagListPresenter extends BaseListPresenter<ListEntiy<MyPackage>> {
    private ActivityModelImpl activityModel;
    private final int bagType;

    public MyBagListPresenter(IListView view, int bagType) {
        super(view);
        this.bagType = bagType;
        activityModel = new ActivityModelImpl();
    }

    @Override
    public void requestPage(int page, int pageSize, Observer observer) {
        // bagType 1 reads pages from fetchActivityPage. Any other value, such as 0 or 2, reads
        // from fetchActivityItems.
        if (bagType == 1) {
            activityModel.fetchActivityPage(page, pageSize, observer);
        } else {
            activityModel.fetchActivityItems(page, pageSize, observer);
        }

    }
}
