/*
 * Backs the main screen by loading config, notifications and push-competition data through three
 * models, pinging the server, and reading or writing local settings in shared preferences. A
 * successful config load registers the IM listener, posts event 1001 and, on the app's first load
 * only, may offer a version prompt; a failed one posts event 1000. All requests share one
 * CompositeDisposable that release clears.
 */
package com.ql.prizeclaw.mvp.presenter;

import android.content.SharedPreferences;

import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.commen.manager.VersionManager;
import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.engine.manager.ImManager;
import com.ql.prizeclaw.engine.rxjava.BaseObserver;
import com.ql.prizeclaw.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.model.ConfigModel;
import com.ql.prizeclaw.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.model.Impl.MainModelImpl;
import com.ql.prizeclaw.model.Impl.PlayerGpushModelImpl;
import com.ql.prizeclaw.model.PlayerGpushModel;
import com.ql.prizeclaw.model.bean.NotificationBean;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.model.entiy.PushCompetitionInfo;
import com.ql.prizeclaw.model.entiy.VersionInfoBean;
import com.ql.prizeclaw.mvp.view.IMainView;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter implements IMainPresenter {

    private IMainView view;
    private MainModelImpl mainModel;
    private PlayerGpushModel pushModel;
    private ConfigModel configModel;

    private CompositeDisposable disposables;

    /**
     * Starts at 1 and is never reset in this class, so only the first successful load shows a
     * fresh list and every later one appends.
     */
    private int notificationPage = 1;

    public MainPresenter(IMainView view) {
        this.view = view;
        mainModel = new MainModelImpl();
        pushModel = new PlayerGpushModelImpl();
        this.configModel = new ConfigModelImpl();
        disposables = new CompositeDisposable();
    }

    public void setView(IMainView view) {
        this.view = view;
    }

    @Override
    public void loadConfig() {
        NetworkObserver<BaseBean<ConfigInfoBean>> o = new NetworkObserver<BaseBean<ConfigInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<ConfigInfoBean> baseBean) {
                // Listener registration and the event post run before the view is updated, on
                // every successful config load and not only the first.
                ImManager.getInstance().registerImListener(BaseApplication.getApplicationContext());
                EventBus.getDefault().post(new MainMessageEvent(1001));
                view.showConfig(baseBean.getD());
                // The version prompt is only offered on the first load
                if (BaseApplication.getInstance().isFirstLoad()) {
                    VersionInfoBean versionInfoBean = baseBean.getD().getLatest_version_info();
                    if (versionInfoBean != null) {
                        // Only is_must values 1 and 2 can prompt; any other value falls through
                        // the switch with no prompt.
                        switch (versionInfoBean.getIs_must()) {
                            case 1:
                            case 2:
                                // The prompt appears only when the installed version code is lower
                                // than the latest one: 40 against 42 prompts, 42 against 42 does
                                // not.
                                if (VersionManager.getVersionCode() < versionInfoBean.getVersion_int())
                                    view.showVersionInfo(versionInfoBean);
                                break;
                        }
                    }
                    // The flag is cleared even when no version info came back or no prompt was
                    // shown, so later loads skip this block.
                    BaseApplication.getInstance().setFirstLoad(false);
                }
            }

            @Override
            public void handleError(BaseBean baseBean) {
                EventBus.getDefault().post(new MainMessageEvent(1000));
                view.showNoNotifications();
            }
        };
        configModel.loadConfig(o);
        disposables.add(o);
    }

    @Override
    public void pingServer() {
        // Both callbacks are empty, so the response and any error are ignored; only the request
        // itself matters.
        BaseObserver<Object> o =new BaseObserver<Object>() {
            @Override
            public void handleError(BaseBean baseBean) {

            }

            @Override
            public void onNext(Object o) {

            }
        };
        // The ping is sent as the config model's start-image request.
        configModel.loadStartImage(o);
        disposables.add(o);
    }

    @Override
    public boolean isBackgroundMusicOn() {
        // Background music defaults to on when the "setting" preferences hold no stored value.
        return PreferencesUtils.getPreferences("setting").getBoolean("background_music", true);
    }

    @Override
    public void saveCompetitionDialogTime(long time) {
        SharedPreferences.Editor editor = PreferencesUtils.getEditor("other");
        editor.putLong("competition_dialog_time", time);
        // commit writes synchronously, so a read made right after this call sees the new time.
        editor.commit();
    }

    @Override
    public long getCompetitionDialogTime() {
        // Returns 0 when no time has been saved yet.
        return PreferencesUtils.getPreferences("other").getLong("competition_dialog_time", 0L);
    }

    @Override
    public void loadNotifications() {
        NetworkObserver<BaseBean<NotificationBean>>o = new NetworkObserver<BaseBean<NotificationBean>>() {
            @Override
            public void onSuccess(BaseBean<NotificationBean> baseBean) {
                // The page counter only decides between replacing and appending; it is not sent
                // with the request.
                if (notificationPage == 1)
                    view.showNotifications(baseBean.getD().getOlist());
                else
                    view.appendNotifications(baseBean.getD().getOlist());
                notificationPage++;
            }

            @Override
            public void handleError(BaseBean baseBean) {

            }
        };
        mainModel.loadMainInfo(o);
        disposables.add(o);
    }

    @Override
    public void loadPushCompetition() {
        NetworkObserver<BaseBean<PushCompetitionInfo>> o = new NetworkObserver<BaseBean<PushCompetitionInfo>>() {
            @Override
            public void onSuccess(BaseBean<PushCompetitionInfo> baseBean) {
                view.showPushCompetition(baseBean.getD());
            }

            @Override
            public void handleError(BaseBean baseBean) {

            }
        };

        // The push-competition data comes from the push model's clearGpush call, and failures are
        // ignored.
        pushModel.clearGpush(o);
        disposables.add(o);
    }


    @Override
    public void release() {
        disposables.clear();
    }


}
