// Stand-in for the WeChat OpenSDK's modelbase.BaseReq: a request sent to WeChat through IWXAPI.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public String transaction;
    public String openId;

    /** Command type of the request. */
    public abstract int getType();

    /** True when the request carries what WeChat needs. */
    public abstract boolean checkArgs();
}
