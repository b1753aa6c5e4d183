package com.ql.prizeclaw.playmodule.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ChatBean;
import com.ql.prizeclaw.mvp.model.bean.ShareConfig;
import com.ql.prizeclaw.mvp.model.entiy.RepairProblem;

import java.util.List;

/**
 * Base view for live-video game rooms: room lifecycle, chat, connection state and shared dialogs.
 */
public interface IVideoGameView extends IBaseView {

    void onGameStart();

    void onGameEnd();

    void onLeaveRoom();

    void onRoomReady();

    void showChatList(List<ChatBean> chatList);

    void appendChatList(List<ChatBean> chatBeanList);

    void showMessage(final String message);

    void showLoading();

    void hideLoading();

    void onReconnecting();

    void onDisconnected();

    /**
     * Takes a numeric error code despite the parameter name, for example -2006 from
     * WawaGamePresenter.
     */
    void showErrorCode(int baseBean);

    /**
     * Shows current viewers against the room's limit.
     */
    void showCounts(int onlineCount, int limitCount);

    void showTimestamp(long countdown);

    /**
     * code is one of the presenter's state constants, such as STATE_THREE.
     */
    void showResultWithCode(BaseBean result,int code);

    void showShareDialog(ShareConfig shareConfig);

    void showRepairProblems(List<RepairProblem> repairProblems);

    /**
     * The gold and fever amounts arrive as strings, and scoreGold as an int.
     */
    void showPrize(final String gold, final String fever, int scoreGold);
}
