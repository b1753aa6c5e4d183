package com.ql.prizeclaw.catchmodule.model.bean;

/**
 * pack/info 的返回 (物流进度). The shell screens read no field of it.
 */
public class DeliveryProgressInfo {
}
