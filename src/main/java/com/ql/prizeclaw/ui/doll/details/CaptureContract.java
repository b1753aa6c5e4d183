package com.ql.prizeclaw.ui.doll.details;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.CaptureInfoBean;
import com.ql.prizeclaw.model.bean.ShareBean;

/**
 * One capture's details: loaded by its order (showCaptureInfo) or its record (showRecordInfo),
 * exchanged for coins or debris, and shared.
 */
public interface CaptureContract {

    interface View {
        void showError(BaseBean bean);

        void onExchangeMoneySuccess();

        void onExchangeDebrisSuccess();

        void showCaptureInfo(CaptureInfoBean bean);

        void showRecordInfo(CaptureInfoBean bean);

        void showShareDialog(ShareBean bean);
    }
}
