/*
 * A refresh event with a code and an optional int flag. Only the two-argument constructor sets the
 * flag, so the other forms report 0 from getFlag.
 */
package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 通知刷新UI
 *</pre>
 */
public class ListRefreshEvent extends BaseEvent {

    private int flag;

    public ListRefreshEvent(String code, int flag) {
        super(code);
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }


    public ListRefreshEvent(String code) {
        this.code = code;
    }

    public ListRefreshEvent() {
        super();
    }
}
