package com.ql.prizeclaw.model.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.model.bean.MyUserInfoDataBean;
import com.ql.prizeclaw.util.PrefsUtil;

/**
 * The signed-in user of the old line: the user last saved here (preference file "user_info"),
 * with the current session (ssid) of the app's login. Before any save the user is empty
 * (uid 0) but the ssid is set.
 */
public class UserInfoRepository {

    private static final String PREFS = "user_info";
    private static final String KEY_MY_INFO = "my_info";

    private final Gson gson = new Gson();

    public MyUserInfoDataBean getMyUserInfo() {
        String json = PrefsUtil.getPrefs(PREFS).getString(KEY_MY_INFO, null);
        MyUserInfoDataBean bean = TextUtils.isEmpty(json) ? new MyUserInfoDataBean()
                : gson.fromJson(json, MyUserInfoDataBean.class);
        bean.setSsid(AcountManager.getSsid());
        return bean;
    }

    public void saveMyUserInfo(MyUserInfoDataBean bean) {
        PrefsUtil.getPrefs(PREFS).edit().putString(KEY_MY_INFO, gson.toJson(bean)).apply();
    }
}
