/*
 * Shows a share dialog for a ShareConfig passed in the intent and sends it to WeChat, WeChat
 * Moments, QQ or QZone through the Umeng share SDK. For share type "2" it first gets storage
 * permission, then has SharePresenter download an invite image through DownLoadFilePresenter, and
 * shows any bitmap handed to showImage with rounded corners. A share button calls shareWith, which
 * clears canShare; the Umeng listener callbacks and ShareActionEvent codes from the event bus set
 * it again, so only one share is pending at a time. The bitmap is held in shareBitmap until
 * onDestroy recycles it.
 */
package com.ql.prizeclaw.integrate.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.BaseEvent;
import com.ql.prizeclaw.commen.event.ShareActionEvent;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.ui.ClickUtil;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.integrate.mvp.IShareView;
import com.ql.prizeclaw.integrate.mvp.SharePresenter;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.manager.UmenUtil;
import com.ql.prizeclaw.mvp.model.bean.DownLoadFileInfo;
import com.ql.prizeclaw.mvp.model.bean.ShareConfig;
import com.ql.prizeclaw.mvp.model.entiy.ShareRequestResult;
import com.ql.prizeclaw.mvp.presenter.DownLoadFilePresenter;
import com.ql.prizeclaw.mvp.view.IDownLoadNetWorkFileView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareDialogActivity extends BaseActivity implements IShareView, IDownLoadNetWorkFileView, View.OnClickListener, UMShareListener {
    private ImageView shareImageView;
    private View imageLayout;
    private View closeButton;
    /**
     * Bitmap received in showImage and passed to share2 or share3; recycled and cleared in
     * onDestroy.
     */
    private Bitmap shareBitmap;
    private ShareConfig shareConfig;
    /**
     * Gate for the share buttons: true after initView and after any share callback or share event,
     * false while a share started by shareWith is pending.
     */
    private boolean canShare;
    private SharePresenter sharePresenter;
    private DownLoadFilePresenter downloadPresenter;
    /**
     * Both storage permissions are requested together under request code 103, which
     * onRequestPermissionsResult matches.
     */
    private String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Requests all storage permissions as soon as one is missing and stops checking. The invite
     * image download starts here only if every permission is already granted; otherwise it waits
     * for onRequestPermissionsResult. Example: write granted and read denied gives one request and
     * a count of 1, so nothing downloads yet.
     */
    private void checkStoragePermissions() {
        int permissionNotGrant = 0;
        for (String permission : storagePermissions) {
            int permissionsState = ContextCompat.checkSelfPermission(getActivity(), permission);
            if (permissionsState != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), storagePermissions, 103);
                permissionNotGrant++;
                break;
            }
        }
        //都有权限
        if (permissionNotGrant == 0) {
            sharePresenter.downloadInviteImage();
        }
    }

    @Override
    public IBasePresenter createPresenter() {
        // The download presenter is built first because SharePresenter takes it as a collaborator;
        // both are kept in fields and the base receives null.
        downloadPresenter = new DownLoadFilePresenter(this);
        sharePresenter = new SharePresenter(downloadPresenter, this, getActivity());
        return null;
    }

    @Override
    public int getLayoutId() {
        // Without a share config nothing can be shown, so the page finishes, but a layout id is
        // still returned.
        if (shareConfig == null) {
            closePage();
            return R.layout.app_dialog_shared_not_image;
        }
        // Only share type "2" gets the image layout; any other value, including one differing only
        // in case, gets the plain layout.
        if (shareConfig.getShareType().equals("2")) {
            return R.layout.app_dialog_shared_url_image;
        } else {
            return R.layout.app_dialog_shared_not_image;
        }
    }

    @Override
    public void closePage() {
        finish();
    }


    public void requestStoragePermissions() {

        checkStoragePermissions();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UmenUtil.onShareActivityResult(getActivity(), requestCode, resultCode, data);
    }

    /**
     * Cancel, error and success callbacks all reopen the share gate; onStart leaves it closed.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        TLog.print("onGameShare onCancel");
        canShare = true;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any state changes.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // circle is reset on every click and set true only by the Moments button. It is set before
        // the canShare check, so a blocked Moments tap still leaves it true until the next click.
        circle = false;
        if (v.getId() == R.id.iv_close) {
            closePage();
        } else if (v.getId() == R.id.dialog_share_wx) {
            // A pending share blocks the button; nothing is recorded and no warning is shown.
            if (!canShare) {
                return;
            }
            if (BaseApplication.getInstance().getUMShareApi().isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                // saveShareChannel runs before shareWith, whatever the share's later outcome.
                sharePresenter.saveShareChannel(1);
                shareWith(shareConfig, SHARE_MEDIA.WEIXIN);
            } else {
                ToastUtils.showWarning(getActivity(), getString(R.string.app_wx_uninstall_remind_text));
            }
        } else if (v.getId() == R.id.dialog_share_wx_friends) {
            circle = true;
            if (!canShare) {
                return;
            }
            if (BaseApplication.getInstance().getUMShareApi().isInstall(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE)) {
                sharePresenter.saveShareChannel(2);
                shareWith(shareConfig, SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                ToastUtils.showWarning(getActivity(), getString(R.string.app_wx_uninstall_remind_text));
            }
        } else if (v.getId() == R.id.dialog_share_qq) {
            if (!canShare) {
                return;
            }
            if (BaseApplication.getInstance().getUMShareApi().isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                sharePresenter.saveShareChannel(3);
                shareWith(shareConfig, SHARE_MEDIA.QQ);
            } else {
                ToastUtils.showWarning(getActivity(), getString(R.string.app_qq_uninstall_remind_text));
            }
        } else if (v.getId() == R.id.dialog_share_qq_zone) {
            if (!canShare) {
                return;
            }
            // QZone has no install check of its own; it depends on the QQ app and shows the same
            // QQ warning when that is missing.
            if (BaseApplication.getInstance().getUMShareApi().isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                sharePresenter.saveShareChannel(5);
                shareWith(shareConfig, SHARE_MEDIA.QZONE);
            } else {
                ToastUtils.showWarning(getActivity(), getString(R.string.app_qq_uninstall_remind_text));
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Build.VERSION.SDK is the API level as a string. Below Lollipop (API 21) the transparent
        // theme is applied, and it is set before super.onCreate so it is in place before any view
        // is created.
        if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.LOLLIPOP) {
            setTheme(R.style.Transparent);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Releases the share SDK's hold on this activity before the bitmap is recycled.
        UMShareAPI.get(getActivity()).release();
        try {
            // The isRecycled check avoids recycling twice. Clearing the field also makes a
            // runnable already posted by showImage skip the image.
            if (shareBitmap != null && !shareBitmap.isRecycled()) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        TLog.print("onGameShare onError");
        canShare = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults, as when the request is interrupted, leaves the count at zero, so
        // the length check is what stops the download.
        if (requestCode == 103) {
            int permissionNotGrant = 0;
            for (int permission : grantResults) {
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    permissionNotGrant++;
                }
            }
            //都有权限
            if (permissionNotGrant == 0 && grantResults.length > 0) {
                sharePresenter.downloadInviteImage();
            }
        }
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        TLog.print("onGameShare onResult");
        canShare = true;
        // Success also posts share_success_event before the toast, so event-bus subscribers learn
        // of it.
        BaseEvent shareActionEvent = new ShareActionEvent();
        shareActionEvent.setCode("share_success_event");
        EventProxy.post(shareActionEvent);
        ToastUtils.showToast(getActivity(), getString(R.string.app_shared_success));
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        TLog.print("onGameShare onStart");
    }

    @Override
    public void readArguments(Bundle bundle) {

        super.readArguments(bundle);

        if (getIntent() != null) {

            // shareConfig is read here and later used by getLayoutId, initView and shareWith; if
            // the extra is absent it stays null and getLayoutId closes the page.
            shareConfig = getIntent().getParcelableExtra("extra_share_info");
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setEventBusEnabled(true);
        // Buttons start unlocked; each share click closes the gate until a callback or event
        // reopens it.
        canShare = true;
        // A view id missing from the chosen layout or a null shareConfig throws inside this block.
        // The page then closes instead of showing a half-wired dialog.
        try {
            findViewById(R.id.iv_close).setOnClickListener(this);
            findViewById(R.id.dialog_share_wx).setOnClickListener(this);
            findViewById(R.id.dialog_share_wx_friends).setOnClickListener(this);
            findViewById(R.id.dialog_share_qq).setOnClickListener(this);
            findViewById(R.id.dialog_share_qq_zone).setOnClickListener(this);
            closeButton = findViewById(R.id.iv_close);

            shareImageView = findViewById(R.id.iv_share_img);
            imageLayout = findViewById(R.id.layout_img);
            // Only image shares ask for storage, which leads to the invite image download once
            // every permission is granted.
            if (shareConfig.getShareType().equals("2")) {
                requestStoragePermissions();
            }
        } catch (Exception e) {
            e.printStackTrace();
            closePage();
        }

    }


    /**
     * Set by onClick for the Moments button and passed to share2 for status 3 shares.
     */
    private boolean circle = false;

    /**
     * canShare stays false until a callback or share event arrives, or is set again at once when a
     * local image is not ready. A status other than 3 or 4 starts no share, so the buttons stay
     * blocked until such an event.
     */
    private void shareWith(ShareConfig shareConfig, SHARE_MEDIA shareMedia) {
        canShare = false;
        // The switch reads the field while the presenter receives the parameter; onClick passes
        // the field, so both are the same object.
        switch (this.shareConfig.getStatus()) {
            case 3:
                sharePresenter.share2(shareConfig, shareMedia, shareBitmap, circle, this);
                break;
            // Status 4 subscribes the presenter's activity before share3 runs; status 3 goes
            // straight to share2.
            case 4:
                sharePresenter.subscribeActivity();
                sharePresenter.share3(shareConfig, shareMedia, shareBitmap, this);
                break;
        }
        // A local image that is not ready only gets a toast; no share callback will come.
        if ("2".equals(shareConfig.getShareType()) && (shareBitmap == null || shareBitmap.isRecycled())) {
            canShare = true;
        }

    }


    @Override
    public void showDownloadInfo(DownLoadFileInfo gameMachineInfo) {
        TLog.log("checkNetImageHasSaveInLocal >>  下载成功 >> " + gameMachineInfo);
        // A finished download asks the presenter to show the share image.
        sharePresenter.showShareImage();

    }

    @Override
    public void showShareResult(ShareRequestResult result) {

    }

    @Override
    public void showImage(Bitmap bitmap) {
        shareBitmap = bitmap;

        // imageLayout is null when the layout has no layout_img view, so visibility changes only
        // in the image layout.
        if (imageLayout != null) {
            imageLayout.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);

        }
        // Image loading is posted to the UI thread. The bitmap is checked again there because
        // onDestroy may have recycled it before the runnable runs. The corner radius is 20 dp,
        // converted to pixels for the screen density.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (shareBitmap != null && !shareBitmap.isRecycled()) {
                    ImageUtil.loadBitmapWithRoundedCorners(getActivity(), shareBitmap, UIUtil.dip2px(getActivity(), 20.0F), shareImageView);
                }
            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(ShareActionEvent event) {

        // The three final share codes unlock the buttons; any other code leaves canShare
        // unchanged.
        switch (event.getCode()) {

            case "share_success_event":
            case "share_cancel_event":
            case "share_fail_event":
                canShare = true;
                break;
            default:
                break;
        }

    }


}
