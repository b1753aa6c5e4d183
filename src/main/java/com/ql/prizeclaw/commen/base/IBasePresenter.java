package com.ql.prizeclaw.commen.base;

/**
 * Base of every presenter. The view calls destroy() once when it goes away; destroy() runs each
 * release hook below, so an implementation overrides only the hook(s) it needs.
 */
public interface IBasePresenter {

    /**
     * Releases the presenter: runs every release hook in turn.
     */
    default void destroy() {
        clearDisposables();
        clearSubscriptions();
        onDestroy();
        release();
        detach();
    }

    /**
     * Disposes pending requests.
     */
    default void clearDisposables() {
    }

    default void clearSubscriptions() {
    }

    default void onDestroy() {
    }

    default void release() {
    }

    /**
     * Drops the reference to the view.
     */
    default void detach() {
    }
}
