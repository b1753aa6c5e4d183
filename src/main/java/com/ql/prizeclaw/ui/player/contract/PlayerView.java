/*
 * Callbacks through which PlayerPresenter fills the game room from network answers and local
 * settings.
 */
package com.ql.prizeclaw.ui.player.contract;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.DeviceInfoBean;
import com.ql.prizeclaw.model.bean.MyUserInfoDataBean;
import com.ql.prizeclaw.model.bean.RedPacket;
import com.ql.prizeclaw.model.bean.RedPacketShare;
import com.ql.prizeclaw.model.bean.RoomBean;
import com.ql.prizeclaw.model.bean.RoomInfoBean;
import com.ql.prizeclaw.model.bean.ShareBean;
import com.ql.prizeclaw.model.bean.UserInfoBean;

/**
 * What PlayerPresenter shows on the game room.
 */
public interface PlayerView {

    void showRoom(RoomBean roomBean);

    void showDollInfo(RoomInfoBean.DollInfo dollInfo);

    void showRoomNumber(long roomNumber);

    void resumeBgm();

    /**
     * Called together with disableMedia when music is switched off; resumeBgm follows enableMedia.
     */
    void pauseBgmCallback();

    void setGameReady();

    void setGameNotReady();

    void enableMedia();

    void disableMedia();

    void enableVibrator();

    void disableVibrator();

    /**
     * Called only when the screen setting is off.
     */
    void disableRecording();

    void setNeedGuide();

    /**
     * The user's current coin balance, taken from now_gold of the user info.
     */
    void showNowCoin(long nowCoin);

    /**
     * The cost of one game, taken from the doll info's cost_gold.
     */
    void showCoinNumber(int coinNumber);

    void onDeviceReady(DeviceInfoBean deviceInfo);

    void showShareDialog(ShareBean shareInfo);

    void setMyUserInfo(MyUserInfoDataBean myUserInfo);

    /**
     * Receives the failed start-game answer.
     */
    void onGameFinished(BaseBean error);

    void handleRedPacket(int eventType);

    void showRedPacketShare(RedPacketShare redPacketShare);

    void showRedPacket(RedPacket redPacket);

    void showError(BaseBean error);

    void showPlayerInfo(UserInfoBean userInfo);
}
