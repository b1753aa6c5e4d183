/*
 * Base presenter for a live game room: it links the IVideoGameView to IM chat, chat history,
 * repair problem lists and stored settings. enterRoom stores the room id and chat group id that
 * rejoinRoom, leaveRoom and getChatGroupId reuse, and joinRoom passes room counts to the view
 * through roomInfoListener. Network requests are registered with addDisposable so destroy can
 * clear them; destroy also sets a flag that the count and error callbacks check before touching
 * the view. Subclasses supply the game model and apply the loaded settings.
 */
package com.ql.prizeclaw.playmodule.mvp.presenter;

import com.google.gson.Gson;
import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.engine.im.ImManager;
import com.ql.prizeclaw.engine.im.TimOnloadRoomInfoListener;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.mvp.model.BaseGameModel;
import com.ql.prizeclaw.mvp.model.Impl.SettingModelImpl;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.SettingModel;
import com.ql.prizeclaw.mvp.model.UserModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ChatBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.bean.SettingBean;
import com.ql.prizeclaw.mvp.model.bean.TIMMessageBean;
import com.ql.prizeclaw.mvp.model.entiy.RepairProblem;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.playmodule.mvp.view.IVideoGameView;
import com.ql.prizeclaw.playmodule.util.ChatContentFilter;

import java.util.ArrayList;

public abstract class BaseGamePresenter extends BasePresenter implements IBaseGamePresenter{


    protected SettingModel settingModel;
    protected String chatGroupId;
    private IVideoGameView view;
    private BaseGameModel gameModel;
    private UserModel userModel;
    private UserInfo_ userInfo;

    /**
     * -1 means not set; roomId stays -1 until enterRoom, which rejoinRoom checks.
     */
    protected int pendingRoomId = -1;
    protected int roomId = -1;
    protected  int extraId = -1;
    protected int gameType = -1;
    protected boolean destroyed;
    protected boolean simpleLayout;
    protected boolean vibratorOn;
    protected boolean soundOn;


    /**
     * Counts are dropped once destroyed, so a late IM callback does not update a finished view.
     */
    TimOnloadRoomInfoListener roomInfoListener = new TimOnloadRoomInfoListener() {
        @Override
        public void onRoomInfo(int count) {
           if (!destroyed){
               view.updateRemainCount((long) count);
           }
        }
    };

    protected BaseGamePresenter(IVideoGameView view, int gameType){
        this.view = view;
        this.gameType =  gameType;
        // Called from the constructor, so a subclass override runs before that subclass's own
        // field initializers and must not rely on them.
        this.gameModel = this.createGameModel();
        this.settingModel = new SettingModelImpl();
        this.userModel = new UserModelImpl();
        // May be null here; getUserInfo repeats the lookup while it is null.
        this.userInfo = userModel.getUserInfo();
        this.soundOn = true;
        this.vibratorOn = true;
        this.simpleLayout = true;
    }

    public abstract void applySettings(SettingBean settingBean);
    @Override
    public void joinRoom(String groupId) {
        // Passes the current listener field, which destroy sets to null.
        ImManager.getInstance()
                .loadRoomInfo(BaseApplication.getInstance().getApplicationContext(),
                        groupId, roomInfoListener);
    }

    @Override
    public void sendChatMessage(String msg) {
        // 先在本地显示自己的消息
        if ( getUserInfo() != null){
            // The sender's own message is shown locally even when it contains a filtered word.
            // Only clean text is serialized as a TIMMessageBean with userAction 0 and sent through
            // ImManager.
            view.addChatMessage(getUserInfo().getNickname(),msg,getUserInfo().getUid());
            if (!ChatContentFilter.getInstance().containsDirtyWord(msg)){
                TIMMessageBean bean = new TIMMessageBean();
                bean.setUserAction(0);
                bean.setNickname(getUserInfo().getNickname());
                bean.setUserId(getUserInfo().getUid());
                bean.setMsg(msg);
                String jsonString = new Gson().toJson(bean);
                ImManager.getInstance()
                        .sendTimMessage(AppContextIUtil.getAppContext(), jsonString);
            }

        }
    }

    @Override
    public void rejoinRoom() {
        // 当前这个房间已经成功进入
        if (this.roomId > -1){
            ImManager.getInstance().enterRoom(this.roomId,this.chatGroupId);
        }
    }

