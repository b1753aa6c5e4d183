package com.ql.prizeclaw.catchmodule.model.bean;

/**
 * callback/share 的返回 (分享结果). The shell screens read no field of it.
 */
public class ShareRequestResult {
}
