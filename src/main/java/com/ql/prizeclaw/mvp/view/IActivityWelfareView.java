/*
 * View callback for displaying a list of ActWelfareInfo entries, built on the shared IBaseView
 * contract.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.model.entiy.ActWelfareInfo;

import java.util.List;

/**
 * Activity welfare view.
 */
public interface IActivityWelfareView extends IBaseView{
    void showWelfareList(List<ActWelfareInfo> list);
}
