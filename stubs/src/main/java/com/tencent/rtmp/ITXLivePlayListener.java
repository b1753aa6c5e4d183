// Stand-in for Tencent LiteAV's com.tencent.rtmp.ITXLivePlayListener: the callback a TXLivePlayer
// reports play events (2004 play begin, 2006 play end, -2301 disconnected) and network status to.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
