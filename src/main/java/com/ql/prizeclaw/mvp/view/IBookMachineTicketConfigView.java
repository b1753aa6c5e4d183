/*
 * View callback that receives a BookMachineTicketConut together with an int type for display.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.BookMachineTicketConut;

public interface IBookMachineTicketConfigView extends IBaseView {
    void showTicketConfig(BookMachineTicketConut ticketConut, int type);
}
