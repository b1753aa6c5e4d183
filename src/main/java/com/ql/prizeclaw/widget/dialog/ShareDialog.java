/*
 * Shows a share sheet anchored to the bottom of the screen. newInstance packs a share mode and a
 * ShareBean into the arguments, and createView unpacks them. Each platform button goes through
 * onClick, which checks that the target app is installed for QQ and both WEIXIN media, and then
 * dispatchShare picks a builder by shareType. Both builders register this dialog as the
 * UMShareListener, so a successful share posts an EventBus event and shows a toast, while closing
 * posts a different event code. onDestroy releases the share API held for the hosting activity.
 */
package com.ql.prizeclaw.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseApplication;
import com.ql.prizeclaw.base.BaseDialog;
import com.ql.prizeclaw.event.PlayerMessageEvent;
import com.ql.prizeclaw.model.bean.ShareBean;
import com.ql.prizeclaw.util.PrefsUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

// 分享dialog，用于统一处理分享Action
public class ShareDialog extends BaseDialog implements View.OnClickListener, UMShareListener {
    /**
     * Bundle keys shared by newInstance and createView; both must use the same strings or the
     * arguments read back as defaults.
     */
    private static String statusKey = "status";
    private static String shareKey = "share";
    /**
     * Set in createView; only the values 3 and 4 lead to a share in dispatchShare, so any other
     * value makes platform clicks share nothing.
     */
    private int shareType;
    private ShareBean shareBean;
    /**
     * Prefix for the links built in shareByType; for example, type 1 appends "scode?scode=" and
     * the bean's scode.
     */
    private String baseUrl = "http://www.share.example/share/";

