/*
 * Fetch methods only subscribe the caller's observer to one ApiServer request through
 * Api.subscribe, and they store nothing. The stored copies change only through the save methods
 * and clearConfigCache. Get and load methods read a copy back with Gson and return null when it is
 * missing; loadConfigCache, loadConfigInfo, loadActConfig and loadWithdrawList just delegate to
 * their get counterparts. downloadConfigFile alone sets its own threads and writes a file.
 */
package com.ql.prizeclaw.mvp.model.Impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.mvp.model.ConfigModel;
import com.ql.prizeclaw.mvp.model.bean.DownLoadFileInfo;
import com.ql.prizeclaw.mvp.model.bean.StartPageInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.ActConfigBean;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.VersionConfig;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Server config calls plus their local copies. Each config is kept as JSON in its own preferences
 * file: global config in config_global_file, version in config_vsersion_file, activity config in
 * config_activity_file, withdraw options in config_withdraw_file and the start page in
 * config_start_file.
 */
public class ConfigModelImpl implements ConfigModel {

    @Override
    public void fetchConfigAll(Observer observer) {
        // The answer goes only to the observer; the stored global config stays as it was until
        // saveConfigInfo is called with it.
        Api.subscribe(Api.getApiServer().getConfig(), observer);
    }

    @Override
    public ConfigInfoBean loadConfigCache() {
        return getConfigInfo();
    }

    /**
     * Returns null when nothing is stored; Gson throws on malformed stored JSON.
     */
    @Override
    public ConfigInfoBean getConfigInfo() {
        String config = PreferencesUtils.getString("config_global_file", "config_global", null);
        // A missing key yields the null default, and isEmpty treats it like an empty string, so
        // both return null without any Gson parse.
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        return new Gson().fromJson(config, ConfigInfoBean.class);
    }

    /**
     * A null config is ignored. Besides the JSON copy, the dirty words version and the WeChat
     * app conf are stored under their own keys, where ChatContentFilter and SDKConfig read them.
     */
    @Override
    public void saveConfigInfo(ConfigInfoBean config) {
        if (config != null) {
            // The full JSON is written first, then the two single values; getConfigVersion reads
            // the version from this JSON copy, not from config_dirty_words_version.
            PreferencesUtils.putString("config_global_file", "config_global", new Gson().toJson(config));
            PreferencesUtils.putInt("config_global_file", "config_dirty_words_version", config.getDirty_words_version());
            PreferencesUtils.putString("config_global_file", "config_wx_conf", config.getWx_app_conf());
        }
    }

    @Override
    public int getSignInStatus() {
        ActConfigBean actConfig = getActConfig();
        // A missing activity config, or one without a newyear_login entry, counts as 0; otherwise
        // has_sign is returned as it was at the last saveActConfig, with no server call.
        if (actConfig == null || actConfig.getNewyear_login() == null) {
            return 0;
        }
        return actConfig.getNewyear_login().getHas_sign();
    }

    @Override
    public void fetchConfigUpdate(Observer observer) {
        Api.subscribe(Api.getApiServer().getVersionConfig(), observer);
    }

    @Override
    public ConfigInfoBean loadConfigInfo() {
        return getConfigInfo();
    }

    /**
     * type is the question classify of config/issue.
     */
    @Override
    public void fetchConfigByType(int type, Observer observer) {
        Api.subscribe(Api.getApiServer().getIssues(type), observer);
    }

    @Override
    public VersionConfig loadVersionConfig() {
        // Version config lives in its own file, which clearConfigCache does not touch, so a cached
        // version survives a cache clear.
        String config = PreferencesUtils.getString("config_vsersion_file", "config_version", null);
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        return new Gson().fromJson(config, VersionConfig.class);
    }

    @Override
    public void saveVersionConfig(VersionConfig config) {
        if (config != null) {
            PreferencesUtils.putString("config_vsersion_file", "config_version", new Gson().toJson(config));
        }
    }

    /**
     * Drops the cached global, activity and withdraw configs.
     */
    @Override
    public void clearConfigCache() {
        // Each key is removed and committed in its own step. The dirty words version and WeChat
        // conf keys, the version config and the start page stay, while getConfigVersion and
        // getRewardDiamondNum drop to 0 because the global JSON is gone.
        PreferencesUtils.getPreferencesEditor("config_global_file").remove("config_global").commit();
        PreferencesUtils.getPreferencesEditor("config_activity_file").remove("config_activity").commit();
        PreferencesUtils.getPreferencesEditor("config_withdraw_file").remove("value").commit();
    }

    @Override
    public ActConfigBean loadActConfig() {
        return getActConfig();
    }

