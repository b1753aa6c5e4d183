// Stand-in for Tencent IM SDK v3 (legacy API)'s TIMRefreshListener: the conversation list was refreshed.
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
