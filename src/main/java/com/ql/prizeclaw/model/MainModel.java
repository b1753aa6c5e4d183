/*
 * Declares a paged home load and a main info load, both answered through an Observer.
 */
package com.ql.prizeclaw.model;

import io.reactivex.Observer;

public interface MainModel {

    void loadHome(int page, int pagesize, Observer o);
    void loadMainInfo(Observer o);
}
