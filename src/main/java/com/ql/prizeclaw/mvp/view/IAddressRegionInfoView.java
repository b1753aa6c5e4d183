/*
 * View callback that receives an AddrRegionBean holding address region information.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.AddrRegionBean;

public interface IAddressRegionInfoView extends IBaseView {
    void showRegionInfo(AddrRegionBean regionBean);
}
