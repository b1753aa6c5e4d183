/*
 * View that receives one RegionBean and shows it to the user.
 */
package com.ql.prizeclaw.catchmodule.mvp.view;

import com.ql.prizeclaw.catchmodule.model.bean.RegionBean;
import com.ql.prizeclaw.commen.base.IBaseView;

public interface IAddressRegionInfoView extends IBaseView {
    void showRegion(RegionBean regionBean);
}
