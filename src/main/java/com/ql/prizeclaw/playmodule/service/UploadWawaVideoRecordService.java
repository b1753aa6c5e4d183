/*
 * Caches the entries saved in the "video_info_file" preferences and, on each "update_video_list"
 * event, passes only the entries whose keys the cache has not seen yet to uploadVideoList, then
 * adds them to the cache. onCreate registers for events and may seed the cache. onDestroy
 * unregisters. The cache belongs to one service instance, so a new instance starts from an empty
 * cache.
 */
package com.ql.prizeclaw.playmodule.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ql.prizeclaw.commen.event.NormalMessageEvent;
import com.ql.prizeclaw.commen.utils.NetUtil;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.playmodule.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * recordMap is keyed by preference key. Entries are added here but never removed, so a key that is
 * deleted from preferences and later saved again is not passed on a second time.
 */
public class UploadWawaVideoRecordService extends Service {
    // 更新的文件列表
    private Map recordMap = new ConcurrentHashMap<>();
    private List<Disposable> disposables = new ArrayList<>();

    public UploadWawaVideoRecordService() {
    }


    private void disposeAndStop() {
        if (disposables != null && disposables.size() > 0) {
            for (int i = 0; i < disposables.size(); i++) {
                Disposable disposable = disposables.get(i);
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventProxy.register(this);
        // When the network is available, the cache is seeded from every saved entry before any
        // event arrives, so later events only pass on keys added after creation.
        SharedPreferences sp = PreferencesUtils.getPreferences("video_info_file");
        Log.d("upload v", "check file list : " + sp.getAll());
        Map saved = sp.getAll();
        // With nothing saved, or no network, nothing is uploaded here and the cache stays empty,
        // so a later event passes on every saved entry.
        if (saved.size() > 0 && NetUtil.isNetworkAvailable(getApplicationContext())) {
            recordMap.putAll(saved);
            uploadVideoList(recordMap);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before the rest of teardown stops further events from reaching a service
        // that is going away.
        EventProxy.unregister(this);
        super.onDestroy();
        if (disposables != null && disposables.size() > 0) {
            for (int i = 0; i < disposables.size(); i++) {
                Disposable disposable = disposables.get(i);
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    private void uploadVideoList(Map<String, String> filesMap) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only logs what is saved; returning the superclass result keeps the platform's default
        // restart behaviour.
        SharedPreferences sp = PreferencesUtils.getPreferences("video_info_file");
        Log.d("upload v", "check file list : " + sp.getAll());
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs on the main thread. The event message is only logged, and the work depends on what is
     * in preferences when the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(NormalMessageEvent event) {
        try {
            switch (event.getCode()) {
                case "update_video_list":
                    Log.d("upload v", "get a new record , crid -- > " + event.getMsg());
                    SharedPreferences sp = PreferencesUtils.getPreferences("video_info_file");
                    // 取出sp里的数据，和之前的记录比对
                    Map map = sp.getAll();
                    // Copying into a separate map means the loop below walks a snapshot rather
                    // than the map returned by getAll.
                    Map<String, String> temp = new ConcurrentHashMap<>();
                    temp.putAll(map);
                    // Example: cache {a}, preferences {a, b}: only b goes into increaseMap and the
                    // cache becomes {a, b}. When nothing is new, an empty map is still passed.
                    if (recordMap.size() > 0) {
                        Map<String, String> increaseMap = new ConcurrentHashMap<>();
                        Set<Map.Entry<String, String>> entrySet = temp.entrySet();
                        for (Map.Entry<String, String> entry : entrySet) {
                            Object result = recordMap.get(entry.getKey());
                            if (result == null) {
                                increaseMap.put(entry.getKey(), entry.getValue());
                                // 缓存
                                recordMap.put(entry.getKey(), entry.getValue());
                            }
                        }
                        uploadVideoList(increaseMap);
                    } else {
                        uploadVideoList(temp);
                        // 缓存
                        recordMap.putAll(temp);
                    }
                    break;

            }
        } catch (Exception e) {
            // Any exception while reading or comparing is printed and shown as a toast, and the
            // event is dropped; the cache keeps whatever was added before the failure.
            e.printStackTrace();
            ToastUtils.show(getApplicationContext(), UIUtil.getString(this, R.string.play_c_video_screen_error));
        }
    }
}
