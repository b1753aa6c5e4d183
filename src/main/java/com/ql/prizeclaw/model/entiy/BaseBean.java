/*
 * Generic envelope that pairs an int code c, an ErrorInfoBean err and a data value d of type T.
 */
package com.ql.prizeclaw.model.entiy;

/**
 * BaseBean 基础数据
 */

public class BaseBean<T> {
    /**
     * Stays -1 until it is set, either by setC or by the BaseBean(int) constructor.
     */
    private int c = -1; // code
    /**
     * err is created up front, so getErr is non-null unless setErr(null) is called.
     */
    private ErrorInfoBean err = new ErrorInfoBean();
    private T d; // data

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

    public T getD() {
        return d;
    }

    public void setD(T d) {
        this.d = d;
    }

    public ErrorInfoBean getErr() {
        return err;
    }

    public void setErr(ErrorInfoBean err) {
        this.err = err;
    }
}
