package com.ql.prizeclaw.base;

/**
 * The old line's answer envelope {"c":code,"d":data,"err":{"msg":...}}: the same fields as
 * model.entiy.BaseBean, whose members it takes.
 */
public class BaseBean<T> extends com.ql.prizeclaw.model.entiy.BaseBean<T> {

    public BaseBean() {
    }

    public BaseBean(int c) {
        super(c);
    }
}
