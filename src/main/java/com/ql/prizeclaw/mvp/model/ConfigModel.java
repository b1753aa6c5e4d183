package com.ql.prizeclaw.mvp.model;

import com.ql.prizeclaw.mvp.model.bean.DownLoadFileInfo;
import com.ql.prizeclaw.mvp.model.bean.StartPageInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.ActConfigBean;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.VersionConfig;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawInfo;

import io.reactivex.Observer;

import java.util.List;

/**
 * fetch and download methods answer through the observer. load, save, clear and get methods run
 * synchronously and return their result directly.
 */
public interface ConfigModel {

    void fetchConfigAll(Observer observer);

    ConfigInfoBean loadConfigCache();

    void saveConfigInfo(ConfigInfoBean config);

    int getConfigState();

    void fetchConfigUpdate(Observer observer);

    ConfigInfoBean loadConfigInfo();

    void fetchConfigByType(int type, Observer observer);

    VersionConfig loadVersionConfig();

    void saveVersionConfig(VersionConfig config);

    void clearConfigCache();

    void fetchConfigByKey(String url, Observer observer);

    void fetchConfigValue(String url, Observer observer);

    ActConfigBean loadActConfig();

    void saveActConfig(ActConfigBean config);

    int getConfigVersion();

    void fetchConfigVersion(Observer observer);

    void fetchActConfig(Observer observer);

    List<WithdrawInfo> loadWithdrawList();

    void saveWithdrawList(List<WithdrawInfo> list);

    void downloadConfigFile(DownLoadFileInfo info, Observer observer);

    void fetchStartPageInfo(Observer observer);

    StartPageInfoBean loadStartPage();

    int getConfigCount();
}
