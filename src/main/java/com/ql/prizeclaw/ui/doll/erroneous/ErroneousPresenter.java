package com.ql.prizeclaw.ui.doll.erroneous;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.event.NormalMessageEvent;
import com.ql.prizeclaw.model.bean.CaptureInfoBean;
import com.ql.prizeclaw.util.PrefsUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * The capture's video: uploaded when the server says so (video_status 1); otherwise the local
 * recording, kept in the preference file "video" under the capture's crid (the player screen
 * records it), can be uploaded; otherwise there is none. A report with an empty reason is not
 * sent.
 */
public class ErroneousPresenter extends BasePresenter {

    /** Asks the upload service to send the recordings listed in the "video" preferences. */
    public static final int CODE_UPLOAD_RECORDS = 6000075;

    private final ErroneousContract.IView view;

    private String localVideoPath;

    public ErroneousPresenter(ErroneousContract.IView view) {
        this.view = view;
    }

    public void checkVideoState(CaptureInfoBean captureInfo) {
        if (captureInfo != null && captureInfo.getVideo_status() == 1) {
            view.showVideoUploaded();
            return;
        }
        localVideoPath = captureInfo == null ? null
                : PrefsUtil.getPrefs("video").getString(String.valueOf(captureInfo.getCrid()), null);
        if (localVideoPath != null && new File(localVideoPath).exists()) {
            view.showVideoLocal();
        } else {
            view.showVideoNotUploaded();
        }
    }

    public void submitApplication(int crid, String reason) {
        if (TextUtils.isEmpty(reason)) {
            view.showReasonEmptyToast();
            return;
        }
        request(ApiClient.getService().appealCapture(crid, reason), new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> result) {
                view.onUploadSuccess();
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }

    /**
     * Hands the local recording to the upload service and shows its first frame.
     */
    public void uploadVideo() {
        view.showUploadingDialog();
        Bitmap frame = localVideoPath == null ? null
                : ThumbnailUtils.createVideoThumbnail(localVideoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        view.hideUploadingDialog();
        if (frame == null) {
            view.showUploadFailed();
            return;
        }
        EventBus.getDefault().post(new NormalMessageEvent(CODE_UPLOAD_RECORDS));
        view.showUploadedImage(frame);
    }
}
