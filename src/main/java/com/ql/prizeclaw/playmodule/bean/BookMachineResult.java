/*
 * Pairs a booked machine ticket with the start data returned when the booked game begins, so both
 * can be handed on as one value.
 */
package com.ql.prizeclaw.playmodule.bean;

import com.ql.prizeclaw.mvp.model.entiy.BookMachineTicket;
import com.ql.prizeclaw.mvp.model.entiy.GamePushStartBean;

public class BookMachineResult {

    private BookMachineTicket ticket;

    private GamePushStartBean startBean;

    public void setTicket(BookMachineTicket ticket) {
        this.ticket = ticket;
    }

    public BookMachineResult() {
    }

    public BookMachineTicket getTicket() {
        return ticket;
    }

    public GamePushStartBean getStartBean() {
        return startBean;
    }

    public void setStartBean(GamePushStartBean startBean) {
        this.startBean = startBean;
    }
}
