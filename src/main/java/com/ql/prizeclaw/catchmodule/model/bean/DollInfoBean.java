package com.ql.prizeclaw.catchmodule.model.bean;

/**
 * 我的奖品 entry shown by MyPrizeAdapter. The user centre only ever passes an empty list and the
 * adapter binds no fields, so no fields are read.
 */
public class DollInfoBean {
}
