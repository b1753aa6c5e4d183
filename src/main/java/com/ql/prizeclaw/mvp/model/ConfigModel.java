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

    /**
     * The cached global config, null when none was saved.
     */
    ConfigInfoBean getConfigInfo();

    void saveConfigInfo(ConfigInfoBean config);

    /**
     * The user's new-year sign-in state (has_sign, 1 once signed today) from the cached activity
     * config, 0 when none.
     */
    int getSignInStatus();

    void fetchConfigUpdate(Observer observer);

    ConfigInfoBean loadConfigInfo();

    void fetchConfigByType(int type, Observer observer);

    VersionConfig loadVersionConfig();

    void saveVersionConfig(VersionConfig config);

    void clearConfigCache();

    ActConfigBean loadActConfig();

    ActConfigBean getActConfig();

    void saveActConfig(ActConfigBean config);

    int getConfigVersion();

    void fetchActConfig(Observer observer);

    void fetchWithdrawSettings(Observer observer);

    List<WithdrawInfo> loadWithdrawList();

    List<WithdrawInfo> getWithdrawList();

    void saveWithdrawList(List<WithdrawInfo> list);

    void downloadConfigFile(DownLoadFileInfo info, Observer observer);

    void fetchStartPageInfo(Observer observer);

    StartPageInfoBean loadStartPage();

    void saveStartPage(StartPageInfoBean startPage);

    /**
     * Diamonds a pusher game rewards, from the cached global config; 0 when none.
     */
    int getRewardDiamondNum();
}
