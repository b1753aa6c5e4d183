/*
 * View callback that receives one BookMachineTicketMessage holding the ticket message details to
 * show.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.BookMachineTicketMessage;

public interface IBookMachineTicketMessageView extends IBaseView {
    void showTicketMessage(BookMachineTicketMessage messageInfo);
}
