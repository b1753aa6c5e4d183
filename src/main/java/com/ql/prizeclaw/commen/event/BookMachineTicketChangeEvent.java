/*
 * Carries a code and an int ticket_use_flag, which only the two-argument constructor sets. The
 * no-argument form leaves the code null and the flag 0.
 */
package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 预约机器票的使用状态改变
 *</pre>
 */
public class BookMachineTicketChangeEvent extends BaseEvent {

    private int ticket_use_flag;

    public BookMachineTicketChangeEvent() {
        super();
    }

    public int getTicket_use_flag() {
        return ticket_use_flag;
    }

    public BookMachineTicketChangeEvent(String code, int ticket_use_flag) {
        super(code);
        this.ticket_use_flag = ticket_use_flag;
    }


}
