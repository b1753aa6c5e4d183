package com.ql.prizeclaw.catchmodule.model.bean;

/**
 * users/bind_scode and users/parent 的返回 (邀请码信息). The shell screens read no field of it.
 */
public class InviteBean {
}
