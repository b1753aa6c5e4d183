// Stand-in for Tencent IM SDK v3 (legacy API)'s ext.group.TIMGroupBaseInfo: one entry of the joined-group list.
package com.tencent.imsdk.ext.group;

public class TIMGroupBaseInfo {

    private final String groupId;

    public TIMGroupBaseInfo(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
