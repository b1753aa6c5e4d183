/*
 * Contract for a presenter that fetches the status of one room by its id.
 */
package com.ql.prizeclaw.playmodule.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;

public interface IPushRoomStatusPresenter extends IBasePresenter {
    void loadRoomStatus(int roomId);
}