    @Override
    public ActConfigBean getActConfig() {
        String config = PreferencesUtils.getString("config_activity_file", "config_activity", null);
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        return new Gson().fromJson(config, ActConfigBean.class);
    }

    @Override
    public void saveActConfig(ActConfigBean config) {
        if (config != null) {
            PreferencesUtils.putString("config_activity_file", "config_activity", new Gson().toJson(config));
        }
    }

    /**
     * The dirty words version of the cached global config, 0 when none is cached.
     */
    @Override
    public int getConfigVersion() {
        ConfigInfoBean config = getConfigInfo();
        // Example: with a stored copy whose dirty_words_version is 3 this returns 3; after
        // clearConfigCache it returns 0.
        return config == null ? 0 : config.getDirty_words_version();
    }

    @Override
    public void fetchActConfig(Observer observer) {
        Api.subscribe(Api.getApiServer().getActivityConfig(), observer);
    }

    @Override
    public void fetchWithdrawSettings(Observer observer) {
        Api.subscribe(Api.getApiServer().getWithdrawSettings(), observer);
    }

    @Override
    public List<WithdrawInfo> loadWithdrawList() {
        return getWithdrawList();
    }

    /**
     * Returns null when no list has been saved.
     */
    @Override
    public List<WithdrawInfo> getWithdrawList() {
        String list = PreferencesUtils.getString("config_withdraw_file", "value", null);
        if (TextUtils.isEmpty(list)) {
            return null;
        }
        // The TypeToken keeps the element type that erasure drops from List, so Gson builds
        // WithdrawInfo objects instead of generic maps.
        return new Gson().fromJson(list, new TypeToken<List<WithdrawInfo>>() {
        }.getType());
    }

    @Override
    public void saveWithdrawList(List<WithdrawInfo> list) {
        if (list != null) {
            PreferencesUtils.putString("config_withdraw_file", "value", new Gson().toJson(list));
        }
    }

    /**
     * Downloads info's url into folder_path + fileName + fileType, overwriting any old file, then
     * hands info with filePath set to the observer. Write errors reach the observer's onError.
     */
    @Override
    public void downloadConfigFile(final DownLoadFileInfo info, Observer observer) {
        // The file is written inside concatMap, so it happens on the io thread chosen by
        // subscribeOn before the result is switched to the main thread.
        Api.getApiServer().downloadFile(info.getUrl())
                .concatMap(new Function<ResponseBody, ObservableSource<DownLoadFileInfo>>() {
                    @Override
                    public ObservableSource<DownLoadFileInfo> apply(ResponseBody responseBody) throws Exception {
                        File folder = new File(info.getFolder_path());
                        // If the folder cannot be made, opening the output stream throws and the
                        // error reaches the observer's onError.
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        // Nothing is put between name and type: fileName splash with fileType .png
                        // gives folder/splash.png, so the dot has to come with fileType.
                        File file = new File(folder, info.getFileName() + info.getFileType());
                        InputStream is = null;
                        FileOutputStream fos = null;
                        byte[] buf = new byte[2048];
                        int len;
                        try {
                            is = responseBody.byteStream();
                            fos = new FileOutputStream(file);
                            // Copies in 2048-byte chunks until read returns -1; a 5000-byte body
                            // is written as 2048, 2048 and 904 bytes.
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                        } finally {
                            // The finally closes the streams even when a read or write throws;
                            // that exception then ends the stream with onError.
                            if (is != null) is.close();
                            if (fos != null) fos.close();
                        }
                        // The same info object passed in is changed and emitted, so the caller's
                        // reference also gets filePath.
                        info.setFilePath(file.getAbsolutePath());
                        return Observable.just(info);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void fetchStartPageInfo(Observer observer) {
        Api.subscribe(Api.getApiServer().getColumnItems(), observer);
    }

    @Override
    public StartPageInfoBean loadStartPage() {
        // Start page info is stored only by saveStartPage and is not removed by clearConfigCache.
        String startPage = PreferencesUtils.getString("config_start_file", "start_page_info", null);
        if (TextUtils.isEmpty(startPage)) {
            return null;
        }
        return new Gson().fromJson(startPage, StartPageInfoBean.class);
    }

    @Override
    public void saveStartPage(StartPageInfoBean startPage) {
        if (startPage != null) {
            PreferencesUtils.putString("config_start_file", "start_page_info", new Gson().toJson(startPage));
        }
    }

    @Override
    public int getRewardDiamondNum() {
        ConfigInfoBean config = getConfigInfo();
        // Read from the cached global config; 0 when none is stored.
        return config == null ? 0 : config.getPusher_reward_diamonds();
    }
}
