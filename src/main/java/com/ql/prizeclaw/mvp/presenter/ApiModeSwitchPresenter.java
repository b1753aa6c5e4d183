package com.ql.prizeclaw.mvp.presenter;

import android.app.Activity;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.config.EnvConfig;
import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.mvp.view.IApiModeSwitchView;

/**
 * Switches the API between the test and the release environment (developer screen).
 */
public class ApiModeSwitchPresenter extends BasePresenter {

    private IApiModeSwitchView view;

    public ApiModeSwitchPresenter(IApiModeSwitchView view) {
        this.view = view;
    }

    /**
     * Flips EnvConfig.useTestEnv and rebuilds the API client for it; setBaseApiMode stores the new
     * flag, which Api reads back as useTestEnv on the next start. The activity is not used.
     */
    public void switchApiMode(Activity activity) {
        EnvConfig.useTestEnv = !EnvConfig.useTestEnv;
        Api.setBaseApiMode(EnvConfig.useTestEnv);
        view.onChange(EnvConfig.useTestEnv);
    }
}
