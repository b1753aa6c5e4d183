/*
 * A checked exception that carries an integer type code, which is -1 unless set, and an
 * ErrorInfoBean. The err field initializer runs before either constructor body, so the
 * one-argument constructor still leaves a fresh, non-null ErrorInfoBean.
 */
package com.ql.prizeclaw.engine.http;

import com.ql.prizeclaw.mvp.model.bean.ErrorInfoBean;

public class ApiException extends Exception {
    private int mTypeCode=-1;

    public ApiException(int typeCode, ErrorInfoBean err){
        this.mTypeCode=typeCode;
        this.err=err;
    }

    public ApiException(int typeCode){
        this.mTypeCode=typeCode;
    }

    public ErrorInfoBean getErr() {
        return err;
    }

    public int getTypeCode() {
        return mTypeCode;
    }

    public void setErr(ErrorInfoBean err) {
        this.err = err;
    }

    public void setTypeCode(int mTypeCode) {
        this.mTypeCode = mTypeCode;
    }

    private ErrorInfoBean err=new ErrorInfoBean();
}
