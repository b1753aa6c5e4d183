/*
 * Contract for a single call that changes a room's status from three int values.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;

public interface IRoomStatusPresenter extends IBasePresenter {

    void changeStatus(int liveState, int type, int press);
}
