/*
 * Prepares and sends shares through the UMeng share SDK for a screen behind IShareView.
 * downloadInviteImage names a local file after the MD5 of the configured invite URL. When that
 * file already exists, it builds the share picture from the file and the user's scode and hands
 * the bitmap to the view. Otherwise it passes the download to the DownLoadFilePresenter. share2
 * and share3 choose web page, network image or local bitmap sharing from the config's shareType,
 * and close the page through the view if sharing throws.
 */
package com.ql.prizeclaw.integrate.mvp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.security.MD5;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.integrate.utils.ShareImageProvider;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.manager.FileManager;
import com.ql.prizeclaw.mvp.model.ActivityModel;
import com.ql.prizeclaw.mvp.model.Impl.ActivityModelImpl;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.DownLoadFileInfo;
import com.ql.prizeclaw.mvp.model.bean.ShareConfig;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.DownLoadFilePresenter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class SharePresenter extends BasePresenter {
    private UserInfo_ userInfo;
    private DownLoadFileInfo downloadInfo;
    private DownLoadFilePresenter downloadPresenter;
    private ActivityModel activityModel;
    private IShareView view;
    /**
     * Loads the user info right away, so later getScode calls reuse the cached value.
     */
    public SharePresenter(DownLoadFilePresenter downloadPresenter,IShareView shareView,Activity activity){
        this.activity=activity;
        this.view=shareView;
        this.downloadPresenter=downloadPresenter;
        activityModel = new ActivityModelImpl();
        getUserInfo();
    }
    /**
     * Serves as the context for every ShareAction, UMImage and toast, read through getActivity.
     */
    private Activity activity;

    public void downloadInviteImage() {
        String shareUrl = new ConfigModelImpl().getConfigInfo().getInvite_share();
        downloadInfo = new DownLoadFileInfo();
        String fileName;
        // The MD5 of the URL gives the same name on every run, so an already downloaded template
        // is found again. If hashing throws, the current time is used instead; that name never
        // matches an earlier file and forces a new download.
        try {
            fileName = MD5.encode(shareUrl);
        } catch (Exception e) {
            e.printStackTrace();
            fileName = String.valueOf(System.currentTimeMillis());
        }
        downloadInfo.setFolder_path(FileManager.getImageDir() + FileManager.SEPARATOR);
        downloadInfo.setFileName(fileName);
        downloadInfo.setUrl(shareUrl);
        downloadInfo.setFileType(".jpg");
        // The path is folder plus fileName plus ".jpg", so a hash abc becomes abc.jpg in the image
        // dir; showShareImage later reads this stored path.
        File shareInviteImage = new File(downloadInfo.getFolder_path(), downloadInfo.getFileName() + downloadInfo.getFileType());
        downloadInfo.setFilePath(shareInviteImage.getAbsolutePath());
        if (shareInviteImage.exists()) {
            TLog.info("checkNetImageHasSaveInLocal >>>  " + "模板图片已经存在");
            showShareImage();
        } else {
            TLog.info("checkNetImageHasSaveInLocal >>>  " + "开始下载模板图片");
            // Without a download presenter nothing is fetched and no image reaches the view.
            if (downloadPresenter != null) {
                downloadPresenter.downLoadFile(downloadInfo);
            }
        }
    }

    public Activity getActivity() {
        return activity;
    }
    /**
     * Fetches activity data with the current session id. The observer ignores both outcomes and is
     * added to the inherited disposables along with the presenter's other subscriptions.
     */
    public void subscribeActivity() {
        NetworkObserver<BaseBean<Object>> networkObserver = new NetworkObserver<BaseBean<Object>>() {

            @Override
            public void onSuccess(BaseBean<Object> bean) {

            }

            @Override
            public void onFailure(BaseBean bean) {

            }
        };
        activityModel.fetchActivityData(AcountManager.getSsid(), networkObserver);
        disposables.add(networkObserver);
    }
    /**
     * Must follow downloadInviteImage, because it reads downloadInfo, which stays null until then
     * and is dereferenced outside the try. Exceptions while composing the bitmap are caught, and
     * the view then gets no image.
     */
    public void showShareImage() {
        String shareLocalImage = downloadInfo.getFileName() + "_" + getScode() + downloadInfo.getFileType();
        File shareInviteImage = new File(FileManager.getImageDir() + FileManager.SEPARATOR,
                shareLocalImage);
        try {
            Bitmap midifyBitmap = ShareImageProvider.createShareImage(getActivity().getApplicationContext(),
                    getScode() == null ? "" : getScode(),
                    downloadInfo.getFilePath());
            view.showImage(midifyBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns an empty string instead of null when there is no user or no scode.
     */
    public String getScode() {
        UserInfo_ info = getUserInfo();
        if (info != null && info.getScode() != null) {
            return info.getScode();
        }
        return "";
    }
    public UserInfo_ getUserInfo() {
        // Caches only a non-null result; a null from the model is requested again on the next
        // call.
        if (null == userInfo) {
            UserModelImpl model = new UserModelImpl();
            userInfo = model.getUserInfo();
        }
        return userInfo;
    }

    public void share2(ShareConfig shareInfo, SHARE_MEDIA shareChannel, Bitmap bitmap, boolean hasTitle, UMShareListener umShareListener) {
        try{
            // A null or "0" shareType means a web link, while "1" and "2" select network or local
            // image sharing. Any other value, for example "3", matches no branch and shares
            // nothing.
            boolean isWebShare = shareInfo.getShareType() != null && !"0".equals(shareInfo.getShareType());
            if (!isWebShare) {
                ShareAction shareAction = new ShareAction(getActivity());
                shareAction.setPlatform(shareChannel);
                shareAction.setCallback(umShareListener);
                UMWeb web = new UMWeb(shareInfo.getUrl());
                // With hasTitle set, the description doubles as the title; otherwise the config
                // title is used.
                if (hasTitle){
                    web.setTitle(shareInfo.getDesc());
                    }else {
                    web.setTitle(shareInfo.getTitle());
                }

                web.setDescription(shareInfo.getDesc());
                web.setThumb(new UMImage(getActivity(), shareInfo.getIcon()));
                shareAction.withMedia(web);
                shareAction.share();
            } else if ("1".equals(shareInfo.getShareType())) {
                shareNetImage(shareInfo, shareChannel, umShareListener);
            } else if ("2".equals(shareInfo.getShareType())) {
                // A null or recycled bitmap cannot be shared, so the image-loading message is
                // shown instead.
                if (bitmap != null && !bitmap.isRecycled()) {
                    shareImage(shareInfo, shareChannel, bitmap, umShareListener);
                } else {
                    ToastUtils.showMessage(getActivity(), getActivity().getString(R.string.app_share_image_loading));
                }
            }

        }catch(Exception e){
            // Any exception, such as one from a null shareInfo, closes the page through the view.
            e.printStackTrace();
            view.closePage();
        }
    }

    /**
     * Does nothing for a null bitmap; the same bitmap serves as both the image and its thumbnail.
     */
    public void shareImage(ShareConfig shareInfo, SHARE_MEDIA shareChannel, Bitmap bitmap, UMShareListener umShareListener) {
        if (bitmap != null) {
            UMImage image = new UMImage(getActivity(), bitmap);
            image.setThumb(new UMImage(getActivity(), bitmap));
            new ShareAction(getActivity())
                    .withMedia(image)
                    .setPlatform(shareChannel)
                    .setCallback(umShareListener)
                    .share();
        }
    }

    /**
     * Stores the channel as an int under share_channel in the other_info_file preferences. commit
     * writes synchronously, and its result is ignored.
     */
    public void saveShareChannel(int shareChannel) {
        SharedPreferences.Editor sharedPreferences = PreferencesUtils.getPreferencesEditor("other_info_file");
        sharedPreferences.putInt("share_channel", shareChannel);
        sharedPreferences.commit();

    }

    public void shareNetImage(ShareConfig shareInfo, SHARE_MEDIA shareChannel, UMShareListener umShareListener) {
        UMImage image = new UMImage(getActivity(), shareInfo.getNetImageUrl());
        // Falls back to the network image URL as the thumbnail when the config has no icon.
        image.setThumb(new UMImage(getActivity(), shareInfo.getIcon() == null ? shareInfo.getNetImageUrl() : shareInfo.getIcon()));
        new ShareAction(getActivity())
                .withMedia(image)
                .setPlatform(shareChannel)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Same dispatch as share2, but the web branch goes through shareWebPage, which always uses the
     * config title and a local resource thumbnail. The loading message here comes from the dialog
     * string.
     */
    public void share3(ShareConfig shareInfo, SHARE_MEDIA shareChannel, Bitmap shareBitmap, UMShareListener umShareListener) {
        try {
            boolean isWebShare = shareInfo.getShareType() != null && !"0".equals(shareInfo.getShareType());
            if (!isWebShare) {
                shareWebPage(shareInfo, shareChannel, umShareListener);
            } else if ("1".equals(shareInfo.getShareType())) {
                shareNetImage(shareInfo, shareChannel, umShareListener);
            } else if ("2".equals(shareInfo.getShareType())) {
                if (shareBitmap != null && !shareBitmap.isRecycled()) {
                    shareImage(shareInfo, shareChannel, shareBitmap, umShareListener);
                } else {
                    ToastUtils.showMessage(getActivity(), getActivity().getString(R.string.app_dialog_share_image_loading));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.closePage();
        }
    }

    public void shareWebPage(ShareConfig shareInfo, SHARE_MEDIA shareChannel, UMShareListener umShareListener) {
        UMWeb web = new UMWeb(shareInfo.getUrl());
        web.setTitle(shareInfo.getTitle());//标题
        // The thumbnail comes from a local resource id in the config rather than from getIcon as
        // in share2.
        web.setThumb(new UMImage(getActivity(), shareInfo.getLocalImageResid()));  //缩略图
        web.setDescription(shareInfo.getDesc());//描述
        new ShareAction(getActivity())
                .withMedia(web)
                .setPlatform(shareChannel)
                .setCallback(umShareListener)
                .share();
    }


}
