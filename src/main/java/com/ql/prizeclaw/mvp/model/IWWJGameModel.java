/*
 * Adds a single answer submission, whose option is a String.
 */
package com.ql.prizeclaw.mvp.model;

import io.reactivex.Observer;

public interface IWWJGameModel extends BaseGameModel {

    void submitWwjAnswer(int id, int question, String option, Observer observer);

}
