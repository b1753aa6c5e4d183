// Stand-in for Tencent IM SDK v3 (legacy API)'s TIMMessageListener: receives new messages. Returning true stops the messages from being
// handed to listeners added later.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
