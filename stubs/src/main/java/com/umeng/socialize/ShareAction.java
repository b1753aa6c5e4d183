// Stand-in for Umeng share's ShareAction. No share app runs here: share() plays the platform's app.
// When the app is installed (UMShareAPI.isInstall, i.e. known to the PackageManager) the share is
// reported started and then done; otherwise it is reported failed. The callbacks come on the main
// thread after share() returns, as the SDK delivers them when the share app hands back.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private Object media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withText(String text) {
        if (media == null) {
            this.media = text;
        }
        return this;
    }

    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        final boolean installed = UMShareAPI.get(activity).isInstall(activity, target);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!installed || media == null) {
                    listener.onError(target, new IllegalStateException("share app not installed or nothing to share"));
                    return;
                }
                listener.onStart(target);
                listener.onResult(target);
            }
        });
    }
}
