/*
 * Uploads recorded videos to Alibaba OSS in the background. Pending recordings live in the "video"
 * shared preferences as record id → file path. onCreate loads them into pendingRecords and starts
 * uploading them, and event code 6000075 queues entries that are not yet known. For each file that
 * still exists, uploadRecords asks UploadApi for an upload grant (STS credentials and an OSS
 * target), then puts the file with a server callback carrying the id. When the upload result code
 * is 0, it deletes the local file and removes the entry from both the preferences and the map.
 */
package com.ql.prizeclaw.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.ql.prizeclaw.api.UploadApi;
import com.ql.prizeclaw.utils.CacheUtils;
import com.ql.prizeclaw.utils.PrefsUtil;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.event.NormalMessageEvent;
import com.ql.prizeclaw.model.impl.UserInfoRepository;
import com.ql.prizeclaw.model.bean.MyUserInfoDataBean;
import com.ql.prizeclaw.model.bean.UploadResultBean;
import com.ql.prizeclaw.model.bean.UploadVideoBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadRecordService extends Service {

    /**
     * Maps record id (as a string) to local file path for everything queued or in flight. It is
     * concurrent because the upload chain reads it on a background thread while the main thread
     * adds and removes entries.
     */
    private Map pendingRecords = new ConcurrentHashMap();

    private MyUserInfoDataBean userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);

        // Replaces the initial empty map with a copy of every stored entry, so recordings left
        // from an earlier run are retried when the service starts.
        pendingRecords = new ConcurrentHashMap(PrefsUtil.getPrefs("video").getAll());
        userInfo = new UserInfoRepository().getMyUserInfo();

        if (pendingRecords.size() > 0) {
            uploadRecords(pendingRecords);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(NormalMessageEvent event) {
        // On code 6000075 the preferences are read again. With nothing pending, the whole set is
        // uploaded. Otherwise only keys absent from pendingRecords are uploaded; for example, with
        // pending {12} and stored {12, 15}, only 15 is uploaded and added to the map.
        switch (event.getCode()) {
            case 6000075:
                Map files = PrefsUtil.getPrefs("video").getAll();

                if (pendingRecords.size() <= 0) {
                    uploadRecords(files);
                    pendingRecords.putAll(files);
                } else {
                    Map newRecord = new HashMap();
                    for (Map.Entry entry : (Set<Map.Entry>) files.entrySet()) {
                        Object obj = pendingRecords.get(entry.getKey());
                        if (obj == null) {
                            newRecord.put(entry.getKey(), entry.getValue());
                            pendingRecords.put(entry.getKey(), entry.getValue());
                        }
                    }
                    uploadRecords(newRecord);
                }
                break;
        }
    }

    /**
     * Each call builds its own Rx chain. Both mapping steps use concatMap, so entries are handled
     * one after another, each waiting for the previous one's inner observable to finish.
     */
    private void uploadRecords(Map<String, String> pendingFiles) {
        Observable.fromIterable(pendingFiles.entrySet())
                .filter(new Predicate<Map.Entry<String, String>>() {
                    @Override
                    public boolean test(Map.Entry<String, String> entry) throws Exception {
                        // Entries whose file is gone are dropped from the chain and also removed
                        // from the preferences, so later calls skip them; pendingRecords keeps
                        // them.
                        File file = new File(entry.getValue());
                        if (!file.exists()) {
                            PrefsUtil.getPrefs("video").edit().remove(entry.getKey()).apply();
                            return false;
                        }
                        return true;
                    }
                })
                .concatMap(new Function<Map.Entry<String, String>, Observable<BaseBean<UploadVideoBean>>>() {
                    @Override
                    public Observable<BaseBean<UploadVideoBean>> apply(Map.Entry<String, String> entry) throws Exception {
                        // The preference key must be a decimal record id. Integer.valueOf throws
                        // otherwise, which sends the whole chain to the error consumer.
                        int crid = Integer.valueOf(entry.getKey());
                        String filename = new File(entry.getValue()).getName();
                        // 获取上传凭证
                        if (userInfo == null) {
                            userInfo = new UserInfoRepository().getMyUserInfo();
                        }
                        return UploadApi.getInstance().uploadVideo(userInfo.getSsid(), crid, filename);
                    }
                })
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<BaseBean<UploadVideoBean>>() {
                    @Override
                    public boolean test(BaseBean<UploadVideoBean> t) throws Exception {
                        // Only grants with code 0 continue to the upload. Any other code drops the
                        // entry silently, and its file stays queued.
                        return t.getC() == 0;
                    }
                })
                .concatMap(new Function<BaseBean<UploadVideoBean>, Observable<UploadResultBean>>() {

                    @Override
                    public Observable<UploadResultBean> apply(BaseBean<UploadVideoBean> t) throws Exception {
                        // 上传
                        UploadVideoBean data = t.getD();

                        // Builds a client for the endpoint named by the grant, using the temporary
                        // STS credentials it carries.
                        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(data.getSts().getAccess_key_id(),
                                data.getSts().getAccess_key_secret(),
                                data.getSts().getToken());
                        OSS oss = new OSSClient(getApplicationContext(), data.getOss().getEndpoint(), provider);

                        PutObjectRequest putObjectRequest = new PutObjectRequest(data.getOss().getBucket(), data.getOss().getObject(), data.getOss().getVideo_url());
                        // The grant names the target object, so the local file is found by a
                        // substring match of the object's file name against the queued paths. The
                        // first matching path supplies both the file to send and the crid. For
                        // example, object "v/123_a.mp4" gives "123_a.mp4", which matches a queued
                        // "/cache/123_a.mp4". If no path matches, crid stays null and no upload
                        // file path is set.
                        String object = new File(data.getOss().getObject()).getName();
                        String crid = null;
                        for (Map.Entry entry : (Set<Map.Entry>) pendingRecords.entrySet()) {
                            if (((String) entry.getValue()).contains(object)) {
                                crid = (String) entry.getKey();
                                putObjectRequest.setUploadFilePath((String) entry.getValue());
                                break;
                            }
                        }
                        // The server's callback path is appended to a fixed base URL. OSS fills
                        // ${object} and ${size} itself and ${x:crid} from the callback variable
                        // below, which tells the server which record the file belongs to.
                        String callBackUrl = "http://api.example" + data.getOss().getCallback_url();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("callbackUrl", callBackUrl);
                        params.put("callbackBody", "filename=${object}&size=${size}&crid=${x:crid}");
                        HashMap<String, String> vars = new HashMap<>();
                        vars.put("x:crid", crid);
                        putObjectRequest.setCallbackParam(params);
                        putObjectRequest.setCallbackVars(vars);

                        UploadResultBean result = new UploadResultBean();
                        result.setCrid(crid);
                        // putObject blocks on the current background thread. The callback's return
                        // body is parsed as a BaseBean: code 0 becomes status 0, and any other
                        // code becomes status 1.
                        PutObjectResult putObjectResult = oss.putObject(putObjectRequest);

                        String resultBody = putObjectResult.getServerCallbackReturnBody();
                        BaseBean requestResult = new Gson().fromJson(resultBody, BaseBean.class);
                        switch (requestResult.getC()) {
                            case 0:
                                result.setStatus(0);
                                break;
                            default:
                                result.setStatus(1);
                                break;
                        }
                        return Observable.just(result);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UploadResultBean>() {
                    @Override
                    public void accept(UploadResultBean result) throws Exception {
                        SharedPreferences pref = PrefsUtil.getPrefs("video");
                        // Runs on the main thread. For status 0 the local file is deleted, and
                        // only if that succeeds does the entry leave the preferences and the map.
                        // Status 1 leaves everything queued.
                        switch (result.getStatus()) {
                            case 0:
                                String filePath = pref.getString(result.getCrid(), null);
                                File file = new File(filePath);
                                if (CacheUtils.deleteFile(file)) {
                                    pref.edit().remove(result.getCrid()).apply();
                                    pendingRecords.remove(result.getCrid());
                                }
                                break;
                            default:
                                // 暂不处理
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    // An error at any step ends the whole chain, so entries after the failing one
                    // wait for the next call of uploadRecords.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An upload that fails (no answer, the OSS refuses) keeps the recordings in
                        // the "video" preferences for the next start of the service.
                    }
                });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // This is a started-only service: returning null means no client can bind to it.
        return null;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no further event is delivered to the dying
        // service.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
