// Stand-in for Tencent IM SDK v3 (legacy API)'s TIMGroupMemberInfo: a member of a group.
package com.tencent.imsdk;

public class TIMGroupMemberInfo {

    private final String user;

    public TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }
}
