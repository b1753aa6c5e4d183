/*
 * Declares paged and refreshed loading of the push list, each answering through an Observer.
 */
package com.ql.prizeclaw.catchmodule.model;

import io.reactivex.Observer;

public interface IPushListModel {


    void getPushList(int page, int size, Observer callback);

    void refreshPushList(Observer callback);
}
