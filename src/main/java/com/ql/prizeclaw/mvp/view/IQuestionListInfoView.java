/*
 * View callback that receives the question list as a list of QuestionInfo entries.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.QuestionInfo;

import java.util.List;

public interface IQuestionListInfoView extends IBaseView {
    void showQuestionList(List<QuestionInfo> questionInfos);
}
