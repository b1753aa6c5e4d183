// Stand-in for Tencent IM SDK v3 (legacy API)'s ext.group.TIMGroupDetailInfo: details of a group.
package com.tencent.imsdk.ext.group;

public class TIMGroupDetailInfo {

    private final String groupId;
    private final long memberNum;

    public TIMGroupDetailInfo(String groupId, long memberNum) {
        this.groupId = groupId;
        this.memberNum = memberNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getMemberNum() {
        return memberNum;
    }
}
