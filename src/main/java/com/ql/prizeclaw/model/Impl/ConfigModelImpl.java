/*
 * Keeps app configuration in two places: server requests, and SharedPreferences entries holding
 * Gson JSON. Each save method serializes a bean under a fixed preferences name and key. The
 * matching get method reads that key back and returns null when nothing is stored. loadStartImage
 * joins the two: it fetches start-screen info and skips it when the stored image URL is the same.
 * Otherwise it records the new info, downloads the image to catch/start.png, and leaves
 * getStartInfo to read the recorded info.
 */
package com.ql.prizeclaw.model.Impl;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.StorageUtils;
import com.ql.prizeclaw.catchmodule.engine.http.Api;
import com.ql.prizeclaw.model.ConfigModel;
import com.ql.prizeclaw.model.bean.StartInfoBean;
import com.ql.prizeclaw.model.entiy.ActConfigBean;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.model.entiy.PaySettingInfoBean;
import com.ql.prizeclaw.model.entiy.RechargeBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

public class ConfigModelImpl implements ConfigModel {


    @Override
    public void loadConfig(Observer o) {
        Api.subscribe(Api.getService().getConfig(), o);
    }

    @Override
    public void loadActConfig(Observer o) {
        Api.subscribe(Api.getService().getActConfig(), o);
    }

    /**
     * Reads the entry written by saveConfigInfo; a missing or empty value gives null, while
     * malformed JSON makes Gson throw.
     */
    @Override
    public ConfigInfoBean getConfigInfo() {
        String configinfo = PreferencesUtils.getString("config_file", "local_config_global_file", null);
        ConfigInfoBean configInfoBean = null;
        if (!TextUtils.isEmpty(configinfo)) {
            configInfoBean = new Gson().fromJson(configinfo, ConfigInfoBean.class);
        }
        return configInfoBean;
    }

    @Override
    public void saveConfigInfo(ConfigInfoBean config){
        // A null bean is ignored, so the previously stored value stays.
        if(config != null){
            String configstr = new Gson().toJson(config);
            PreferencesUtils.putString("config_file", "local_config_global_file", configstr);
        }
    }

    @Override
    public void saveActConfig(ActConfigBean config) {
        if (config != null) {
            String configstr = new Gson().toJson(config);
            // Stored under the preferences name other with key activity, which getActConfig reads
            // back.
            PreferencesUtils.putString("other", "activity", configstr);
        }
    }

    @Override
    public ActConfigBean getActConfig() {
        String actinfo = PreferencesUtils.getString("other", "activity", null);
        ActConfigBean configInfoBean = null;
        if (!TextUtils.isEmpty(actinfo)) {
            configInfoBean = new Gson().fromJson(actinfo, ActConfigBean.class);
        }
        return configInfoBean;
    }

    @Override
    public void savePaySettings(List<PaySettingInfoBean> config) {
        // The list is wrapped as the olist of a new RechargeBean, so getRechargeConfig can parse
        // the whole object back; commit writes synchronously.
        RechargeBean rechargeBean = new RechargeBean();
        rechargeBean.setOlist(config);
        String s = new Gson().toJson(rechargeBean);
        SharedPreferences.Editor editor = PreferencesUtils.getEditor("pay");
        editor.putString("payinfo", s);
        editor.commit();
    }

    @Override
    public RechargeBean getRechargeConfig() {
        SharedPreferences preferences = PreferencesUtils.getPreferences("pay");
        String paysetting = preferences.getString("payinfo", null);
        // Gson returns null for null input, so this returns null before savePaySettings has ever
        // run.
        RechargeBean bean = new Gson().fromJson(paysetting, RechargeBean.class);
        return bean;
    }

    @Override
    public void loadStartImage(Observer o) {
        // The Observer receives no items, because the chain ends in Observable.empty(). It only
        // completes, or gets onError if the info request or the download fails. Network and file
        // work run on the io scheduler, and the Observer is called on the main thread.
        Api.getService().getStartInfo()
                .filter(new Predicate<BaseBean<StartInfoBean>>() {
                    @Override
                    public boolean test(BaseBean<StartInfoBean> startInfoBaseBean) throws Exception {
                        // A nonzero c code drops the response, so an error reply completes the
                        // chain without saving or downloading.
                        if (startInfoBaseBean.getC() != 0) {
                            return false;
                        }

                        SharedPreferences preferences = PreferencesUtils.getPreferences("other");
                        String startinfo = preferences.getString("startinfo", null);
                        // Example: if the stored URL equals the new URL, the item is filtered out
                        // and nothing downloads. A different URL, or no stored info, lets it
                        // through.
                        if (!TextUtils.isEmpty(startinfo)) {
                            StartInfoBean startInfoBean = new Gson().fromJson(startinfo, StartInfoBean.class);
                            if (startInfoBaseBean.getD().getImage_url().equals(startInfoBean.getImage_url())) {
                                return false;
                            }
                        }

                        return true;
                    }
                })
                .concatMap(new Function<BaseBean<StartInfoBean>, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(BaseBean<StartInfoBean> startInfoBaseBean) throws Exception {
                        // Info is saved before downloading, so a failed request is not retried on
                        // a later call with the same URL; a failed copy clears it again below.
                        SharedPreferences.Editor editor = PreferencesUtils.getEditor("other");
                        editor.putString("startinfo", new Gson().toJson(startInfoBaseBean.getD()));
                        editor.commit();
                        // The image URL from the response is the download target; the response
                        // body flows into the next step.
                        return Api.getService().downloadFile(startInfoBaseBean.getD().getImage_url());
                    }
                })
                .concatMap(new Function<ResponseBody, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(ResponseBody responseBody) throws Exception {
                        InputStream is = null;
                        // Copies the body in 2048-byte chunks; read returns -1 at the end of the
                        // stream.
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        try {
                            is = responseBody.byteStream();
                            // Opening the stream truncates any earlier start.png at this path.
                            final File file = StorageUtils.getOrCreateFile("catch", "start.png");
                            fos = new FileOutputStream(file);
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                        } catch (Exception e) {
                            // Copy errors are logged and the saved info is cleared so a later call
                            // downloads again; the chain still completes and may leave a partial file.
                            ThrowableExtension.printStackTrace(e);
                            SharedPreferences.Editor editor = PreferencesUtils.getEditor("other");
                            editor.remove("startinfo");
                            editor.commit();
                        } finally {
                            try {
                                if (is != null) is.close();
                                if (fos != null) fos.close();
                            } catch (IOException ignored) {
                                // close failures are ignored
                            }
                        }
                        // Returning an empty source means this step never emits, whether or not
                        // the copy succeeded.
                        return Observable.empty();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o);
    }

    @Override
    public StartInfoBean getStartInfo() {
        // loadStartImage stores this info before its download, so a non-null result does not by
        // itself show that start.png is fully written.
        SharedPreferences preferences = PreferencesUtils.getPreferences("other");
        String startinfo = preferences.getString("startinfo", null);
        if (TextUtils.isEmpty(startinfo)) {
            return null;
        }
        return new Gson().fromJson(startinfo, StartInfoBean.class);
    }


}
