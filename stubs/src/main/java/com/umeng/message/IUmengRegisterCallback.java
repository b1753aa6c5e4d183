// Stand-in for Umeng push's IUmengRegisterCallback: the answer to PushAgent.register().
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
