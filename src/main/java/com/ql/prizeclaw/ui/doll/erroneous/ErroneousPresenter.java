package com.ql.prizeclaw.ui.doll.erroneous;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.UploadApi;
import com.ql.prizeclaw.base.BaseApplication;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.model.bean.CaptureInfoBean;
import com.ql.prizeclaw.model.bean.UploadVideoBean;
import com.ql.prizeclaw.model.impl.UserInfoRepository;
import com.ql.prizeclaw.util.PrefsUtil;
import com.ql.prizeclaw.utils.CacheUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;

/**
 * The capture's video: uploaded when the server says so (video_status 1); otherwise the local
 * recording, kept in the preference file "video" under the capture's crid (the player screen
 * records it), can be uploaded; otherwise there is none. A report with an empty reason is not
 * sent.
 */
public class ErroneousPresenter extends BasePresenter {

    private final ErroneousContract.IView view;

    private String localVideoPath;
    private int crid;

    public ErroneousPresenter(ErroneousContract.IView view) {
        this.view = view;
    }

    public void checkVideoState(CaptureInfoBean captureInfo) {
        if (captureInfo != null && captureInfo.getVideo_status() == 1) {
            view.showVideoUploaded();
            return;
        }
        crid = captureInfo == null ? 0 : captureInfo.getCrid();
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
     * Uploads the local recording as the upload service does: the server grants an OSS place
     * (api.UploadApi), the file is put there and the server's callback answer tells whether it is
     * kept. The uploading dialog stays until that answer; then the recording's first frame shows
     * (and the local copy is gone), or the upload is reported failed.
     */
    public void uploadVideo() {
        view.showUploadingDialog();
        request(UploadApi.getInstance().uploadVideo(new UserInfoRepository().getMyUserInfo().getSsid(), crid,
                new File(localVideoPath).getName()).flatMap(new Function<BaseBean<UploadVideoBean>, Observable<BaseBean>>() {
            @Override
            public Observable<BaseBean> apply(BaseBean<UploadVideoBean> grant) throws Exception {
                if (grant.getC() != 0) {
                    return Observable.<BaseBean>just(grant);
                }
                UploadVideoBean.Sts sts = grant.getD().getSts();
                UploadVideoBean.Oss place = grant.getD().getOss();
                OSS oss = new OSSClient(BaseApplication.getInstance(), place.getEndpoint(),
                        new OSSStsTokenCredentialProvider(sts.getAccess_key_id(), sts.getAccess_key_secret(), sts.getToken()));
                PutObjectRequest put = new PutObjectRequest(place.getBucket(), place.getObject(), localVideoPath);
                HashMap<String, String> callback = new HashMap<>();
                callback.put("callbackUrl", AppControlManager.getBaseApiUrl() + place.getCallback_url().substring(1));
                callback.put("callbackBody", "filename=${object}&size=${size}&crid=${x:crid}");
                put.setCallbackParam(callback);
                put.setCallbackVars(Collections.singletonMap("x:crid", String.valueOf(crid)));
                return Observable.just(new Gson().fromJson(oss.putObject(put).getServerCallbackReturnBody(), BaseBean.class));
            }
        }), new NetworkObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                view.hideUploadingDialog();
                Bitmap frame = ThumbnailUtils.createVideoThumbnail(localVideoPath, MediaStore.Images.Thumbnails.MINI_KIND);
                if (CacheUtils.deleteFile(new File(localVideoPath))) {
                    PrefsUtil.getPrefs("video").edit().remove(String.valueOf(crid)).apply();
                }
                view.showVideoUploaded();
                view.showUploadedImage(frame);
            }

            @Override
            public void onResult(BaseBean result) {
                view.hideUploadingDialog();
                view.showUploadFailed();
            }
        });
    }
}
