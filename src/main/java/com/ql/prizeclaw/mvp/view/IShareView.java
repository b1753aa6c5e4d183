/*
 * Single view callback that receives the result object of a share request.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.ShareRequestResult;

public interface IShareView extends IBaseView {
    void showShareResult(ShareRequestResult resultBean);
}
