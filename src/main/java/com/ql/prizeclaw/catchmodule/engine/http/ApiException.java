/*
 * Exception that carries only an integer type code, with no message or cause, read back through
 * getTypeCode.
 */
package com.ql.prizeclaw.catchmodule.engine.http;

/**
 * Des: 自定义返回异常
 */
public class ApiException extends Exception {

    private int mTypeCode = -1;

    public ApiException(int typeCode) {
        super();
        mTypeCode = typeCode;
    }

    public int getTypeCode() {
        return mTypeCode;
    }
}
