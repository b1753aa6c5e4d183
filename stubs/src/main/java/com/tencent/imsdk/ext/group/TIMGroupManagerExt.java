// Stand-in for Tencent IM SDK v3 (legacy API)'s ext.group.TIMGroupManagerExt: lists the groups the
// logged-in account has joined and gives group details, from the in-process state of TIMManager
// (the only member a group can have here is the logged-in account).
package com.tencent.imsdk.ext.group;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManagerExt {

    private static final TIMGroupManagerExt instance = new TIMGroupManagerExt();

    private TIMGroupManagerExt() {
    }

    public static TIMGroupManagerExt getInstance() {
        return instance;
    }

    public void getGroupList(final TIMValueCallBack<List<TIMGroupBaseInfo>> callback) {
        final TIMManager manager = TIMManager.getInstance();
        final boolean loggedIn = manager.getLoginUser() != null;
        final List<TIMGroupBaseInfo> groups = new ArrayList<>();
        for (String id : manager.getJoinedGroupIds()) {
            groups.add(new TIMGroupBaseInfo(id));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (!loggedIn) {
                    callback.onError(6014, "not logged in");
                } else {
                    callback.onSuccess(groups);
                }
            }
        });
    }

    /** Details of the given groups; a group counts one member when the account has joined it. */
    public void getGroupDetailInfo(List<String> groupIds, final TIMValueCallBack<List<TIMGroupDetailInfo>> callback) {
        final TIMManager manager = TIMManager.getInstance();
        final boolean loggedIn = manager.getLoginUser() != null;
        List<String> joined = manager.getJoinedGroupIds();
        final List<TIMGroupDetailInfo> infos = new ArrayList<>();
        if (groupIds != null) {
            for (String id : groupIds) {
                infos.add(new TIMGroupDetailInfo(id, joined.contains(id) ? 1 : 0));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (!loggedIn) {
                    callback.onError(6014, "not logged in");
                } else {
                    callback.onSuccess(infos);
                }
            }
        });
    }
}
