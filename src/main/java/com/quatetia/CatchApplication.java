package com.quatetia;

import com.ql.prizeclaw.app.BaseApplication;

public class CatchApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // BaseApplication's set-up runs first, so login runs on a fully created application.
        super.onCreate();
        login();
    }

    private void login() {
    }

}
