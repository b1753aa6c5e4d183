/*
 * Declares paged, filtered invite loads plus detail and info loads, each answered through an
 * Observer.
 */
package com.ql.prizeclaw.model;

import io.reactivex.Observer;

public interface InviteModel {

    void loadInvites(int page, int pagesize, int type, int status, Observer o);

    void loadInviteDetail(String eid, Observer o);

    void loadInviteInfo(Observer o);

}
