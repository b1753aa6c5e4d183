package com.ql.prizeclaw.ui.doll.delivery;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.AddressBean;
import com.ql.prizeclaw.model.bean.CaptureInfoBean;
import com.ql.prizeclaw.model.bean.CoinInfoBean;
import com.ql.prizeclaw.model.bean.DollBean;

/**
 * Shipping won dolls: the dolls waiting for delivery, the saved addresses, the coin balance, the
 * freight of the capture the screen was opened for and the free-freight reminder.
 */
public interface DeliveryContract {

    interface View {
        void showDollList(DollBean bean);

        void showCaptureInfo(CaptureInfoBean bean);

        void showAddressList(AddressBean bean);

        void replaceAddressList(AddressBean bean);

        void showCoinInfo(CoinInfoBean bean);

        void showFreightInfo(String info);

        void onDeliverySuccess();

        void showError(BaseBean bean);
    }
}
