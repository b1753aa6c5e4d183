/*
 * A single-method callback interface: callers invoke refresh() and each implementer decides what
 * to reload.
 */
package com.ql.prizeclaw.catchmodule.commom.interf;

public interface OnTabChangeRefreshView {

    void refresh();
}
