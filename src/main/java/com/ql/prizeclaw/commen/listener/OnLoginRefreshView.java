/*
 * Callback passing a login status string to a view for refreshing.
 */
package com.ql.prizeclaw.commen.listener;

public interface OnLoginRefreshView {
    void onLoginRefresh(String status);
}
