/*
 * Contract for ending a running pull-to-refresh, called once loading finishes.
 */
package com.ql.prizeclaw.commen.base;

public interface IRefreshView {

    public void finishRefresh();
}
