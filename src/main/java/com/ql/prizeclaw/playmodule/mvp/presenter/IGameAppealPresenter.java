package com.ql.prizeclaw.playmodule.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;

/**
 * Appeal of a game record (GameAppealPresenter): the problems to choose from and the submission.
 */
public interface IGameAppealPresenter extends IBasePresenter {

    void loadAppealProblems(int gameCode);

    /**
     * @param recordId      the record appealed
     * @param reason        the chosen problem
     * @param defaultReason sent only for Halloween records
     */
    void submitAppeal(String recordId, int reason, int defaultReason);
}
