/*
 * View callback for room status, given either alone or with start_at and stop_at ints.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface IRoomStatusView extends IBaseView {
    void showRoomStatus(int status);

    void showRoomStatusDetail(int status, int start_at, int stop_at);
}
