package com.quatetia;

import android.app.Application;

public class CatchApplication extends Application {

    @Override
    public void onCreate() {
        // The framework setup runs first, so login runs on a fully created application.
        super.onCreate();
        login();
    }

    private void login() {
    }

}
