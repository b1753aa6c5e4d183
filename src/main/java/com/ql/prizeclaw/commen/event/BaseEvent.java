/*
 * Base for the events here: a public code string plus a datas string exposed as getData and
 * setData. Both stay null until a constructor or setter fills them.
 */
package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : EventBus基类
 *</pre>
 */

public class BaseEvent {
    public String code;
    public String datas;

    public BaseEvent() {
    }

    public String getCode() {
        return code;
    }

    public String getData() {
        return datas;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(String datas) {
        this.datas = datas;
    }

    public BaseEvent(String code) {
        this.code = code;
    }
}
