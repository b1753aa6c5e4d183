/*
 * View callback a presenter uses to deliver the list of banner configurations to display.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.BannerConfigBean;

import java.util.List;

public interface IBannerView extends IBaseView {
    void showBanners(List<BannerConfigBean> resultBean);
}
