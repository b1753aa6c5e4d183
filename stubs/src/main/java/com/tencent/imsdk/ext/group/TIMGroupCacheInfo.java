// Stand-in for Tencent IM SDK v3 (legacy API)'s ext.group.TIMGroupCacheInfo: the locally stored data of a joined group.
package com.tencent.imsdk.ext.group;

public class TIMGroupCacheInfo {

    private final TIMGroupBaseInfo groupInfo;

    public TIMGroupCacheInfo(TIMGroupBaseInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public TIMGroupBaseInfo getGroupInfo() {
        return groupInfo;
    }
}
