package com.ql.prizeclaw.ui.doll.erroneous;

import android.graphics.Bitmap;

import com.ql.prizeclaw.base.BaseBean;

/**
 * Reporting a problem with one capture: the reason is sent as an appeal, and the capture's video
 * state decides what the upload image shows.
 */
public interface ErroneousContract {

    interface IView {
        void showError(BaseBean baseBean);

        void onUploadSuccess();

        void showUploadingDialog();

        void hideUploadingDialog();

        void showVideoUploaded();

        void showVideoLocal();

        void showVideoNotUploaded();

        void showReasonEmptyToast();

        void showUploadFailed();

        void showUploadedImage(Bitmap bmp);
    }
}
