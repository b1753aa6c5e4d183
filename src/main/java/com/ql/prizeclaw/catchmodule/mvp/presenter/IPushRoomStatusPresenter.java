/*
 * Contract for a presenter that queries a room's status by its integer id.
 */
package com.ql.prizeclaw.catchmodule.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;

public interface IPushRoomStatusPresenter extends IBasePresenter {
    void queryRoomStatus(int roomId);
}
