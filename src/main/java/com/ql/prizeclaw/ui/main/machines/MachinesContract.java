package com.ql.prizeclaw.ui.main.machines;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.DollMachinesBean;

/**
 * The machine grid of one group and its presenter's answers.
 */
public interface MachinesContract {

    interface MachinesView {

        void showLoadingDialog();

        /**
         * A further page, with more to come.
         */
        void onMachinesLoaded(DollMachinesBean bean);

        /**
         * The last page.
         */
        void onLastMachinesLoaded(DollMachinesBean bean);

        /**
         * The first page, replacing the grid.
         */
        void onMachinesRefreshed(DollMachinesBean bean);

        void onLoadMoreFailed();

        void onRefreshComplete();

        void onError(BaseBean bean);
    }
}
