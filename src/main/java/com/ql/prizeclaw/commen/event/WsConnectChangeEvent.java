package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 长连接(websocket)连接状态变化的事件
 *</pre>
 */
public class WsConnectChangeEvent extends BaseEvent {

    public WsConnectChangeEvent(String code) {
        super(code);
    }

    /**
     * The number is kept as its decimal string, e.g. 1004 gives code "1004".
     */
    public WsConnectChangeEvent(int code) {
        super(String.valueOf(code));
    }
}
