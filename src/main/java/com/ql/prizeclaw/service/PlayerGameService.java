/*
 * A background service that turns game events posted on EventBus into server calls for the current
 * machine. onCreate loads the user's session and creates the API client. onStartCommand stores the
 * device and the mid and dgid ids from the start Intent. onEventMessage uses all of these for the
 * leave, exit or catch request chosen by the event code. After a successful exit it sends two TIM
 * messages built from the user and room ids and posts a PlayerMessageEvent with code 600023.
 */
package com.ql.prizeclaw.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.ql.prizeclaw.base.BaseApplication;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.event.GameMessageEvent;
import com.ql.prizeclaw.event.PlayerMessageEvent;
import com.ql.prizeclaw.model.impl.GameApiClient;
import com.ql.prizeclaw.model.impl.UserInfoRepository;
import com.ql.prizeclaw.model.bean.DeviceInfoBean;
import com.ql.prizeclaw.model.bean.MyUserInfoDataBean;
import com.ql.prizeclaw.model.GameApi;
import com.ql.prizeclaw.model.tim.bean.TIMMessageBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerGameService extends Service {

    private DeviceInfoBean deviceInfo;

    /**
     * These ids are static, so they outlive a single service instance within the process. A value
     * of -1 means the start Intent lacked the extra.
     */
    private static int mid = -1;
    private static int dgid = -1;

    private MyUserInfoDataBean userInfo;

    private GameApi gameApi;

    @Override
    public void onCreate() {
        super.onCreate();

        userInfo = new UserInfoRepository().getMyUserInfo();
        gameApi = new GameApiClient();

        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The returned START_REDELIVER_INTENT asks the system to hand the last Intent back when it
        // restarts a killed service, which refills these fields.
        deviceInfo = intent.getParcelableExtra("device");
        mid = intent.getIntExtra("mid", -1);
        dgid = intent.getIntExtra("dgid", -1);

        return START_REDELIVER_INTENT;
    }

    /**
     * Runs on the main thread, and codes without a case are ignored. The leave and catch requests
     * discard their results; only the exit request has follow-up work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(GameMessageEvent event) {
        switch (event.getCode()) {
            case 600004:
                gameApi.leaveGame(userInfo.getSsid(), mid, userInfo.getUser_info().getUid(),
                        new NetworkObserver<BaseBean<Object>>() {
                            @Override
                            public void onSuccess(BaseBean<Object> result) {

                            }

                            @Override
                            public void onResult(BaseBean result) {

                            }
                        });
                break;
            case 600001:
                gameApi.exitGame(userInfo.getSsid(), mid, new NetworkObserver<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> result) {
                        // Only after the server confirms the exit are the TIM messages sent and
                        // code 600023 posted for listeners of PlayerMessageEvent.
                        sendGameMessages();

                        PlayerMessageEvent newEvent = new PlayerMessageEvent();
                        newEvent.setCode(600023);
                        EventBus.getDefault().post(newEvent);
                    }

                    @Override
                    public void onResult(BaseBean result) {

                    }
                });
                break;
            case 600009:
                // The catch request uses the device id from the "device" extra together with the
                // fixed action string "catch".
                gameApi.catchDoll(userInfo.getSsid(), mid, userInfo.getUser_info().getUid(), deviceInfo.getDevid(), "catch",
                        new NetworkObserver<BaseBean<Object>>() {
                            @Override
                            public void onSuccess(BaseBean<Object> result) {

                            }

                            @Override
                            public void onResult(BaseBean result) {

                            }
                        });
                break;
        }
    }

    /**
     * Builds two TIMMessageBean payloads and serialises each with Gson. The first carries user
     * action 2 plus the user's id, avatar and nickname, and goes out through sendMessage. The
     * second carries mid, dgid, status 1 and user action 5, and goes out through publishMessage.
     */
    private void sendGameMessages() {
        TIMMessageBean userBean = new TIMMessageBean();
        userBean.setUserAction(2);
        userBean.setUserId(userInfo.getUser_info().getUid());
        userBean.setAvatar(userInfo.getUser_info().getAvatar());
        userBean.setNickname(userInfo.getUser_info().getNickname());
        String user2C = new Gson().toJson(userBean);
        BaseApplication.getInstance().getTimManager().sendMessage(user2C);

        TIMMessageBean pushMessageBean = new TIMMessageBean();
        pushMessageBean.setMid(mid);
        pushMessageBean.setDgid(dgid);
        pushMessageBean.setStatus(1);
        pushMessageBean.setUserAction(5);
        String pubMessage = new Gson().toJson(pushMessageBean);
        BaseApplication.getInstance().getTimManager().publishMessage(pubMessage);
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
