/*
 * View callback that receives the DeliveryProgressInfo describing a delivery's progress for
 * display.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.DeliveryProgressInfo;

public interface IDeliveryProgressView extends IBaseView {
    void showDeliveryProgress(DeliveryProgressInfo deliveryProgressInfo);
}
