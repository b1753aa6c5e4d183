/*
 * Shows a bottom-anchored share sheet for a ShareBean passed in through the fragment arguments,
 * and sends it with the Umeng ShareAction API to the platform whose button was tapped.
 * createContentView picks the layout from the bean's subject. For local image shares it also
 * builds the share bitmap on a background thread and shows it with rounded corners once it is
 * ready. A tap saves a channel number in preferences and calls dispatchShare, which branches on
 * the bean's status and then on its share type: web link, network image or the generated bitmap.
 * The dialog registers with EventBus in onCreate and releases the share API, the bus and the
 * bitmap in onDestroy.
 */
package com.ql.prizeclaw.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.commen.event.PlayerMessageEvent;
import com.ql.prizeclaw.commen.utils.ClickUtil;
import com.ql.prizeclaw.commen.utils.DensityUtils;
import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ShareImageProvider;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.bean.ShareBean;
import com.ql.prizeclaw.model.entiy.LoginUserInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom dialog that shares a ShareBean to the platform whose button is tapped. It is its own
 * share callback. canShare is cleared by dispatchShare and set back by onResult, onError,
 * onCancel, a MainMessageEvent with code 200011, 200012 or 200013, or a local image share
 * whose image is not ready.
 */
public class ShareDialog extends BaseDialog implements View.OnClickListener, UMShareListener {
    /**
     * Values compared against ShareBean.getShareType(); both share paths treat a null type the
     * same as SHARE_TYPE_WEB.
     */
    public static final String SHARE_TYPE_WEB = "0";// 分享链接
    public static final String SHARE_TYPE_NET_IMAGE = "1";// 分享网络图片
    public static final String SHARE_TYPE_LOCAL_IMAGE = "2";// 分享本地图片bitmap


    /**
     * Stores the bean under the key extra_share_object, which createContentView reads back; as a
     * fragment argument the Parcelable bean is kept when the fragment is recreated.
     */
    public static ShareDialog newInstance(ShareBean shareBean) {
        ShareDialog dialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_share_object", shareBean);
        dialog.setArguments(bundle);
        return dialog;
    }

    private ShareBean shareBean;
    private ImageView shareImageView;
    /**
     * Written by the background thread in createContentView and read on the main thread by the
     * share paths and by onDestroy. It stays null until generation ends, and for subjects other
     * than 1, 2 and 3 it is never set, so a local image share then shows the not-ready toast.
     */
    private Bitmap shareBitmap;
    /**
     * Cached login user, filled lazily by getUserInfo so the share code is read from the model
     * only once.
     */
    private LoginUserInfo userInfo;
    /**
     * Reset to false on every click and set only by the WEIXIN_CIRCLE button; only
     * shareForStatusThree reads it, to use the description as the web title.
     */
    private boolean useDescAsTitle = false;
    boolean canShare;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset on each view creation, so a new view starts with the share buttons enabled.
        canShare = true;
        if (getArguments() != null) {
            shareBean = getArguments().getParcelable("extra_share_object");
        }
        View view;

        // With no bean the dialog dismisses itself, but it must still return a view, so the plain
        // layout is inflated without listeners.
        if (shareBean == null) {
            dismiss();
            return inflater.inflate(R.layout.app_dialog_shared, container, false);
        }

