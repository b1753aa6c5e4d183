/*
 * View callback that receives a list of CompetitorBean rank entries plus an int type.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.CompetitorBean;

import java.util.List;

public interface IHomeRankListView extends IBaseView {
    void showRankList(List<CompetitorBean> competitorBeans,int type);
}
