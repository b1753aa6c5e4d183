/*
 * Carries one public TAG string. It is set at construction but stays publicly writable.
 */
package com.ql.prizeclaw.mvp.model.bean;

public class RechargeConfig {
    public String TAG;
    public RechargeConfig(String TAG){
        this.TAG = TAG;
    }
}
