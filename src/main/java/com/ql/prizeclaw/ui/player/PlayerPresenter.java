/*
 * Backs the game room screen: each method issues one request and hands its answer to a PlayerView
 * method, or reads and writes local settings. The signed-in user in myUserInfo is read from
 * UserInfoRepository at construction and replaced each time loadUserCoin succeeds; loadUserCoin
 * sends its ssid and sendAction its uid. roomShown lets the room appear only through the first
 * successful loadRoomInfo. Most failed requests go to showError, but requestStartGame hands its
 * failure to onGameFinished.
 */
package com.ql.prizeclaw.ui.player;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.PlayerApi;
import com.ql.prizeclaw.base.BaseApplication;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.catchmodule.model.SettingModelImpl;
import com.ql.prizeclaw.catchmodule.model.bean.SettingBean;
import com.ql.prizeclaw.model.bean.DeviceInfoBean;
import com.ql.prizeclaw.model.bean.MyUserInfoDataBean;
import com.ql.prizeclaw.model.bean.RedPacket;
import com.ql.prizeclaw.model.bean.RedPacketShare;
import com.ql.prizeclaw.model.bean.RoomInfoBean;
import com.ql.prizeclaw.model.bean.ShareBean;
import com.ql.prizeclaw.model.bean.UserInfoBean;
import com.ql.prizeclaw.model.impl.UserInfoRepository;
import com.ql.prizeclaw.ui.player.contract.PlayerView;
import com.ql.prizeclaw.util.PrefsUtil;

import java.util.Map;

/**
 * The game room's requests: the room, the coins, the game (start, moves, catch) and the user's
 * settings for the room (music, vibration, screen recording: the "setting" preferences of the
 * settings screen). The result of a catch goes to the room's IM group as the machine reports
 * it (userAction 2 won, 1 lost), so every screen in the room shows it.
 */
public class PlayerPresenter extends BasePresenter {

    private static final String GUIDE_PREFS = "guide";
    /**
     * Stays false until finishGuide runs, so every room opened before then asks for the guide.
     */
    private static final String KEY_PLAYER_GUIDE = "player_guide_done";

    private final PlayerView view;
    private final PlayerApi api = ApiClient.create(PlayerApi.class);
    private final SettingModelImpl settingModel = new SettingModelImpl();
    private final UserInfoRepository userInfoRepository = new UserInfoRepository();
    private MyUserInfoDataBean myUserInfo;
    /**
     * The cameras are set up once; a reload (resetFirstStart) only refreshes the rest.
     */
    private boolean roomShown;

    public PlayerPresenter(PlayerView view) {
        this.view = view;
        myUserInfo = userInfoRepository.getMyUserInfo();
    }

    public MyUserInfoDataBean getMyUserInfo() {
        return myUserInfo;
    }

