/*
 * View callback that receives a list of BannerConfigBean entries plus an int type.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.BannerConfigBean;

import java.util.List;

public interface IBannerConfigView extends IBaseView {
    void showBanners(List<BannerConfigBean> banners, int type);
}
