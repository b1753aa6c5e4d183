package com.ql.prizeclaw.playmodule.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;

/**
 * What every game-room presenter offers its room (see BaseGamePresenter): the IM chat group of the
 * room, chat, the sound, vibration and layout switches, repair problems and the current user.
 */
public interface IBaseGamePresenter extends IBasePresenter {

    /**
     * Enters the room's IM group and remembers room and group for rejoinRoom and leaveRoom.
     */
    void enterRoom(int roomId, String groupId);

    /**
     * Loads the member count of the group; the view gets it through updateRemainCount.
     */
    void joinRoom(String groupId);

    /**
     * Enters the remembered room again, for example after the websocket reconnected.
     */
    void rejoinRoom();

    void leaveRoom();

    String getChatGroupId();

    void sendChatMessage(String msg);

    void loadChatHistory();

    void onLoadError(String errorMsg);

    void loadRepairProblems();

    void loadSettings();

    boolean isBgMusicOn();

    /**
     * Toggles the sound; the argument is the current state.
     */
    void setSoundEnabled(boolean enabled);

    /**
     * Toggles the vibration; the argument is the current state.
     */
    void setVibratorEnabled(boolean enabled);

    /**
     * Toggles the simple layout; the argument is the current state.
     */
    void setSimpleLayout(boolean simple);

    UserInfo_ getUserInfo();

    void setUserInfo(UserInfo_ userInfo);
}
