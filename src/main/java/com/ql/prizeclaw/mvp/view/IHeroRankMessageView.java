/*
 * View callback that receives a hero rank as a single int.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface IHeroRankMessageView extends IBaseView {
    void showHeroRank(int rank);
}
