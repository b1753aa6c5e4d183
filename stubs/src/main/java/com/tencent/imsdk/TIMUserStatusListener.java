// Stand-in for Tencent IM SDK v3 (legacy API)'s TIMUserStatusListener: the logged-in account was taken over or its signature expired.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