        // Subject 2 has its own layout; every other subject uses app_dialog_shared.
        if (shareBean.getSubject() == 2) {
            view = inflater.inflate(R.layout.app_dialog_shared2, container, false);
        } else {
            view = inflater.inflate(R.layout.app_dialog_shared, container, false);
        }
        // Any exception while wiring the views is logged and closes the dialog;
        // dismissAllowingStateLoss does not throw if the fragment state was already saved.
        try {
            view.findViewById(R.id.iv_close).setOnClickListener(this);
            view.findViewById(R.id.iv_close2).setOnClickListener(this);
            view.findViewById(R.id.dialog_share_wx).setOnClickListener(this);
            view.findViewById(R.id.dialog_share_wx_friends).setOnClickListener(this);
            view.findViewById(R.id.dialog_share_sina).setOnClickListener(this);
            view.findViewById(R.id.dialog_share_qq).setOnClickListener(this);
            view.findViewById(R.id.dialog_share_qq_zone).setOnClickListener(this);
            shareImageView = view.findViewById(R.id.iv_share_img);
            animateSlideIn(view);
            // Loads the login user here on the main thread, so the background thread below finds
            // it already cached.
            getUserInfo();

            //分享本地图片时，在子线程中生成分享图片
            if (SHARE_TYPE_LOCAL_IMAGE.equals(shareBean.getShareType())) {
                // The bitmap is drawn off the main thread and the subject picks the template: 1 is
                // a QR image for the share-code link, while 2 and 3 are text images built from the
                // bean's two texts, the share code and a market link.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        switch (shareBean.getSubject()) {
                            case 1:
                                //自定义分享图片
                                shareBitmap = ShareImageProvider.createQrShareImage(getContext(),
                                        "http://www.share.example/share/scode?scode=" + getShareCode()
                                );
                                break;
                            case 2:
                                //自定义分享图片
                                shareBitmap = ShareImageProvider.createTextShareImage(getContext(),
                                        shareBean.getShareText(), shareBean.getShareText1(),
                                        getShareCode(),
                                        "http://www.share.example/share/market?scode=" + getShareCode()
                                );
                                break;
                            case 3:

                                shareBitmap = ShareImageProvider.createCoinShareImage( getContext(),
                                        shareBean.getShareText(), shareBean.getShareText1(),
                                        getShareCode(),
                                        "http://www.share.example/share/market?scode=" + getShareCode()
                                );
                                break;
                            default:
                                break;
                        }
                        // If the fragment was detached while the image was being built, there is
                        // no activity to post to, and the bitmap is only kept in the field.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        //更新UI
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again on the main thread because generation may have
                                // returned null or onDestroy may have recycled the bitmap; the
                                // image is shown with 20dp rounded corners.
                                if (shareBitmap != null && !shareBitmap.isRecycled())
                                    ImageUtil.loadBitmapWithRoundedCorners(getActivity(), shareBitmap, DensityUtils.dp2px(getContext(), 20), shareImageView);
                            }
                        });
                    }
                }).start();
            }
            //否则，隐藏图片
            else {
                // Non-local types have no preview, so the image frame and the first close button
                // are hidden and the second close button is shown instead.
                view.findViewById(R.id.fl_share_img).setVisibility(View.GONE);
                view.findViewById(R.id.iv_close).setVisibility(View.GONE);
                view.findViewById(R.id.iv_close2).setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            dismissAllowingStateLoss();
        }
        return view;
    }

    /**
     * Returns an empty string when the scode is null; otherwise string concatenation would put the
     * literal text null into the share URLs.
     */
    private String getShareCode() {
        if (getUserInfo().getUser_info().getScode() != null) {
            return getUserInfo().getUser_info().getScode();
        } else {
            return "";
        }
    }

    /**
     * Reads the login user from UserModelImpl on the first call only; later calls return the
     * cached object.
     */
    private LoginUserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = new UserModelImpl().getLoginUser();
        }
        return userInfo;
    }

    /**
     * Stores the chosen platform number under share_channel in the other preferences file, with a
     * synchronous commit, before the share starts: 1 WEIXIN, 2 WEIXIN_CIRCLE, 3 QQ, 4 SINA, 5
     * QZONE.
     */
    private void saveShareChannel(int channel) {
        SharedPreferences.Editor editor = PreferencesUtils.getEditor("other");
        editor.putInt("share_channel", channel);
        editor.commit();
    }
    @Override
    public void onClick(View v) {
        // 防止快速点击
        if (ClickUtil.isFastClick()) {
            return;
        }
        useDescAsTitle = false;
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.iv_close2:
                // Closing posts a PlayerMessageEvent with code 2511 to the bus and then dismisses.
                PlayerMessageEvent event = new PlayerMessageEvent();
                event.setCode(2511);
                EventBus.getDefault().post(event);
                dismiss();
                break;

            case R.id.dialog_share_wx:
                // Each share button checks canShare first, so taps while a share is pending do
                // nothing.
                if (!canShare) {
                    return;
                }
                // The share starts only if the target app is installed; otherwise a toast is shown
                // and no channel is saved.
                if (BaseApplication.getInstance().getUMShareApi().isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                    saveShareChannel(1);
                    dispatchShare(shareBean, SHARE_MEDIA.WEIXIN);

                    return;
                }
                ToastUtils.showLongToast(getActivity(), getString(R.string.app_wx_uninstall_remind_text));
                break;

            case R.id.dialog_share_wx_friends:
                // Set before the canShare check, so a status 3 web share on this platform uses the
                // description as its title.
                useDescAsTitle = true;
                if (!canShare) {
                    return;
                }
                if (BaseApplication.getInstance().getUMShareApi().isInstall(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    saveShareChannel(2);
                    dispatchShare(shareBean, SHARE_MEDIA.WEIXIN_CIRCLE);
                    return;
                }
                ToastUtils.showLongToast(getActivity(), getString(R.string.app_wx_uninstall_remind_text));
                break;

            case R.id.dialog_share_qq:
                if (!canShare) {
                    return;
                }
                if (BaseApplication.getInstance().getUMShareApi().isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                    saveShareChannel(3);
                    dispatchShare(shareBean, SHARE_MEDIA.QQ);
                    return;
                }
                ToastUtils.showLongToast(getActivity(), getString(R.string.app_qq_uninstall_remind_text));
                break;

            case R.id.dialog_share_sina:
                if (!canShare) {
                    return;
                }
                // SINA is shared without an install check.
                saveShareChannel(4);
                dispatchShare(shareBean, SHARE_MEDIA.SINA);
                break;
            case R.id.dialog_share_qq_zone:
                if (!canShare) {
                    return;
                }
                // QZONE is allowed when either the QQ or the QZONE app is installed, and the
                // uninstall toast reuses the QQ text.
                if (BaseApplication.getInstance().getUMShareApi().isInstall(getActivity(), SHARE_MEDIA.QQ) ||
                        BaseApplication.getInstance().getUMShareApi().isInstall(getActivity(), SHARE_MEDIA.QZONE)) {
                    saveShareChannel(5);
                    dispatchShare(shareBean, SHARE_MEDIA.QZONE);
                    return;
                }
                ToastUtils.showLongToast(getActivity(), getString(R.string.app_qq_uninstall_remind_text));

                break;
        }
    }


    /**
     * Runs on the main thread. Event codes are compared as strings, and these three set canShare
     * back so the buttons work again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MainMessageEvent event) {
        switch (event.getCode()) {
            case "200011":
            case "200012":
            case "200013":
                canShare = true;
                break;

        }
    }

    //分发不同状态下各种类型的分享
    private void dispatchShare(ShareBean shareBean, SHARE_MEDIA platform) {
        //分享结束前禁止再次分享
        canShare = false;
        // canShare was cleared above, and the share callbacks or onEventMessage set it back, or the
        // local image branches do when the image is not ready.
        // The branch depends on the status of the dialog's own bean. Statuses other than 3 and 4
        // start no share.
        switch (this.shareBean.getStatus()) {
            case 3:
                shareForStatusThree(shareBean, platform);
                break;
            case 4:
                shareByStatusFour(shareBean, platform);
                break;
        }
    }

    /**
     * Differs from shareByStatusFour only in its web branch, which builds the link inline with the
     * bean's icon as thumbnail and useDescAsTitle choosing the title, and in the fixed text of the
     * not-ready toast.
     */
    private void shareForStatusThree(ShareBean shareBean, SHARE_MEDIA platform) {
        try {
            String shareType = shareBean.getShareType();
            if (shareType == null || SHARE_TYPE_WEB.equals(shareType) ) {
                //分享链接
                UMWeb web = new UMWeb(shareBean.getUrl());
                ShareAction action = new ShareAction(getActivity());
                action.setPlatform(platform);
                action.setCallback(this);
                web.setTitle(useDescAsTitle ?
                        shareBean.getDesc() :
                        shareBean.getTitle()
                );
                UMImage image = new UMImage(getActivity(), shareBean.getIcon());
                web.setDescription(shareBean.getDesc());
                web.setThumb(image);
                action.withMedia(web);
                action.share();
            } else if (SHARE_TYPE_NET_IMAGE.equals(shareType)) {
                //分享网络图片
                shareNetImage(shareBean, platform);
            } else if (SHARE_TYPE_LOCAL_IMAGE.equals(shareType)) {
                //分享本地图片bitmap
                if (shareBitmap != null && !shareBitmap.isRecycled()) {
                    shareBitmap(shareBean, platform);
                } else {
                    ToastUtils.showLongToast(getActivity(), "图片未加载成功！");
                    // No share was started and no callback will come, so canShare is restored
                    // here.
                    canShare = true;
                }
            }
        } catch (Exception e) {
            // A failure while building or starting the share is logged and closes the dialog.
            ThrowableExtension.printStackTrace(e);
            dismissAllowingStateLoss();
        }
    }

    protected void shareByStatusFour(ShareBean shareBean, SHARE_MEDIA platform) {
        try {
            String shareType = shareBean.getShareType();
            if (shareType == null || SHARE_TYPE_WEB.equals(shareType) ) {
                //分享链接
                shareWeb(shareBean, platform);
            } else if (SHARE_TYPE_NET_IMAGE.equals(shareType)) {
                //分享网络图片
                shareNetImage(shareBean, platform);
            } else if (SHARE_TYPE_LOCAL_IMAGE.equals(shareType)) {
                //分享本地图片bitmap
                if (shareBitmap != null && !shareBitmap.isRecycled()) {
                    shareBitmap(shareBean, platform);
                } else {
                    ToastUtils.showLongToast(getActivity(), getString(R.string.app_dialog_share_image_loading));
                    // Same as the status 3 path: with no share started, sharing must be re-enabled
                    // here.
                    canShare = true;
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            dismissAllowingStateLoss();
        }
    }


    //分享URL
    public void shareWeb(ShareBean shareBean, SHARE_MEDIA platform) {
        // Link share with the bean's title and description and a thumbnail from a local image
        // resource id; the result comes back through this dialog's callbacks.
        UMWeb web = new UMWeb(shareBean.getUrl());
        web.setTitle(shareBean.getTitle());//标题
        UMImage thumb = new UMImage(getActivity(), shareBean.getLocalImageResid());
        web.setThumb(thumb);  //缩略图
        web.setDescription(shareBean.getDesc());//描述
        new ShareAction(getActivity())
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(this)
                .share();
    }

    //分享Bitmap图片
    public void shareBitmap(ShareBean shareBean, SHARE_MEDIA platform) {
        // The same bitmap serves as both the image and its thumbnail; with no bitmap nothing is
        // shared.
        if (shareBitmap != null) {
            UMImage umImage = new UMImage(getActivity(), shareBitmap);
            umImage.setThumb(new UMImage(getActivity(), shareBitmap));
            new ShareAction(getActivity())
                    .withMedia(umImage)
                    .setPlatform(platform)
                    .setCallback(this)
                    .share();
        }
    }

    //分享网络图片
    public void shareNetImage(ShareBean shareBean, SHARE_MEDIA platform) {
        UMImage umImage = new UMImage(getActivity(), shareBean.getNetImageUrl());
        // The thumbnail falls back to the network image URL when the bean has no icon.
        umImage.setThumb(new UMImage(getActivity(), shareBean.getIcon() != null ? shareBean.getIcon() : shareBean.getNetImageUrl()));
        new ShareAction(getActivity())
                .withMedia(umImage)
                .setPlatform(platform)
                .setCallback(this)
                .share();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Only logged; canShare stays false until the result, error or cancel callback.
        TLog.d("share onStart");
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        TLog.d("share onResult");
        // On success, besides re-enabling sharing, the dialog broadcasts MainMessageEvent code
        // 200011 and shows a success toast.
        canShare = true;
        MainMessageEvent event = new MainMessageEvent();
        event.setCode(200011);
        EventBus.getDefault().post(event);
        ToastUtils.showShortToast(getActivity(), getString(R.string.app_shared_success));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        TLog.d("share onError");
        // Errors and cancels only re-enable sharing, with no toast or event.
        canShare = true;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        TLog.d("share onCancel");
        canShare = true;
    }

    @Override
    public void onStart() {
        // The window attributes are changed after super.onStart has set up the dialog window;
        // gravity BOTTOM and full width anchor the sheet to the bottom edge.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public void animateSlideIn(View v) {
        // Slides the view up from one full height below its place to its final place over 400 ms;
        // fillAfter keeps the end position.
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        trans.setDuration(400);
        trans.setFillAfter(true);
        trans.setFillEnabled(true);
        v.startAnimation(trans);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless dialog with a transparent theme; the registration check avoids the exception
        // EventBus throws when a subscriber registers twice.
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            // Releases the share API held for the activity.
            UMShareAPI.get(getActivity()).release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        try {
            // The bitmap is recycled and dropped so its memory can be freed; the preview code
            // checks isRecycled because of this.
            if (shareBitmap != null && !shareBitmap.isRecycled()) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        System.gc();
        super.onDestroy();
    }
}
