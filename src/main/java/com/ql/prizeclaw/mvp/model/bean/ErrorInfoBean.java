/*
 * Carries the error text of a server reply; msg is null until setMsg is called.
 */
package com.ql.prizeclaw.mvp.model.bean;

/**
 * Error part of the server envelope: {"err":{"msg":...}}.
 */
public class ErrorInfoBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // A null msg prints as 'null' inside the quotes.
        return "ErrorInfoBean{" +
                "msg='" + msg + '\'' +
                '}';
    }
}