    @Override
    public void destroy() {
        // The flag is set first so callbacks that check it stop updating the view; clearing the
        // disposables cancels requests still pending.
        this.destroyed = true;
        this.disposables.clear();
        this.roomInfoListener = null;
    }

    @Override
    public void loadChatHistory() {
        NetworkObserver<BaseBean<ListEntiy<ChatBean>>> historyObserver = new NetworkObserver<BaseBean<ListEntiy<ChatBean>>>() {
            @Override
            public void onSuccess(BaseBean<ListEntiy<ChatBean>> result) {
                // Failures are ignored, so the chat list keeps whatever it showed.
                view.setChatList(result.getD().getOlist());
            }

            @Override
            public void onFailure(BaseBean result) {

            }
        };
        gameModel.fetchAdminMessages(AcountManager.getSsid(),historyObserver);
        // Registered so that destroy's clear stops this request.
        addDisposable(historyObserver);
    }

    @Override
    public void leaveRoom() {
        // Uses the ids stored by enterRoom; before any enterRoom they are -1 and null.
        ImManager.getInstance().exitRoom(this.roomId,this.chatGroupId);
    }
    public abstract BaseGameModel createGameModel();
    @Override
    public String getChatGroupId() {
        return this.chatGroupId;
    }

    @Override
    public void loadRepairProblems() {
        NetworkObserver<BaseBean<ListEntiy<RepairProblem>>> problems = new NetworkObserver<BaseBean<ListEntiy<RepairProblem>>>() {
            @Override
            public void onSuccess(BaseBean<ListEntiy<RepairProblem>> result) {
                view.onRepairProblems(result.getD().getOlist());
            }

            @Override
            public void onFailure(BaseBean result) {

            }
        };
        // Problems are fetched for the game type given at construction.
        gameModel.fetchMachineIssues(this.gameType,problems);
        addDisposable(problems);
    }

    @Override
    public void enterRoom(int lastRoomId, String newGroupId) {
         // Both ids are stored before entering, so rejoinRoom and leaveRoom later act on this same
         // room and group.
         this.chatGroupId = newGroupId;
        this.roomId = lastRoomId;
        ImManager.getInstance().enterRoom(lastRoomId,newGroupId);
    }

    @Override
    public boolean isBgMusicOn() {
        // Reads "bg_music" from the "setting_file" preferences, defaulting to true when the key is
        // missing.
        return PreferencesUtils.getPreferences("setting_file").getBoolean("bg_music", true);
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        if (enabled){
            view.onMusicOff();
        } else{
            view.onMusicOn();
        }
        settingModel.saveSetting("sound",!enabled);
    }

    @Override
    public void onLoadError(String errorMsg) {
        // The chat list is cleared only when not destroyed, but history is reloaded in either
        // case.
        if (!destroyed){
            view.setChatList(new ArrayList());
        }
        loadChatHistory();
    }

    @Override
    public void loadSettings() {
        // Each stored flag maps to one pair of view calls.
        SettingBean settingBean = settingModel.loadSettings();
        // applySettings runs before the view switches, and the layout switch is applied last.
        this.applySettings(settingBean);
        if (settingBean.isSound()){
            this.view.onMusicOn();
        } else {
            this.view.onMusicOff();
        }
        if (settingBean.isVibrator()){
            this.view.onVibratorOn();
        } else {
            this.view.onVibratorOff();
        }
        if (settingBean.isSimpleLayout()) {
            view.showSimpleMode();
        } else {
            view.hideSimpleMode();
        }
    }

    @Override
    public void setSimpleLayout(boolean simple) {
        if (simple){
            this.view.hideSimpleMode();
        } else {
            this.view.showSimpleMode();
        }
        this.settingModel.saveSetting("simple_layout",!simple);
    }

    @Override
    public void setVibratorEnabled(boolean enabled) {
        if (enabled){
            this.view.onVibratorOff();
        } else{
            this.view.onVibratorOn();
        }
        this.settingModel.saveSetting("vibrator",!enabled);
    }

    @Override
    public UserInfo_ getUserInfo() {
        // Retried on each call while the model returns null.
        if (this.userInfo == null){
            this.userInfo = userModel.getUserInfo();
        }
        return userInfo;
    }

    @Override
    public void setUserInfo(UserInfo_ userInfo) {
        // Replaces the cached user; passing null makes the next getUserInfo load from the model
        // again.
        this.userInfo = userInfo;
    }
}
