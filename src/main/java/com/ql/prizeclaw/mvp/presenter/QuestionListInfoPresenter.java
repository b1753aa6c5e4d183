/*
 * Loads the common questions for one classify through the config model and shows their list on the
 * view, or shows the failed response as an error.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.ConfigModel;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.QuestionInfo;
import com.ql.prizeclaw.mvp.view.IQuestionListInfoView;

/**
 * Common questions of one classify for the service page.
 */
public class QuestionListInfoPresenter extends BasePresenter {

    private IQuestionListInfoView view;
    private ConfigModel configModel;

    public QuestionListInfoPresenter(IQuestionListInfoView view) {
        this.view = view;
        configModel = new ConfigModelImpl();
    }

    /**
     * classify is passed unchanged to fetchConfigByType. Each call starts its own request and
     * registers its observer with addDisposable.
     */
    public void loadQuestionList(int classify) {
        NetworkObserver<BaseBean<ListEntiy<QuestionInfo>>> observer = new NetworkObserver<BaseBean<ListEntiy<QuestionInfo>>>() {
            @Override
            public void onSuccess(BaseBean<ListEntiy<QuestionInfo>> data) {
                // Only the olist of the payload reaches the view, and the rest of the list wrapper
                // is dropped.
                view.showQuestionList(data.getD().getOlist());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        configModel.fetchConfigByType(classify, observer);
        addDisposable(observer);
    }
}
