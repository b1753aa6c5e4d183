/*
 * Callback with no arguments, invoked on tab change to refresh a view.
 */
package com.ql.prizeclaw.commen.listener;

public interface OnTabChangeRefreshView {
    void onTabChanged();
}
