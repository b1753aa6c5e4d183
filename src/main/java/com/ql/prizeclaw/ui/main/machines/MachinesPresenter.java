/*
 * Fetches one group's machine list from PlayerApi one page at a time and reports each answer to
 * MachinesView. The only state is page, the number of the last page that arrived. loadMachines
 * should run before loadMoreMachines, because the next page asked for is always page + 1.
 */
package com.ql.prizeclaw.ui.main.machines;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.PlayerApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.model.bean.DollMachinesBean;

/**
 * Loads a group's machines page by page (PAGE_SIZE each): loadMachines the first page again,
 * loadMoreMachines the next one. A page shorter than PAGE_SIZE is the last.
 */
public class MachinesPresenter extends BasePresenter {

    private static final int PAGE_SIZE = 10;

    private final MachinesContract.MachinesView view;
    private final PlayerApi api = ApiClient.create(PlayerApi.class);
    private int page = 1;

    public MachinesPresenter(MachinesContract.MachinesView view) {
        this.view = view;
    }

    /**
     * page is reset only on success, so a failed refresh leaves the paging where it was. If the
     * first page holds, say, 7 machines, it is shown and then closed off with an empty bean, so
     * nothing is added twice.
     */
    public void loadMachines(int dgid) {
        request(api.machines(dgid, 1, PAGE_SIZE), new NetworkObserver<BaseBean<DollMachinesBean>>() {
            @Override
            public void onSuccess(BaseBean<DollMachinesBean> result) {
                page = 1;
                view.onMachinesRefreshed(result.getD());
                if (result.getD().getOlist().size() < PAGE_SIZE) {
                    view.onLastMachinesLoaded(new DollMachinesBean());
                }
            }

            @Override
            public void onResult(BaseBean result) {
                // A failed refresh stops the refresh indicator before it reports the error.
                view.onRefreshComplete();
                view.onError(result);
            }
        });
    }

    public void loadMoreMachines(int dgid) {
        request(api.machines(dgid, page + 1, PAGE_SIZE), new NetworkObserver<BaseBean<DollMachinesBean>>() {
            @Override
            public void onSuccess(BaseBean<DollMachinesBean> result) {
                // page moves only on success, so after a failed load the same page is asked for
                // again. Example: from page 1, 10 machines come back for page 2 and page becomes
                // 2. Because exactly 10 means more may follow, a final empty page is what ends
                // such a list.
                page++;
                if (result.getD().getOlist().size() < PAGE_SIZE) {
                    view.onLastMachinesLoaded(result.getD());
                } else {
                    view.onMachinesLoaded(result.getD());
                }
            }

            @Override
            public void onResult(BaseBean result) {
                view.onLoadMoreFailed();
            }
        });
    }
}
