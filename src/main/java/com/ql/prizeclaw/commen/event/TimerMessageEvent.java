package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 倒计时通知
 *</pre>
 * count is the value of the countdown the code names, e.g. "game_use_book_machine_cutdown".
 */
public class TimerMessageEvent extends BaseEvent {

    private long count;

    public TimerMessageEvent() {
    }

    public TimerMessageEvent(long count, String code) {
        super(code);
        this.count = count;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
