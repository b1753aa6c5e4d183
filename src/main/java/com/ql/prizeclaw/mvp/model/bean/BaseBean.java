package com.ql.prizeclaw.mvp.model.bean;

/**
 * BaseBean 基础数据: the server envelope {"c":0,"d":...,"err":{"msg":...}}.
 * Same shape as model.entiy.BaseBean: c stays -1 unless given by the constructor or setC; err starts
 * as a non-null ErrorInfoBean, d as null. m is an optional message text.
 */
public class BaseBean<T> {
    private int c = -1;
    private ErrorInfoBean err = new ErrorInfoBean();
    private String m;
    private T d;

    public BaseBean() {

    }

    public BaseBean(int c) {
        this.c = c;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "c=" + c +
                ", err=" + err +
                ", d=" + d +
                '}';
    }

    public int getC() {
        return c;
    }

    public void setC(int c) {
        this.c = c;
    }

    public ErrorInfoBean getErr() {
        return err;
    }

    public void setErr(ErrorInfoBean err) {
        this.err = err;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public T getD() {
        return d;
    }

    public void setD(T d) {
        this.d = d;
    }
}
