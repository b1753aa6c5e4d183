package com.ql.prizeclaw.commen.base;

import com.ql.prizeclaw.model.entiy.BaseBean;

/**
 * Base of every MVP view; P is the presenter type of a contract.
 * <p>
 * A failed request reaches the view through showError or onPayError. The error handlers below
 * hand the result on, one to the next, so a view overrides only the one it implements and each
 * failure is shown once.
 */
public interface IBaseView<P> {

    default void onPayError(BaseBean errorBean) {
        showError(errorBean);
    }

    default void showError(BaseBean errorBean) {
        onRequestError(errorBean);
    }

    default void onRequestError(BaseBean errorBean) {
        onRequestFailed(errorBean);
    }

    default void onRequestFailed(BaseBean errorBean) {
        onError(errorBean);
    }

    default void onError(BaseBean errorBean) {
        handleBaseBean(errorBean);
    }

    /**
     * Last in the chain: a view that handles none of the above ignores the failure.
     */
    default void handleBaseBean(BaseBean errorBean) {
    }

    /**
     * The same chain for the envelope class com.ql.prizeclaw.mvp.model.bean.BaseBean, which the
     * later screens and presenters use.
     */
    default void onPayError(com.ql.prizeclaw.mvp.model.bean.BaseBean errorBean) {
        showError(errorBean);
    }

    default void showError(com.ql.prizeclaw.mvp.model.bean.BaseBean errorBean) {
        onRequestError(errorBean);
    }

    default void onRequestError(com.ql.prizeclaw.mvp.model.bean.BaseBean errorBean) {
        onRequestFailed(errorBean);
    }

    default void onRequestFailed(com.ql.prizeclaw.mvp.model.bean.BaseBean errorBean) {
        onError(errorBean);
    }

    default void onError(com.ql.prizeclaw.mvp.model.bean.BaseBean errorBean) {
        handleBaseBean(errorBean);
    }

    default void handleBaseBean(com.ql.prizeclaw.mvp.model.bean.BaseBean errorBean) {
    }
}
