/*
 * Declares configuration access in two styles. The load methods fetch from the server and report
 * to an Observer, while the save and get methods store beans and return them synchronously. This
 * covers the general config, activity config, start-screen info and payment settings.
 */
package com.ql.prizeclaw.model;

import com.ql.prizeclaw.model.bean.StartInfoBean;
import com.ql.prizeclaw.model.entiy.ActConfigBean;
import com.ql.prizeclaw.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.model.entiy.PaySettingInfoBean;
import com.ql.prizeclaw.model.entiy.RechargeBean;

import io.reactivex.Observer;

import java.util.List;

public interface ConfigModel {

    void loadConfig(Observer o);
    void loadActConfig(Observer o);

    void saveConfigInfo(ConfigInfoBean configInfoBean);

    ConfigInfoBean getConfigInfo();

    void saveActConfig(ActConfigBean bean);

    ActConfigBean getActConfig();

    void loadStartImage(Observer o);

    StartInfoBean getStartInfo();

    void savePaySettings(List<PaySettingInfoBean> list);

    RechargeBean getRechargeConfig();
}
