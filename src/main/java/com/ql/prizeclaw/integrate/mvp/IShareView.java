/*
 * Callbacks a share screen implements to show the share bitmap or the request result, and to close
 * itself.
 */
package com.ql.prizeclaw.integrate.mvp;

import android.graphics.Bitmap;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.ShareRequestResult;

public interface IShareView extends IBaseView {
    void showImage(Bitmap bitmap);
    void showShareResult(ShareRequestResult bean);
    void closePage();
}
