// Stand-in for Tencent IM SDK v3 (legacy API)'s TIMManager. No IM service can be reached, so this is an in-process IM:
// login succeeds for any non-empty id and signature, group membership is kept in memory, a message
// sent to a conversation is kept in its history (the IM pushes it to the other members, not back to
// its sender), and the messages of others handed in by receive go to the TIMMessageListeners of this
// process. All callbacks are posted to the main thread, as the real SDK does.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_ALREADY_GROUP_MEMBER = 10013;

    private static final TIMManager instance = new TIMManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private final Set<String> joinedGroups = new LinkedHashSet<>();
    /** Messages delivered per conversation, oldest first. */
    private final Map<TIMConversation, List<TIMMessage>> history = new HashMap<>();

    private Context context;
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig = new TIMUserConfig();
    private String loginUser;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return instance;
    }

    public String getVersion() {
        return "3-local";
    }

    public synchronized boolean init(Context context, TIMSdkConfig config) {
        if (context == null || config == null) {
            return false;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.sdkConfig = config;
        return true;
    }

    public synchronized void setUserConfig(TIMUserConfig config) {
        this.userConfig = config == null ? new TIMUserConfig() : config;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void login(final String identifier, String userSig, final TIMCallBack callback) {
        final int error;
        synchronized (this) {
            if (sdkConfig == null) {
                error = ERR_SDK_NOT_INITIALIZED;
            } else if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
                error = ERR_INVALID_PARAMETERS;
            } else {
                error = 0;
                if (!identifier.equals(loginUser)) {
                    joinedGroups.clear();
                    conversations.clear();
                    history.clear();
                }
                loginUser = identifier;
            }
        }
        final TIMConnListener connListener = userConfig.connectionListener;
        post(new Runnable() {
            @Override
            public void run() {
                if (error != 0) {
                    if (callback != null) {
                        callback.onError(error, error == ERR_SDK_NOT_INITIALIZED ? "sdk not initialized" : "invalid parameters");
                    }
                    return;
                }
                if (connListener != null) {
                    connListener.onConnected();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    // ---------------------------------------------------------------- in-process service

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    synchronized boolean isLoggedIn() {
        return loginUser != null;
    }

    synchronized TIMUserConfig getUserConfig() {
        return userConfig;
    }

    /** Adds the group; false when already a member. */
    synchronized boolean joinGroup(String groupId) {
        return joinedGroups.add(groupId);
    }

    /** Removes the group; false when not a member. */
    synchronized boolean quitGroup(String groupId) {
        return joinedGroups.remove(groupId);
    }

    synchronized boolean isGroupMember(String groupId) {
        return joinedGroups.contains(groupId);
    }

    /** Groups the logged-in account has joined in this process (used by TIMGroupManagerExt). */
    public synchronized List<String> getJoinedGroupIds() {
        return Collections.unmodifiableList(new ArrayList<>(joinedGroups));
    }

    /**
     * Up to count messages of the conversation older than lastMsg (from the newest when lastMsg is
     * null), newest first.
     */
    synchronized List<TIMMessage> getHistory(TIMConversation conversation, int count, TIMMessage lastMsg) {
        List<TIMMessage> all = history.get(conversation);
        List<TIMMessage> result = new ArrayList<>();
        if (all == null) {
            return result;
        }
        int end = lastMsg == null ? all.size() : all.indexOf(lastMsg);
        if (end < 0) {
            end = all.size();
        }
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(all.get(i));
        }
        return result;
    }

    /** Keeps the message in its conversation's history. */
    synchronized void record(TIMMessage message) {
        List<TIMMessage> list = history.get(message.getConversation());
        if (list == null) {
            list = new ArrayList<>();
            history.put(message.getConversation(), list);
        }
        list.add(message);
    }

    /**
     * A message of another member, as the IM service pushes it to this account: delivered to this
     * process's listeners when the account is logged in and, for a group, a member of it. The host
     * (the tests and the start runner) hands the game server's group messages in here.
     */
    public void receive(TIMConversationType type, String peer, final TIMMessage message) {
        synchronized (this) {
            if (loginUser == null || (type == TIMConversationType.Group && !joinedGroups.contains(peer))) {
                return;
            }
        }
        message.setConversation(getConversation(type, peer));
        post(new Runnable() {
            @Override
            public void run() {
                deliver(message);
            }
        });
    }

    /** Hands the message to the listeners in the order they were added, until one returns true. */
    void deliver(TIMMessage message) {
        if (sdkConfig != null && sdkConfig.isLogPrint()) {
            Log.d("TIMManager", "deliver to " + message.getConversation().getPeer());
        }
        record(message);
        List<TIMMessage> batch = Collections.singletonList(message);
        for (TIMMessageListener listener : messageListeners) {
            if (listener.onNewMessages(batch)) {
                break;
            }
        }
    }
}
