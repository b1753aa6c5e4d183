// Stand-in for Tencent IM SDK v3 (legacy API)'s TIMUserConfig: the listeners and options of a login session, handed to
// TIMManager.setUserConfig(). The message and group extensions wrap a config and keep all of it.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupAssistantListener;

public class TIMUserConfig {

    TIMUserStatusListener userStatusListener;
    TIMConnListener connectionListener;
    TIMGroupEventListener groupEventListener;
    TIMRefreshListener refreshListener;
    /**
     * TIMManager never reads these flags and records every delivered message even when
     * storageEnabled is false, unlike the SDK, where turning storage off stops messages being kept
     * locally.
     */
    protected boolean storageEnabled = true;
    protected boolean readReceiptEnabled;
    protected boolean groupStorageEnabled;
    protected TIMGroupAssistantListener groupAssistantListener;

    public TIMUserConfig() {
    }

    protected TIMUserConfig(TIMUserConfig config) {
        if (config != null) {
            userStatusListener = config.userStatusListener;
            connectionListener = config.connectionListener;
            groupEventListener = config.groupEventListener;
            refreshListener = config.refreshListener;
            storageEnabled = config.storageEnabled;
            readReceiptEnabled = config.readReceiptEnabled;
            groupStorageEnabled = config.groupStorageEnabled;
            groupAssistantListener = config.groupAssistantListener;
        }
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
        return this;
    }

    public TIMUserConfig setConnectionListener(TIMConnListener listener) {
        this.connectionListener = listener;
        return this;
    }

    public TIMUserConfig setGroupEventListener(TIMGroupEventListener listener) {
        this.groupEventListener = listener;
        return this;
    }

    public TIMUserConfig setRefreshListener(TIMRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }
}
