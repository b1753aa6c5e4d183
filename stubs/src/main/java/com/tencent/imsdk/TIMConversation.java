// Stand-in for Tencent IM SDK v3 (legacy API)'s TIMConversation: a C2C or group conversation. Sending needs a login and, for
// a group, membership; the sent message is then kept in the conversation's history (see TIMManager).
package com.tencent.imsdk;

import java.util.List;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        final TIMManager manager = TIMManager.getInstance();
        final int error;
        final String desc;
        if (msg == null) {
            error = TIMManager.ERR_INVALID_PARAMETERS;
            desc = "invalid parameters";
        } else if (!manager.isLoggedIn()) {
            error = TIMManager.ERR_SDK_NOT_LOGGED_IN;
            desc = "not logged in";
        } else if (type == TIMConversationType.Group && !manager.isGroupMember(peer)) {
            error = TIMManager.ERR_NOT_GROUP_MEMBER;
            desc = "not a group member";
        } else {
            error = 0;
            desc = null;
            msg.setConversation(this);
        }
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (error != 0) {
                    if (callback != null) {
                        callback.onError(error, desc);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(msg);
                }
                manager.record(msg);
            }
        });
    }

    /**
     * Loads up to count messages of this conversation sent in this process, older than lastMsg
     * (from the newest when lastMsg is null), newest first. Needs a login.
     */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callback) {
        final TIMManager manager = TIMManager.getInstance();
        final boolean loggedIn = manager.isLoggedIn();
        final List<TIMMessage> messages = loggedIn ? manager.getHistory(this, count, lastMsg) : null;
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (!loggedIn) {
                    callback.onError(TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                } else {
                    callback.onSuccess(messages);
                }
            }
        });
    }
}
