// Stand-in for Tencent IM SDK v3 (legacy API)'s TIMValueCallBack: the answer to a call that produces a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
