// Stand-in for Umeng share's ShareAction: one share of a media to a platform. No share SDK runs
// here; the platform's app is looked up with the PackageManager as UMShareAPI does: installed, the
// share is reported done (onStart, then onResult); not installed, it fails (onError). The
// callbacks come on the main thread after share() returns, as the SDK's do.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private BaseMediaObject media;
    private String text;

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

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public BaseMediaObject getMedia() {
        return media;
    }

    public void share() {
        final boolean installed = UMShareAPI.get(activity).isInstall(activity, platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.onStart(platform);
                if (installed && (media != null || text != null)) {
                    callback.onResult(platform);
                } else {
                    callback.onError(platform, new IllegalStateException(installed ? "nothing to share" : platform + " is not installed"));
                }
            }
        });
    }
}
