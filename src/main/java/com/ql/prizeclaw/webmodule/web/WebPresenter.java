/*
 * Builds the final page URL by appending session, user, channel, package, platform, version and
 * kgold query parameters, then hands it to the IWebView to load. The user info is read once in the
 * constructor, while the channel is read again on every load. destroy only clears the disposable
 * container.
 */
package com.ql.prizeclaw.webmodule.web;

import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.AppPackageInfoManager;
import com.ql.prizeclaw.manager.ChannelManager;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.UserModel;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;

import io.reactivex.disposables.CompositeDisposable;

public class WebPresenter implements WebContract.Presenter {
    private IWebView view;
    private CompositeDisposable disposables;

    private String channel;
    private UserModel userModel;
    /**
     * Read once at construction; when it is null, scode is sent as an empty value.
     */
    private final UserInfo_ userInfo;

    public WebPresenter(IWebView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        userModel = new UserModelImpl();
        userInfo = userModel.getUserInfo();
    }

    /**
     * On an exception the previous channel value is returned. That value is null on the first
     * call, and concatenation then writes it into the URL as "null".
     */
    private String loadChannel() {
        try {
            channel = ChannelManager.getChannel(AppContextIUtil.getAppContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    @Override
    public void loadUrl(String url) {
        if (url != null) {
            String connectChat = url.contains("?") ? "&" : "?";
            String newUrl = url + connectChat
                    + "ssid=" + AcountManager.getSsid()
                    + "&scode=" + (userInfo == null ? "" : userInfo.getScode())
                    + "&own_status=1"
                    + "&cne=" + loadChannel()
                    + "&package=" + AppControlManager.getPackageName()
                    + "&platform=2"
                    + "&version=" + AppPackageInfoManager.getVersionCode()
                    + "&is_kgold=" + AppControlManager.isSvip();
            // Logs the url as passed in, not the extended one; a null url loads nothing.
            TLog.debug("loadUrl  url >> " + url);
            view.loadUrl(newUrl);
        }
    }

    @Override
    public void destroy() {
        disposables.clear();
    }
}
