// Stand-in for Tencent IM SDK v3 (legacy API)'s TIMGroupEventListener: group tips (joins, quits, changes) of joined groups.
package com.tencent.imsdk;

public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
