/*
 * Fetches pay configuration through Api.subscribe and stores pay settings locally as Gson JSON
 * under the key payinfo in the pay preferences.
 */
package com.ql.prizeclaw.catchmodule.model;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ql.prizeclaw.catchmodule.engine.http.Api;
import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.model.entiy.PaySettingInfoBean;
import com.ql.prizeclaw.model.entiy.RechargeBean;

import io.reactivex.Observer;

import java.util.List;

public class ConfigModelImpl implements ConfigModel {

    @Override
    public void fetchPayConfig(Observer callback) {
        Api.subscribe(Api.getService().getPayConfig(), callback);
    }

    @Override
    public void savePaySettings(List<PaySettingInfoBean> payInfo) {
        // Only olist is filled, so getPaySettings returns a RechargeBean whose other fields keep
        // the values a new RechargeBean starts with.
        RechargeBean rechargeBean = new RechargeBean();
        rechargeBean.setOlist(payInfo);
        String json = new Gson().toJson(rechargeBean);
        SharedPreferences.Editor editor = PreferencesUtils.getEditor("pay");
        editor.putString("payinfo",json);
        editor.commit();
    }

    @Override
    public RechargeBean getPaySettings() {
        SharedPreferences prefs = PreferencesUtils.getPreferences("pay");
        // When nothing was saved the string is null and Gson's fromJson returns null, so callers
        // must handle a null bean.
        String json = prefs.getString("payinfo",null);
        return new Gson().fromJson(json,RechargeBean.class);
    }
}
