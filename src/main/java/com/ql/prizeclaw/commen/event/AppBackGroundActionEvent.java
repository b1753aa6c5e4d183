/*
 * Carries a code and an isBack flag read through getIsEnterBack. Only the two-argument constructor
 * sets the flag, and the others leave it false.
 */
package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 程序退到后台/进入前台的事件
 *</pre>
 */
public class AppBackGroundActionEvent extends BaseEvent {


    private boolean isBack;

    public AppBackGroundActionEvent() {
        super();
    }

    public boolean getIsEnterBack() {
        return isBack;
    }

    public AppBackGroundActionEvent(String code) {
        this.code = code;
    }

    public AppBackGroundActionEvent(String code, boolean isBack) {
        super(code);
        this.isBack = isBack;
    }
}
