/*
 * Declares invite calls for reading info, binding a code and paging a list, each answering through
 * an Observer.
 */
package com.ql.prizeclaw.catchmodule.model;

import io.reactivex.Observer;

public interface IInviteModel {
    void getInviteInfo(Observer callback);

    void bindInviteCode(String code, Observer callback);

    void getInviteList(int utype, int subType, int page, int status, Observer callback);
}
