/*
 * Connects the app to the IM SDK. init configures the SDK and attaches this object as its
 * listener, login signs in with the uid and signature stored in preferences and retries on a timer
 * until an attempt succeeds or reset disposes it, and a successful login joins the global group.
 * Entering a room goes from joinGroup to enterGroup, which points the shared conversation field at
 * the room, sends a JSON join notice and quits each other joined group except the global one.
 * sendMessage works only while that conversation is set; a successful quit of that room, reset and
 * release clear it. Incoming text is routed by its conversation peer, and room history is read
 * back as JSON beans and filtered to chat lines.
 */
package com.ql.prizeclaw.engine.im;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.commen.manager.EventUtil;
import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.StorageUtils;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.model.bean.ChatBean;
import com.ql.prizeclaw.mvp.model.bean.TIMMessageBean;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupAssistantListener;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMUserConfigGroupExt;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Singleton bridge to the IM SDK. It registers itself as every SDK listener, logs in with the
 * stored login info, and keeps one group conversation for the current room. Text messages from
 * that room and from the global group are forwarded to the TimListener.
 */
public class TIMClientManager implements TIMConnListener,TIMGroupEventListener,TIMMessageListener,TIMRefreshListener,TIMUserStatusListener, TIMGroupAssistantListener {

    /**
     * Receives forwarded room and global-group text; login and joinRoom replace it, release sets
     * it to null, and onNewMessages checks for null before each call.
     */
    private TimListener listener;
    /**
     * Login info parsed from preferences, reloaded by init and by each login call and cleared by
     * logout; the join and leave notices are sent only while it is non-null.
     */
    private LoginUserInfo userInfo;
    /**
     * Set true only by a successful SDK login; login skips the SDK call while it is true, and
     * joinRoom uses it to choose between joining the global group directly and logging in first.
     */
    private boolean loggedIn;
    /**
     * Login retry timer; at most one runs at a time, and a successful login, reset and release
     * dispose it.
     */
    private Disposable loginRetry;
    private static TIMClientManager instance;
    /**
     * Group conversation of the current room and the target of every sendMessage; enterGroup sets
     * it, and reset or a successful quit of that group clears it.
     */
    private TIMConversation conversation;
    /**
     * Current room's group id, set by joinGroup before the join request so enterGroup and
     * quitOtherGroups see it; messages whose peer equals it are forwarded as room messages.
     */
    private String groupId;
    /**
     * Global group (admin and custom notices), joined after login. Its messages reach the listener
     * flagged as not room messages, and quitOtherGroups keeps it.
     */
    private String globalGroupId;
    /**
     * How many recent messages loadRoomMessages asks for.
     */
    private static final int ROOM_HISTORY_COUNT = 20;
    /**
     * Both must be granted before init turns on crash reporting and the on-disk log path under the
     * storage root.
     */
    private String[] requiredPermissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    private TIMClientManager() {
    }