    public void loadRoomInfo(int mid) {
        // The coin cost comes from the doll info's cost_gold, and setGameReady is called only
        // after every part has been shown, so the room becomes playable only with full
        // information. Example: a second call, made after roomShown is true, refreshes the doll,
        // cost, number and player but leaves the room as first shown.
        request(api.roomInfo(mid), new NetworkObserver<BaseBean<RoomInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<RoomInfoBean> result) {
                RoomInfoBean info = result.getD();
                if (!roomShown) {
                    roomShown = true;
                    view.showRoom(info.getRoom());
                }
                view.showDollInfo(info.getDoll_info());
                view.showCoinNumber(info.getDoll_info().getCost_gold());
                view.showRoomNumber(info.getRoom_number());
                view.showPlayerInfo(info.getPlayer());
                view.setGameReady();
            }

            @Override
            public void onResult(BaseBean result) {
                // A failed load marks the game not ready before the error is shown.
                view.setGameNotReady();
                view.showError(result);
            }
        });
    }

    /**
     * The user's coins (and the signed-in user, kept for the game service).
     */
    public void loadUserCoin(int mid) {
        // The request uses the ssid of the stored user, so myUserInfo must be present before this
        // call.
        request(ApiClient.getService().myUserInfo(myUserInfo.getSsid()), new NetworkObserver<BaseBean<MyUserInfoDataBean>>() {
            @Override
            public void onSuccess(BaseBean<MyUserInfoDataBean> result) {
                myUserInfo = result.getD();
                // The new user is saved before the IM is started and before the view hears of it.
                userInfoRepository.saveMyUserInfo(myUserInfo);
                // the IM logs in as this user (its im_sign) and joins the room group asked for
                BaseApplication.getInstance().getTimManager().init();
                view.setMyUserInfo(myUserInfo);
                view.showNowCoin(myUserInfo.getUser_info().getNow_gold());
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }

    public void loadSettings() {
        SettingBean settings = settingModel.getSettings();
        // Music and vibration are always set one way or the other. Recording is only ever switched
        // off here, so when screen is on the view keeps its own state.
        if (settings.isBackground_music()) {
            view.enableMedia();
        } else {
            view.disableMedia();
        }
        if (settings.isVibrator()) {
            view.enableVibrator();
        } else {
            view.disableVibrator();
        }
        if (!settings.isScreen()) {
            view.disableRecording();
        }
        // A missing flag reads as false, so a first visit asks for the guide.
        if (!PrefsUtil.getPrefs(GUIDE_PREFS).getBoolean(KEY_PLAYER_GUIDE, false)) {
            view.setNeedGuide();
        }
    }

    public void finishGuide() {
        // apply() writes the flag without waiting; after that, loadSettings no longer calls
        // setNeedGuide.
        PrefsUtil.getEditor(GUIDE_PREFS).putBoolean(KEY_PLAYER_GUIDE, true).apply();
    }

    /**
     * Flips the music setting (enabled is the value shown now).
     */
    public void switchMedia(boolean enabled) {
        // The opposite of the shown value is saved first. Example: enabled true saves false,
        // switches media off and pauses the music; enabled false saves true and resumes it.
        settingModel.saveSetting("background_music", !enabled);
        if (enabled) {
            view.disableMedia();
            view.pauseBgmCallback();
        } else {
            view.enableMedia();
            view.resumeBgm();
        }
    }

    public void switchVibrator(boolean enabled) {
        // The same flip as switchMedia: enabled true stores false and turns vibration off, and
        // enabled false does the reverse.
        settingModel.saveSetting("vibrator", !enabled);
        if (enabled) {
            view.disableVibrator();
        } else {
            view.enableVibrator();
        }
    }

    public void requestStartGame(int mid) {
        request(api.startGame(mid), new NetworkObserver<BaseBean<DeviceInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<DeviceInfoBean> result) {
                // The device info from the start answer is what the view needs to run the game.
                view.onDeviceReady(result.getD());
            }

            @Override
            public void onResult(BaseBean result) {
                // A refused start ends the game on the view instead of going through showError.
                view.onGameFinished(result);
            }
        });
    }

    public void loadDollInfo(int mid, int dgid) {
        request(api.dollInfo(mid, dgid), new NetworkObserver<BaseBean<RoomInfoBean.DollInfo>>() {
            @Override
            public void onSuccess(BaseBean<RoomInfoBean.DollInfo> result) {
                // Refreshes only the doll info, without touching the cost, player or readiness
                // that loadRoomInfo sets.
                view.showDollInfo(result.getD());
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }

    public void loadCurrentPlayer(int mid) {
        request(api.currentPlayer(mid), new NetworkObserver<BaseBean<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> result) {
                // Only the current player is refreshed.
                view.showPlayerInfo(result.getD());
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }

    /**
     * One control action of the running game (forward, back, left, right, stop, catch).
     */
    public void sendAction(int mid, String devid, String action) {
        // Each action is its own request carrying the signed-in user's uid, and only failures
        // reach the view.
        request(api.operate(mid, myUserInfo.getUser_info().getUid(), devid, action),
                new NetworkObserver<BaseBean<Map<String, Object>>>() {
                    @Override
                    public void onSuccess(BaseBean<Map<String, Object>> result) {
                        // the catch's result reaches the room (this player too) from the server,
                        // in the room's IM group (userAction 2 won, 1 lost)
                    }

                    @Override
                    public void onResult(BaseBean result) {
                        view.showError(result);
                    }
                });
    }

    public void joinGroup(String im) {
        // Joining and leaving the room's IM group go straight to the application's TIM manager.
        BaseApplication.getInstance().getTimManager().joinGroup(im);
    }

    public void quitGroup(String im) {
        BaseApplication.getInstance().getTimManager().quitGroup(im);
    }

    /**
     * The share of this game's video record.
     */
    public void uploadRecord(String recordNo) {
        request(api.shareRecord(recordNo), new NetworkObserver<BaseBean<ShareBean>>() {
            @Override
            public void onSuccess(BaseBean<ShareBean> result) {
                // A successful answer opens the share dialog with the returned share info.
                view.showShareDialog(result.getD());
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }

    public void openRedPacket(int rpoid) {
        request(api.openRedPacket(rpoid), new NetworkObserver<BaseBean<RedPacket>>() {
            @Override
            public void onSuccess(BaseBean<RedPacket> result) {
                // The content of the opened packet goes to the view.
                view.showRedPacket(result.getD());
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }

    public void loadRedPacketShare(int crid) {
        request(api.redPacketShare(crid), new NetworkObserver<BaseBean<RedPacketShare>>() {
            @Override
            public void onSuccess(BaseBean<RedPacketShare> result) {
                // The share info for the given crid goes to the view.
                view.showRedPacketShare(result.getD());
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }
}
