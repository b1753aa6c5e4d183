/*
 * View that shows an integer status, either alone or with an accompanying data object.
 */
package com.ql.prizeclaw.catchmodule.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface IPushStatusView extends IBaseView {
    void showStatus(int status);
    void showStatusWithData(int status,Object data);
}
