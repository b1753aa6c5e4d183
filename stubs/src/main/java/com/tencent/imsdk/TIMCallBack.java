// Stand-in for Tencent IM SDK v3 (legacy API)'s TIMCallBack: the answer to a call without a result value.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
