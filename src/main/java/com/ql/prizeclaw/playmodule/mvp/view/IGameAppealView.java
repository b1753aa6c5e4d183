/*
 * Appeal screen view: shows the problems a player can pick and reacts when a complaint is
 * accepted.
 */
package com.ql.prizeclaw.playmodule.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.AppealProblem;

import java.util.List;

public interface IGameAppealView extends IBaseView {
    void showProblems(List<AppealProblem> problems);

    void onComplainSuccess();
}
