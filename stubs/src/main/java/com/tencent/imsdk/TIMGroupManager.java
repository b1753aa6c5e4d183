// Stand-in for Tencent IM SDK v3 (legacy API)'s TIMGroupManager: joining and quitting groups, kept in memory by TIMManager.
// Joining a group the account is already in answers error 10013; quitting a group it is not in
// answers 10007. The group assistant listener of the user config hears about both changes.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupAssistantListener;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

public class TIMGroupManager {

    private static final TIMGroupManager instance = new TIMGroupManager();

    protected TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /**
     * The reason argument is ignored, and any non-null groupId not yet joined succeeds at once,
     * whereas the SDK sends the reason with the join request and fails for a group that does not
     * exist.
     */
    public void applyJoinGroup(final String groupId, String reason, final TIMCallBack callback) {
        final TIMManager manager = TIMManager.getInstance();
        final int error;
        if (groupId == null) {
            error = TIMManager.ERR_INVALID_PARAMETERS;
        } else if (!manager.isLoggedIn()) {
            error = TIMManager.ERR_SDK_NOT_LOGGED_IN;
        } else if (!manager.joinGroup(groupId)) {
            error = TIMManager.ERR_ALREADY_GROUP_MEMBER;
        } else {
            error = 0;
        }
        final TIMGroupAssistantListener assistant = manager.getUserConfig().groupAssistantListener;
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (error != 0) {
                    if (callback != null) {
                        callback.onError(error, describe(error));
                    }
                    return;
                }
                if (assistant != null) {
                    assistant.onGroupAdd(new TIMGroupCacheInfo(new TIMGroupBaseInfo(groupId)));
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void quitGroup(final String groupId, final TIMCallBack callback) {
        final TIMManager manager = TIMManager.getInstance();
        final int error;
        if (groupId == null) {
            error = TIMManager.ERR_INVALID_PARAMETERS;
        } else if (!manager.isLoggedIn()) {
            error = TIMManager.ERR_SDK_NOT_LOGGED_IN;
        } else if (!manager.quitGroup(groupId)) {
            error = TIMManager.ERR_NOT_GROUP_MEMBER;
        } else {
            error = 0;
        }
        final TIMGroupAssistantListener assistant = manager.getUserConfig().groupAssistantListener;
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (error != 0) {
                    if (callback != null) {
                        callback.onError(error, describe(error));
                    }
                    return;
                }
                if (assistant != null) {
                    assistant.onGroupDelete(groupId);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    static String describe(int error) {
        switch (error) {
            case TIMManager.ERR_SDK_NOT_LOGGED_IN:
                return "not logged in";
            case TIMManager.ERR_ALREADY_GROUP_MEMBER:
                return "already a group member";
            case TIMManager.ERR_NOT_GROUP_MEMBER:
                return "not a group member";
            default:
                return "invalid parameters";
        }
    }
}
