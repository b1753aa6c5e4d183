/*
 * Declares message access: a synchronous unread count and read marking, plus a paged, typed
 * message load.
 */
package com.ql.prizeclaw.model;

import io.reactivex.Observer;

public interface MessageModel {

    int getUnreadCount();

    void markMessageRead(int svid);

    void loadMessages(int page, int pagesize, int type, Observer o);
}
