package com.ql.prizeclaw.playmodule.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ChatBean;
import com.ql.prizeclaw.mvp.model.bean.ShareConfig;
import com.ql.prizeclaw.mvp.model.entiy.RepairProblem;

import java.util.List;

/**
 * Base view for live-video game rooms (BaseVideoGameActivity and BaseHWVideoGameActivity): online
 * count, balances, chat, sound and layout switches, the stream URL and the shared dialogs. The
 * switches only the claw/push/pinball rooms have, and the loading states only the Halloween room
 * has, are empty by default.
 */
public interface IVideoGameView extends IBaseView {

    /**
     * Number of people in the room's chat group.
     */
    void updateRemainCount(long remainCount);

    void updateGoldAndScore(int gold, int score);

    void addChatMessage(String name, String msg, int msgUserId);

    /**
     * Replaces the chat list, for example with the history loaded on entering.
     */
    void setChatList(List<ChatBean> data);

    void addChatMessages(List<ChatBean> data);

    void onShareConfig(ShareConfig config);

    /**
     * The balance is too low to play; status is the game type.
     */
    void onInsufficientBalance(BaseBean bean, int status);

    void onRepairProblems(List<RepairProblem> problemList);

    /**
     * Takes an error code, for example -2007 when the machine is under maintenance.
     */
    void onMachineMaintain(int code);

    void startPlay(String url);

    void onMusicOn();

    void onMusicOff();

    default void onVibratorOn() {
    }

    default void onVibratorOff() {
    }

    default void showChat() {
    }

    default void hideChat() {
    }

    default void showSimpleMode() {
    }

    default void hideSimpleMode() {
    }

    default void onPlayStopped() {
    }

    default void onShowLoading() {
    }

    default void onHideLoading() {
    }

    default void onLoadError() {
    }
}