    /**
     * The instance is created and init runs once, under the class lock. Later calls ignore their
     * context, so only the first caller's context reaches the SDK.
     */
    public static TIMClientManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TIMClientManager.class) {
                if (instance == null) {
                    instance = new TIMClientManager();
                    instance.init(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the SDK config, initialises the SDK, then layers the message and group extensions
     * over the user config before attaching it with this object as every listener. Each of the
     * three try blocks reports its own error code and lets init go on, so a failed extension only
     * leaves its own settings out. A null context attaches nothing and only reports the event.
     */
    public TIMClientManager init(Context context){

        if(context != null) {
            TIMSdkConfig config = new TIMSdkConfig(0); // IM SDK app id
            try {
                // Stays true only if every permission is granted; the loop stops at the first
                // missing one.
                boolean mHasExtralStorge = true;
                for(String perm : requiredPermissions) {
                    if(ContextCompat.checkSelfPermission(BaseApplication.getInstance().getApplicationContext(), perm) != PackageManager.PERMISSION_GRANTED) {
                        mHasExtralStorge = false;
                        break;
                    }
                }
                // Without both permissions the config keeps its defaults, so no log path under
                // external storage is set.
                if(mHasExtralStorge){
                    config.enableCrashReport(true);
                    config.enableLogPrint(false) //是否开启控制台日志
                            .setLogLevel(TIMLogLevel.OFF) // 日志打印等级
                            .setLogPath(StorageUtils.getRootPath() + "/IM/");
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                EventUtil.reportInitError(101);
            }
            Log.d("im version ->",TIMManager.getInstance().getVersion()+"");
            // If init fails, the failure is reported and the listeners below are not attached.
            if(!TIMManager.getInstance().init(context, config)){
                EventUtil.reportInitFailed();
                return this;
            }

            TIMUserConfig userConfig = new TIMUserConfig().setUserStatusListener(this).
                                                    setConnectionListener(this).
                                                    setGroupEventListener(this).
                                                    setRefreshListener(this);

            try {
                TIMUserConfigMsgExt ext = new TIMUserConfigMsgExt(userConfig);
                ext.enableStorage(false)//是否在本地存储消息以及会话
                        .enableReadReceipt(true);//是否打开消息已读回执的功能
                // Reassigned so the group extension below wraps this message extension; if the
                // constructor throws, userConfig stays the plain config.
                userConfig = ext;
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                EventUtil.reportInitError(102);
            }

            try {
                TIMUserConfigGroupExt groupConfig = new TIMUserConfigGroupExt(userConfig);
                groupConfig.enableGroupStorage(true)
                        .setGroupAssistantListener(this);
                userConfig = groupConfig;
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                EventUtil.reportInitError(103);
            }
            // The listeners are attached before any login call, so they are in place for the
            // session.
            TIMManager.getInstance().setUserConfig(userConfig);
            TIMManager.getInstance().addMessageListener(this);
            // Cached now; login reads preferences again, so later changes to the stored info are
            // picked up there.
            userInfo = getLoginUserInfo();
        } else {
            EventUtil.reportNullContext();
        }
        return this;
    }


    /**
     * Stores the listener and reloads the user info on every call, then signs in with the uid as
     * identifier and getIm_sign as signature only when info exists and no login has succeeded. A
     * failure logs, reports the code and starts the retry timer, whose ticks call this method
     * again with the current listener.
     */
    public void login(TimListener listener){
        this.listener = listener;
        userInfo = getLoginUserInfo();
        if(userInfo != null && !loggedIn){
            TIMManager.getInstance().login(String.valueOf(userInfo.getUser_info().getUid()),
                    userInfo.getIm_sign(),
                    new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            TLog.d("TMClient lg  errCode: "+i);
                            EventUtil.reportLoginError(i,s);
                            scheduleLoginRetry();
                        }

                        @Override
                        public void onSuccess() {
                            TLog.d("TMClient - loginTim onSuccess ");
                            // Stops the retry timer so no further ticks call login after this
                            // success.
                            if(loginRetry != null && !loginRetry.isDisposed()){
                                loginRetry.dispose();
                            }
                            loggedIn = true;
                            // Joins the global group if joinRoom has already supplied its id;
                            // otherwise joinRoom joins it later.
                            joinGlobalGroup();
                        }
                    });
        } else {
            loggedIn = false;
        }
    }

    /**
     * A failure creates a timer unless one is running. It calls login with the current listener
     * every 6 seconds, and the first tick comes 6 s after the failure.
     */
    private void scheduleLoginRetry(){
        // Skipping while a timer is live keeps repeated failures, including those raised by retry
        // ticks, from stacking timers.
        if(loginRetry == null || loginRetry.isDisposed()){
            loginRetry = Observable.interval(6, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            login(listener);
                        }
                    });
        }
    }

    @Override
    public void onUserSigExpired() {

    }

    @Override
    public void onForceOffline() {
        TLog.d("onForceOffline");
    }

    /**
     * Only local state is cleared and no SDK call is made. The next login reloads the user info
     * from preferences.
     */
    public void logout(){
        loggedIn = false;
        userInfo = null;
    }

    @Override
    public void onDisconnected(int i, String s) {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onWifiNeedAuth(String s) {

    }

    @Override
    public void onGroupTipsEvent(TIMGroupTipsElem timGroupTipsElem) {
    }

    /**
     * Reads the JSON under key logininfo in the login_users preferences and parses it with Gson; a
     * missing or empty value gives null, which makes login skip the SDK call.
     */
    public LoginUserInfo getLoginUserInfo(){
        String json = PreferencesUtils.getPreferences("login_users")
                .getString("logininfo", null);
        if(!TextUtils.isEmpty(json)){
            Gson gson = new Gson();
            return gson.fromJson(json,LoginUserInfo.class);
        } else {
            return null;
        }
    }

    /**
     * Lists every group the user has joined and quits each one that is neither the current room
     * nor the global group, skipping null ids. It runs after each room entry, so once its quits
     * succeed only those two groups remain from the listed set. Errors are only logged.
     */
    public void quitOtherGroups(){
        TIMGroupManagerExt.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                for(TIMGroupBaseInfo timGroupBaseInfo:timGroupBaseInfos){
                    final String joinedGroupId = timGroupBaseInfo.getGroupId();
                    // While conversation points at the current room, these quits send no leave
                    // notice, because quitGroup sends one only for the conversation's own peer.
                    if(joinedGroupId != null && !joinedGroupId.equals(groupId) && !joinedGroupId.equals(globalGroupId)){
                        quitGroup(joinedGroupId);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                TLog.d("TMClient quit  errCode: "+i);
            }
        });
    }

    /**
     * Wraps the text in a single text element and sends it through the current conversation.
     * Nothing happens without a conversation or for empty text, and a nonzero addElement result
     * drops the message. The outcome goes to messageCallback.
     */
    public void sendMessage(String msg){
        if(conversation == null || TextUtils.isEmpty(msg)){
            return;
        }
        final TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(msg);
        if(message.addElement(elem) != 0) {
            return;
        }
        conversation.sendMessage(message,messageCallback);
    }

    /**
     * Shared by every send; success hands the sent TIMMessage to handleSentMessage, and an error
     * only logs its code.
     */
    TIMValueCallBack messageCallback = new TIMValueCallBack() {
        @Override
        public void onSuccess(Object o) {
            handleSentMessage((TIMMessage)o);
        }

        @Override
        public void onError(int i, String s) {
            TLog.d("TMClient sr  errCode: "+i);
        }
    };

    /**
     * Records the room id, then asks to join with a fixed apply message. Success and code 10013
     * both continue in enterGroup, and any other code goes to handleJoinError, so a failed join
     * leaves groupId set but conversation unchanged.
     */
    public void joinGroup(String groupId){
        this.groupId = groupId;
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "some reason", new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                TLog.d("TMClient jion r errCode: "+i);
                if(i == 10013){
                    enterGroup();
                } else {
                    handleJoinError(i);
                }
            }

            @Override
            public void onSuccess() {
                enterGroup();
            }
        });
    }

    /**
     * The conversation is set first, since sendMessage drops messages without one. After that the
     * join notice (userAction 3) is sent while userInfo is known (logout clears it), then other
     * groups are left.
     */
    private void enterGroup(){
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        if(userInfo != null){
            //发送加入消息
            TIMMessageBean messageBean = new TIMMessageBean();
            messageBean.setNickname(userInfo.getUser_info().getNickname());
            messageBean.setUserId(userInfo.getUser_info().getUid());
            messageBean.setAvatar(userInfo.getUser_info().getAvatar());
            messageBean.setUserAction(3);
            // Sent through the conversation just set, so the notice reaches the new room.
            sendMessage(new Gson().toJson(messageBean));
        }
        quitOtherGroups();
    }

    /**
     * A null id is ignored. The leave notice (userAction 4) goes through the current conversation
     * before the quit request, when that conversation is the group left; a successful quit of
     * that group clears it, and quitting another group leaves it in place.
     */
    public void quitGroup(String id){
        if(id == null) return;
        if(userInfo != null && conversation != null && id.equals(conversation.getPeer())){
            //发送离开消息
            TIMMessageBean messageBean = new TIMMessageBean();
            messageBean.setNickname(userInfo.getUser_info().getNickname());
            messageBean.setUserId(userInfo.getUser_info().getUid());
            messageBean.setAvatar(userInfo.getUser_info().getAvatar());
            messageBean.setUserAction(4);
            sendMessage(new Gson().toJson(messageBean));
        }

        TIMGroupManager.getInstance().quitGroup(id, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {
                // Checked again here because conversation may already point at a newer room by the
                // time the quit completes.
                if(conversation != null && id.equals(conversation.getPeer())){
                    conversation = null;
                }
            }
        });
    }

    /**
     * Scans every element of every message and forwards only text elements, chosen by the
     * message's own conversation peer: the current room gives isRoom true, the global group gives
     * false, and any other peer is dropped. A message with two text elements is forwarded twice.
     * The try wraps the whole batch, so an exception ends processing of the remaining messages.
     * The return value is false in every case.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        try {
            for(TIMMessage message:list){
                for (int i = 0; i < message.getElementCount(); i++) {
                    TIMElem elem = message.getElement(i);
                    if(elem.getType() == TIMElemType.Text){
                        TIMTextElem textElem = (TIMTextElem)elem;
                        // This local shadows the field and names the conversation the message
                        // arrived in.
                        TIMConversation conversation = message.getConversation();
                        String peer = conversation.getPeer();
                        // The room test runs first, so if both ids were equal the text would count
                        // as a room message.
                        if(listener != null && groupId != null && peer.equals(groupId)){
                            listener.onTimMessage(textElem.getText(),true);
                        } else if(listener != null && globalGroupId != null && peer.equals(globalGroupId)){
                            listener.onTimMessage(textElem.getText(),false);
                        }
                    }
                }
            }
        } catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
        return false;
    }

    private void handleSentMessage(TIMMessage message){

    }

    /**
     * 6208 is ignored, and 60014 runs login again. Other codes do nothing.
     */
    private void handleJoinError(int code){
        switch (code){
            case 6208:
                break;
            case 60014:
                login(listener);
                break;
        }
    }

    /**
     * Logs in (if not yet) with the listener and joins the global group given as payload.
     */
    public void joinRoom(TimListener listener, String payload){
        // Set before either branch so that login's success callback, which calls joinGlobalGroup,
        // finds the id.
        this.globalGroupId = payload;
        if(loggedIn){
            // Set here because this branch skips login, which would otherwise store it.
            this.listener = listener;
            joinGlobalGroup();
        } else {
            login(listener);
        }
    }

    /**
     * Joins the global group; error 10013 (already a member) needs nothing more.
     */
    private void joinGlobalGroup(){
        // Nothing to join until joinRoom has set an id.
        if(globalGroupId == null) return;
        TIMGroupManager.getInstance().applyJoinGroup(globalGroupId, "some reason", new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                TLog.d("TMClient jion g errCode: "+i);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Leaves the global group, without a leave notice.
     */
    public void leaveRoom(String payload){
        if(payload == null) return;
        // Clearing the id before the quit stops onNewMessages from forwarding that group's text
        // and lets quitOtherGroups quit it; a different id is quit without touching globalGroupId.
        if(payload.equals(globalGroupId)){
            globalGroupId = null;
        }
        TIMGroupManager.getInstance().quitGroup(payload, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                TLog.d("TMClient quit g errCode: "+i);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Enters a game room's chat group (see joinGroup).
     */
    public void enterRoom(String payload){
        joinGroup(payload);
    }

    /**
     * Leaves a game room's chat group with the leave notice (see quitGroup).
     */
    public void exitRoom(String payload){
        quitGroup(payload);
    }

    /**
     * Reports the member count of the group; errors are only logged.
     */
    public void loadRoomInfo(String payload, final TimOnloadRoomInfoListener roomInfoListener){
        // Requests details for the single id; only the first result is used, with its member count
        // narrowed to int, and an empty result or a null listener reports nothing.
        TIMGroupManagerExt.getInstance().getGroupDetailInfo(Collections.singletonList(payload), new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onSuccess(List<TIMGroupDetailInfo> infos) {
                if(roomInfoListener != null && !infos.isEmpty()){
                    roomInfoListener.onRoomInfo((int) infos.get(0).getMemberNum());
                }
            }

            @Override
            public void onError(int i, String s) {
                TLog.d("TMClient ri errCode: "+i);
            }
        });
    }

    /**
     * Loads the group's recent chat messages (userAction 0), oldest first; errors are only logged.
     */
    public void loadRoomMessages(String payload, final TimOnloadRoomMessageListener roomMessageListener){
        // A local conversation for the requested group, so loading history leaves the sending
        // target in the field untouched.
        TIMConversation roomConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, payload);
        roomConversation.getMessage(ROOM_HISTORY_COUNT, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onSuccess(List<TIMMessage> messages) {
                List<ChatBean> chats = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    // The SDK returns the newest message first.
                    for(int m = messages.size() - 1; m >= 0; m--){
                        // For a result [C, B, A] with C newest, m runs 2, 1, 0, so the chats come
                        // out A, B, C.
                        TIMMessage message = messages.get(m);
                        for (int i = 0; i < message.getElementCount(); i++) {
                            TIMElem elem = message.getElement(i);
                            if(elem.getType() == TIMElemType.Text){
                                // Each text is read as a TIMMessageBean, and only userAction 0
                                // lines are kept, which drops the join (3) and leave (4) notices
                                // that enterGroup and quitGroup send.
                                TIMMessageBean bean = gson.fromJson(((TIMTextElem) elem).getText(), TIMMessageBean.class);
                                if(bean != null && bean.getUserAction() == 0){
                                    chats.add(new ChatBean(bean.getNickname(), bean.getMsg(), bean.getUserId()));
                                }
                            }
                        }
                    }
                } catch (Exception e){
                    // The try surrounds the whole loop, so one text that is not valid bean JSON
                    // stops it, and the lines gathered so far are still delivered below.
                    ThrowableExtension.printStackTrace(e);
                }
                if(roomMessageListener != null){
                    roomMessageListener.onRoomMessages(chats);
                }
            }

            @Override
            public void onError(int i, String s) {
                TLog.d("TMClient rm errCode: "+i);
            }
        });
    }

    /**
     * Like reset, and drops the listener so nothing more is forwarded.
     */
    public void release(){
        reset();
        listener = null;
    }

    /**
     * Stops the login retry timer and drops the conversation, so sendMessage does nothing until
     * the next enterGroup; loggedIn, the stored ids, the listener and the joined groups stay as
     * they are.
     */
    public void reset(){
        if(loginRetry != null) loginRetry.dispose();
        conversation = null;
    }

    @Override
    public void onGroupAdd(TIMGroupCacheInfo timGroupCacheInfo) {
    }

    @Override
    public void onGroupDelete(String s) {
    }

    @Override
    public void onGroupUpdate(TIMGroupCacheInfo timGroupCacheInfo) {
    }

    @Override
    public void onMemberJoin(String s, List<TIMGroupMemberInfo> list) {
    }

    @Override
    public void onMemberQuit(String s, List<String> list) {
    }

    @Override
    public void onMemberUpdate(String s, List<TIMGroupMemberInfo> list) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onRefreshConversation(List<TIMConversation> list) {
    }

}
