/*
 * View callback that receives a ShareConfig for sharing and, separately, an invite link string.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.bean.ShareConfig;

public interface IShareInviteView extends IBaseView {
    void showShareConfig(ShareConfig shareConfig);

    void showInviteLink(String link);
}
