/*
 * View callback with a single call, taking no arguments, to show the daily gift bag.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface IActivityDailyGiftBagView extends IBaseView {
    void showDailyGiftBag();
}
