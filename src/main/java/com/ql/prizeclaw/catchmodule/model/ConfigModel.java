/*
 * Declares access to pay configuration: one network fetch through an Observer, plus saving and
 * reading a locally stored list of pay settings.
 */
package com.ql.prizeclaw.catchmodule.model;

import com.ql.prizeclaw.model.entiy.PaySettingInfoBean;
import com.ql.prizeclaw.model.entiy.RechargeBean;

import io.reactivex.Observer;

import java.util.List;

public interface ConfigModel {

    void fetchPayConfig(Observer callback);

    void savePaySettings(List<PaySettingInfoBean> payInfo);

    RechargeBean getPaySettings();
}
