/*
 * GainGoldPresenter calls it with the count after a successful request.
 */
package com.ql.prizeclaw.b.presenter;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface IGainGoldView extends IBaseView {
    void onGainGoldFailed(int count);
}
