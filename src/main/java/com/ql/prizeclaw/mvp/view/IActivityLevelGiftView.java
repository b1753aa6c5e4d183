/*
 * View callback that receives one ActivityLevelGiftInfo to display the level gift.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.ActivityLevelGiftInfo;

public interface IActivityLevelGiftView extends IBaseView {
    void showLevelGift(ActivityLevelGiftInfo info);
}
