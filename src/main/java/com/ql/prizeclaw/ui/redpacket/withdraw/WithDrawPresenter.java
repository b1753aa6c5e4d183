package com.ql.prizeclaw.ui.redpacket.withdraw;

import com.google.gson.Gson;
import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.RedPacketApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.model.bean.ActivityConfigBean;
import com.ql.prizeclaw.util.PrefsUtil;

import io.reactivex.schedulers.Schedulers;

/**
 * Sends a withdrawal of the red packet cash. The activity settings (withdraw limits) are the copy
 * stored when they were last loaded (see storeActivityConfig); when none is stored they are loaded
 * (and stored) at once; null when they can't be had.
 */
public class WithDrawPresenter extends BasePresenter {

    static final String PREFS = "old_activity_config";
    static final String KEY_CONFIG = "activity_config";

    private final WithDrawContract.WithDrawView view;

    public WithDrawPresenter(WithDrawContract.WithDrawView view) {
        this.view = view;
    }

    public ActivityConfigBean getActivityConfig() {
        String json = PrefsUtil.getPrefs(PREFS).getString(KEY_CONFIG, null);
        if (json == null) {
            // the screen reads the limits as it opens: the request runs on an io thread and is waited for
            ActivityConfigBean config = ApiClient.create(RedPacketApi.class).getActivityConfig().subscribeOn(Schedulers.io())
                    .onErrorReturnItem(new BaseBean<ActivityConfigBean>(-1)).blockingFirst().getD();
            if (config != null) {
                storeActivityConfig(config);
            }
            return config;
        }
        return new Gson().fromJson(json, ActivityConfigBean.class);
    }

    public void setActivityConfig(ActivityConfigBean config) {
        storeActivityConfig(config);
    }

    public static void storeActivityConfig(ActivityConfigBean config) {
        PrefsUtil.getEditor(PREFS).putString(KEY_CONFIG, new Gson().toJson(config)).apply();
    }

    public void withdraw(double cash) {
        request(ApiClient.create(RedPacketApi.class).withdraw(cash), new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> bean) {
                view.onWithdrawSuccess();
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }
}
