package com.ql.prizeclaw.ui.redpacket.withdraw;

import com.google.gson.Gson;
import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.RedPacketApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.model.bean.ActivityConfigBean;
import com.ql.prizeclaw.util.PrefsUtil;

/**
 * Sends a withdrawal of the red packet cash. The activity settings (withdraw limits) are the copy
 * stored when they were last loaded (see storeActivityConfig; the red packet page loads them);
 * null when never loaded.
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
        return json == null ? null : new Gson().fromJson(json, ActivityConfigBean.class);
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