    /**
     * Arguments travel in a Bundle so they are kept when the fragment is recreated; createView
     * reads them back with the same keys.
     */
    public static ShareDialog newInstance(int shareType, ShareBean bean) {
        ShareDialog shareDialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(statusKey, shareType);
        bundle.putParcelable(shareKey, bean);
        shareDialog.setArguments(bundle);
        return shareDialog;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        View v = inflater.inflate(R.layout.dialog_shared, container, false);

        // 获取参数数据
        shareType = getArguments().getInt(statusKey);
        shareBean = getArguments().getParcelable(shareKey);

        // view
        v.findViewById(R.id.dialog_share_close).setOnClickListener(this);
        v.findViewById(R.id.dialog_share_wx).setOnClickListener(this);
        v.findViewById(R.id.dialog_share_wx_friends).setOnClickListener(this);
        v.findViewById(R.id.dialog_share_sina).setOnClickListener(this);
        v.findViewById(R.id.dialog_share_qq).setOnClickListener(this);

        slideIn(v);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Pins the dialog window to the bottom edge and stretches it to the full screen width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public void slideIn(View v) {
        // Moves the view from one full own height below its place (Y relative to self from 1.0 to
        // 0.0) up to its laid-out position, with X unchanged, over 400 ms.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(400);
        animation.setFillAfter(true);// 设置动画后 停留在动画结束的状态上
        animation.setFillEnabled(true);
        v.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_share_close: {
                // 关闭
                PlayerMessageEvent event = new PlayerMessageEvent();
                // Posting before dismiss lets EventBus subscribers react to the close; this code
                // differs from the 600041 posted after a successful share.
                event.setCode(600042);
                EventBus.getDefault().post(event);

                dismiss();
                break;
            }
            // SINA is dispatched without an install check, unlike the other three platforms.
            case R.id.dialog_share_sina:
                dispatchShare(shareBean, SHARE_MEDIA.SINA);
                break;
            case R.id.dialog_share_qq:
                // When the app is missing, a short toast is shown and nothing is shared.
                if (BaseApplication.getInstance().getShareApi().isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                    dispatchShare(shareBean, SHARE_MEDIA.QQ);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.qq_uninstall_remind_text), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.dialog_share_wx_friends:
                if (BaseApplication.getInstance().getShareApi().isInstall(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    dispatchShare(shareBean, SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.wx_uninstall_remind_text), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.dialog_share_wx:
                if (BaseApplication.getInstance().getShareApi().isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                    dispatchShare(shareBean, SHARE_MEDIA.WEIXIN);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.wx_uninstall_remind_text), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    // 不同的分享中的分类
    private void dispatchShare(ShareBean bean, SHARE_MEDIA platform) {
        // Mode 3 uses the bean's ready-made url, title, desc and icon; mode 4 derives the link and
        // texts from the bean's type in shareByType.
        switch (shareType) {
            case 3:
                shareWebPage(bean, platform);
                break;
            case 4:
                shareByType(bean, platform);
                break;
            default:
                break;
        }
    }

    // 网页链接的分享
    private void shareWebPage(final ShareBean bean, final SHARE_MEDIA platform) {
        // Passing this as the callback routes the outcome to onResult, onError or onCancel below.
        ShareAction shareAction = new ShareAction(getActivity());
        shareAction.setPlatform(platform);
        shareAction.setCallback(this);
        UMWeb umWeb = new UMWeb(bean.getUrl());
        umWeb.setTitle(bean.getTitle());
        umWeb.setDescription(bean.getDesc());
        umWeb.setThumb(new UMImage(getActivity(), bean.getIcon()));
        shareAction.withMedia(umWeb);
        shareAction.share();
    }

    // 按分享类型生成链接并分享
    private void shareByType(ShareBean bean, SHARE_MEDIA platform) {
        ShareAction shareAction = new ShareAction(getActivity());
        shareAction.setPlatform(platform);
        shareAction.setCallback(this);

        UMWeb umWeb = null;
        UMImage thumb = null;
        // Each known type sets the link, title, description and thumbnail; any other type returns
        // before share, so nothing is sent. For example, type 0 with scode "ab" and record number
        // 7 gives baseUrl plus "video?scode=ab&recordNo=7".
        switch (bean.getType()) {
            case 0:
                System.out.println(bean.getRecord_no());
                umWeb = new UMWeb(baseUrl + "video?scode=" + bean.getScode() + "&recordNo=" + bean.getRecord_no());
                umWeb.setDescription(getString(R.string.share_video_text));
                umWeb.setTitle(getString(R.string.app_name));
                thumb = new UMImage(getActivity(), R.mipmap.ic_launcher);
                break;
            case 1:
                umWeb = new UMWeb(baseUrl + "scode?scode=" + bean.getScode());
                umWeb.setDescription(getString(R.string.share_invite_text, bean.getScode()));
                umWeb.setTitle(getString(R.string.app_name));
                thumb = new UMImage(getActivity(), R.mipmap.ic_launcher);
                break;
            case 10:
                umWeb = new UMWeb(baseUrl + "scode?scode=" + bean.getScode());
                // Reads the stored award from the "clock_cash_award" preferences, falling back to
                // "0" when it is unset, and formats it into the title string.
                String cash_award = PrefsUtil.getPrefs("clock_cash_award").getString("clock_cash_award", "0");
                umWeb.setDescription(getString(R.string.share_clock_title_text));
                umWeb.setTitle(getString(R.string.share_clock_text, cash_award));
                thumb = new UMImage(getActivity(), R.drawable.ic_share_clock);
                break;
            default:
                return;
        }

        // Only reached after one of the three cases, each of which has set umWeb and thumb.
        umWeb.setThumb(thumb);
        shareAction.withMedia(umWeb);
        shareAction.share();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Runs after a successful share in either mode; it posts code 600041 and then shows the
        // success toast.
        PlayerMessageEvent event = new PlayerMessageEvent();
        event.setCode(600041);
        EventBus.getDefault().post(event);

        Toast.makeText(getActivity(), getString(R.string.shared_success), Toast.LENGTH_SHORT).show();
    }

    /**
     * Errors and cancels are ignored, so the user sees no message for them.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void onDestroy() {
        // Calls release on the UMShareAPI instance for the hosting activity before the normal
        // fragment teardown.
        UMShareAPI.get(getActivity()).release();

        super.onDestroy();
    }
}
