/*
 * Single hub for the app's two message channels: a WebSocket (WebSockClient) and a TIM client
 * (TIMClientManager). Text from both is parsed into events that are posted through EventProxy.
 * connect() is throttled to one attempt per second. When onStatusChanged reports CONNECTED, a
 * 20-second keep-alive starts; for any other status a 3-second reconnect loop starts. The static
 * closed flag, set by close() and cleared by connect(), stops both timers from acting. WebSocket
 * messages are routed by subject: 0 goes to dispatchWsMessage, positive values to
 * dispatchGameEvent. TIM messages are split into group messages and the rest.
 */
package com.ql.prizeclaw.engine.im;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.event.GameMessageEvent;
import com.ql.prizeclaw.commen.event.HomeMessageEvent;
import com.ql.prizeclaw.commen.event.HuopinMessageEvent;
import com.ql.prizeclaw.commen.event.MachiceStatusChangeEvent;
import com.ql.prizeclaw.commen.event.WsConnectChangeEvent;
import com.ql.prizeclaw.commen.utils.NetUtil;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.engine.im.websocket.WebSockClient;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.bean.ApiInfo;
import com.ql.prizeclaw.mvp.model.bean.IMCommand;
import com.ql.prizeclaw.mvp.model.bean.RoomContent;
import com.ql.prizeclaw.mvp.model.bean.TIMMessageBean;
import com.ql.prizeclaw.mvp.model.bean.WsMes;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ImManager implements WebSockClient.ServerListener,TimListener {

    /**
     * Static and volatile because the timer callbacks read it on other threads. It is true after
     * close() and false again after the next connect() that gets past its checks.
     */
    private static volatile boolean closed = false;

    private static ImManager instance;

    private ImManager() {

    }

    public static ImManager getInstance() {

        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new ImManager();
                }
            }
        }
        return instance;
    }

    private Disposable reconnectTask;

    private Disposable keepAliveTask;

    private long lastConnectTime; //上次连接时间
    /**
     * Reset to 0 on every status change and counted up by the reconnect loop while the socket is
     * CONNECTED. That loop disposes itself once the count exceeds 5.
     */
    private int reconnectCount; //重连次数.

    /**
     * Any earlier keep-alive is disposed first, so only one runs. The first empty message goes out
     * 20 seconds after start, then one every 20 seconds, on RxJava's computation scheduler.
     */
    private void startKeepAlive() {
        Log.v("wSocket", "start ws keep alive task。");
        if (keepAliveTask != null) {
            keepAliveTask.dispose();
            keepAliveTask = null;
        }
        keepAliveTask = Observable.interval(20, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (closed) {
                            return;
                        }
                        TLog.logTagged("wSocket", " ws send a empty  to server");
                        WebSockClient.getInstance().sendMessage("");
                    }
                });
    }

    /**
     * 关闭TIM
     */
    public void logoutTim() {
        TIMClientManager.getInstance(AppContextIUtil.getAppContext()).logout();
    }

    /**
     * 断开長连接
     */
    public void disconnectWs() {
        WebSockClient.getInstance().cancelSocket();
    }

    /**
     * 长连接状态
     */
    public WebSockClient.ConnectionStatus getConnectionStatus() {
        return WebSockClient.getInstance().getStatus();
    }


    /**
     * 未连接时发起连接
     */
    public void connectIfNeeded() {
        // Any status other than CONNECTED or CONNECTING calls connect(), and the one-second
        // throttle there can still skip the attempt.
        if (getInstance().getConnectionStatus() != WebSockClient.ConnectionStatus.CONNECTED &&
                getInstance().getConnectionStatus() != WebSockClient.ConnectionStatus.CONNECTING) {
            connect();
        }
    }


    /**
     * 开始重连
     */
    public synchronized void startReconnectTask() {
        // Any earlier reconnect loop is disposed first, so only one loop ticks. Each tick runs on
        // the main thread 3 seconds apart. While CONNECTING, a tick does nothing. While
        // disconnected, it calls connect() only when a network is available.
        try {
            if (reconnectTask != null) {
                reconnectTask.dispose();
                reconnectTask = null;
            }
            reconnectTask = Observable.interval(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            if (closed) {
                                return;
                            }

                            if (ImManager.getInstance().getConnectionStatus() == WebSockClient.ConnectionStatus.CONNECTING ||
                                    ImManager.getInstance().getConnectionStatus() == WebSockClient.ConnectionStatus.CONNECTED) { //正在连接或者已经连接
                                if (ImManager.getInstance().getConnectionStatus() == WebSockClient.ConnectionStatus.CONNECTED) {
                                    Log.e("wSocket", System.currentTimeMillis() + "  reConnetTask  连接中... ");
                                    // Tracing from a count of 0: ticks one to six raise it to 6,
                                    // and the seventh tick sees 6 > 5 and disposes the loop, about
                                    // 21 seconds after it started.
                                    if (reconnectCount > 5 && reconnectTask != null) {
                                        reconnectTask.dispose();
                                        reconnectTask = null;
                                    }
                                    reconnectCount++;
                                }
                            } else {
                                if (NetUtil.isNetworkAvailable(AppContextIUtil.getAppContext())) {
                                    connect();
                                } else {
                                    Log.e("wSocket", System.currentTimeMillis() + "  reConnetTask  网络不可用 ");
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendTimMessage(Context cotext, String mes) {
        TIMClientManager.getInstance(cotext.getApplicationContext()).sendMessage(mes);
    }

    /**
     * Sends the JSON "entry" command carrying the game id over the WebSocket first, then enters
     * the TIM room named by the payload.
     */
    public void enterRoom(int gameID,String payLoad) {
        IMCommand im = new IMCommand();
        im.setAction("entry");
        im.setBusid(gameID);
        String s = new Gson().toJson(im);
        WebSockClient.getInstance().sendMessage(s);
        TIMClientManager.getInstance(AppContextIUtil.getAppContext()).enterRoom(payLoad);
    }


    /**
     * Mirrors enterRoom with the "exit" action, in the same order: WebSocket first, then TIM.
     */
    public void exitRoom(int gameID,String payLoad) {
        IMCommand im = new IMCommand();
        im.setAction("exit");
        im.setBusid(gameID);
        String s = new Gson().toJson(im);
        WebSockClient.getInstance().sendMessage(s);
        TIMClientManager.getInstance(AppContextIUtil.getAppContext()).exitRoom(payLoad);
    }

    /**
     * 连接
     */
    public void connect() {
        // An empty WebSocket URL only logs; no attempt is made.
        if (!TextUtils.isEmpty(AppControlManager.getWebsocketUrl())
        ) {
            // lastConnectTime starts at 0, so the first call always passes. A second call 500 ms
            // later is ignored, while one 1,200 ms later connects again.
            if (System.currentTimeMillis() - lastConnectTime > 1000) { //间隔时间大于1秒
                TLog.log(" wSocket prepare  connet...");
                // Clearing closed here lets the keep-alive and reconnect callbacks act again after
                // an earlier close().
                closed = false;
                lastConnectTime = System.currentTimeMillis();
                WebSockClient.getInstance().connect(this);
            }//时间比较
        } else {
            TLog.print(" wSocket prepare  connet.. websocket_domain ." + AppControlManager.getWebsocketUrl());
        }//url校验
    }

    /**
     * Handles subject 0. Each classify value maps to an event code, and content.setAction stores
     * the classify so receivers can tell apart cases that share a code. For example, classify 8
     * posts "game_update_machice_status" with action 8. Classify values with no case, such as 7 or
     * 13, are dropped.
     */
    private void dispatchWsMessage(WsMes mes) {
        switch (mes.getClassify()) {
            case 2:
            case 3:
            case 8:
            case 9: {//游戏socket 事件.
                MachiceStatusChangeEvent event = new MachiceStatusChangeEvent();
                event.setCode("game_update_machice_status");
                // Classify values 2, 3, 8 and 9 also appear in dispatchGameEvent. Which method
                // sees them depends only on the subject.
                RoomContent content = new Gson().fromJson(mes.getData(), RoomContent.class);
                content.setAction(mes.getClassify());
                event.setRoomContent(content);
                EventProxy.post(event);
            }
            break;
            // Carries no content, only the refresh signal.
            case 4: {//娃娃机列表刷新.
                MachiceStatusChangeEvent event = new MachiceStatusChangeEvent();
                event.setCode("global_machice_list_refresh_data");
                EventProxy.post(event);
            }
            break;
            case 12: {//切换 域名
                ApiInfo o = new Gson().fromJson(mes.getData(), ApiInfo.class);
                TLog.print("changeApiDomain >> " + o.getApi_domain());
                Api.updateWebSocketUrl(o.getApi_domain());
            }
            break;
            case 1: {
                GameMessageEvent event = new GameMessageEvent();
                event.setCode("global_action_push_result_notinfication");
                RoomContent content = new Gson().fromJson(mes.getData(), RoomContent.class);
                content.setAction(mes.getClassify());
                event.setMessage(content);
                EventProxy.post(event);
            }//全局中奖消息.
            break;
            case 5: {
                GameMessageEvent event = new GameMessageEvent();
                event.setCode("global_action_pinball_result_notinfication");
                RoomContent content = new Gson().fromJson(mes.getData(), RoomContent.class);
                content.setAction(mes.getClassify());
                event.setMessage(content);
                EventProxy.post(event);
            }//全局弹珠中奖消息.
            break;
            case 6: {
                GameMessageEvent event = new GameMessageEvent();
                event.setCode("global_action_wwj_result_notinfication");
                RoomContent content = new Gson().fromJson(mes.getData(), RoomContent.class);
                content.setAction(mes.getClassify());
                event.setMessage(content);
                EventProxy.post(event);
            }
            break;
            // Two events go out with the same code, each holding its own separately parsed
            // RoomContent, so the two listeners never share one object.
            case 10: {//全局海王中奖消息
                GameMessageEvent event = new GameMessageEvent();
                event.setCode("global_action_hw_result_notinfication");
                RoomContent content = new Gson().fromJson(mes.getData(), RoomContent.class);
                content.setAction(mes.getClassify());
                event.setMessage(content);
                EventProxy.post(event);
                MachiceStatusChangeEvent event2 = new MachiceStatusChangeEvent();
                event2.setCode("global_action_hw_result_notinfication");
                RoomContent content2 = new Gson().fromJson(mes.getData(), RoomContent.class);
                content2.setAction(mes.getClassify());
                event2.setRoomContent(content2);
                EventProxy.post(event2);
            }
            break;
            case 11: {//兑币
                GameMessageEvent event = new GameMessageEvent();
                event.setCode("global_action_cash_push_result_notinfication");
                RoomContent content = new Gson().fromJson(mes.getData(), RoomContent.class);
                content.setAction(mes.getClassify());
                event.setMessage(content);
                EventProxy.post(event);
            }
            break;
            case 16: {//排行榜 刷新
                EventProxy.post(new HomeMessageEvent("activity_home_rank_data_refresh"));
            }
            break;
            // Passes the raw WsMes instead of a parsed RoomContent, leaving parsing of data to the
            // receiver.
            case 14: {
                HuopinMessageEvent event = new HuopinMessageEvent();
                event.setCode("activity_huopin_award_msg");
                event.setWsMes(mes);
                EventProxy.post(event);
            }//获得奖励 特效
            break;
            case 15: {
                GameMessageEvent event = new GameMessageEvent();
                event.setCode("global_action_book_machine_push_result_notinfication");
                RoomContent content = new Gson().fromJson(mes.getData(), RoomContent.class);
                content.setAction(mes.getClassify());
                event.setMessage(content);
                EventProxy.post(event);
            }
            break;
            case 17: {
                HomeMessageEvent event = new HomeMessageEvent();
                event.setCode("activity_home_message");
                EventProxy.post(event);
            }
            break;
        }

    }

    /**
     * Handles positive subjects. The event is posted only when a case set its code, so unmatched
     * classify values post nothing. Classify 7 passes the raw WsMes; every other case parses data
     * into a RoomContent tagged with the classify.
     */
    private void dispatchGameEvent(WsMes mes) {
        GameMessageEvent event;
        RoomContent content;
        event = new GameMessageEvent();
        switch (mes.getClassify()) {
            case 7: {//金蛋活动
                event.setCode("user_action_activity_golden_egg");
                event.setWsMes(mes);
            }
            break;
            case 19: {//排行榜 最新
                event.setCode("game_hero_rank_new_message");
                content = new Gson().fromJson(mes.getData(), RoomContent.class);
                content.setAction(mes.getClassify());
                event.setMessage(content);
            }
            break;
            case 2:{
                event.setCode("game_other_start_game");
                content = new Gson().fromJson(mes.getData(), RoomContent.class);
                content.setAction(mes.getClassify());
                event.setMessage(content);
            }
            break;
            case 3: {
                event.setCode("game_other_finish_game");
                content = new Gson().fromJson(mes.getData(), RoomContent.class);
                content.setAction(mes.getClassify());
                event.setMessage(content);
            }
            break;
            case 8:{
                event.setCode("game_other_hand_up_finish_game");
                content = new Gson().fromJson(mes.getData(), RoomContent.class);
                content.setAction(mes.getClassify());
                event.setMessage(content);
            }
            break;
            case 9:{
                event.setCode("game_other_cancle_hand_up_start_game");
                content = new Gson().fromJson(mes.getData(), RoomContent.class);
                content.setAction(mes.getClassify());
                event.setMessage(content);
            }
            break;
            case 18:{
                event.setCode("game_push_winning_show_btn");
                content = new Gson().fromJson(mes.getData(), RoomContent.class);
                content.setAction(mes.getClassify());
                event.setMessage(content);
            }
            break;
        }
        if(event.getCode()!=null){
            EventProxy.post(event);
        }
    }

    /**
     * Always returns a WsMes. Android's JSONObject.getString turns numbers into text, so both "3"
     * and 3 parse. A missing "data" becomes "{}", so Gson yields an empty RoomContent rather than
     * null. Bad JSON, or a missing subject or classify, sets both fields to -1, which onMessage
     * logs. A non-numeric value makes parseInt throw NumberFormatException, which escapes to
     * onMessage's catch.
     */
    private WsMes parseWsMes(String s) {
        WsMes mes = new WsMes();
        try {
            JSONObject jsonObject = new JSONObject(s);
            mes.setSubject(Integer.parseInt(jsonObject.getString("subject")));
            mes.setClassify(Integer.parseInt(jsonObject.getString("classify")));
            try {
                mes.setData(jsonObject.getString("data"));
            } catch (Exception e) {
                mes.setData("{}");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mes.setSubject(-1);
            mes.setClassify(-1);
        }
        return mes;
    }


    /**
     * Handles TIM group messages by user action: 0 is a plain chat message, 3 a join and 4 a
     * leave. Any other action still posts an event, but without a code or message set.
     */
    private void dispatchRoomMessage(TIMMessageBean messageBean) {
        GameMessageEvent event = new GameMessageEvent();
        switch (messageBean.getUserAction()) {
            case 0:
                event.setCode("room_message");
                event.setMessage(new RoomContent(messageBean));
                break;
            case 3://用户进群
                event.setCode("game_join_group");
                event.setMessage(new RoomContent(messageBean));
                break;
            case 4: //退出群
                event.setCode("game_quit_group");
                event.setMessage(new RoomContent(messageBean));
                break;
            default://无法理解的消息
                break;
        }
        EventProxy.post(event);
    }

    public void leaveTimRoom(Context context, String payload) {
        TIMClientManager.getInstance(context.getApplicationContext()).leaveRoom(payload);
    }

    /**
     * Handles TIM messages that are not group messages. Action 0 gets a code only when the sender
     * id is -1, and actions 1000, 5 and 7 always get one. In every case the event is posted, set
     * or not.
     */
    private void dispatchAdminMessage(TIMMessageBean messageBean) {
        GameMessageEvent event = new GameMessageEvent();
        switch (messageBean.getUserAction()) {
            case 0:
                if (messageBean.getUserId() == -1) {
                    event.setCode("global_action_admin_msg");
                    event.setMessage(new RoomContent(messageBean));
                }//普通消息, 管理员发送.
                break;
            case 1000: //用户自定义消息.
                event.setCode("global_action_custom");
                event.setMessage(new RoomContent(messageBean));
                break;
            case 5:
                event.setCode("global_action_admin_msg");
                event.setMessage(new RoomContent(messageBean));
                break;
            case 7: {
                event.setCode("user_global_action_egg_result");
                event.setMessage(new RoomContent(messageBean));
            }
            break;
            default://无法理解的消息
                break;
        }
        EventProxy.post(event);
    }


    public void joinTimRoom(Context context, String payload) {
        TIMClientManager.getInstance(context.getApplicationContext()).joinRoom(this, payload);
    }

    @Override
    public void onTimReady() {

    }

    /**
     * Bad JSON, or an exception thrown while dispatching, is printed and swallowed, so one bad
     * message does not reach the TIM client.
     */
    @Override
    public void onTimMessage(String msgJson, boolean type) {
        try {
            Gson gson = new Gson();
            TIMMessageBean msg = gson.fromJson(msgJson, TIMMessageBean.class);
            //true 是群消息
            if (type) {
                dispatchRoomMessage(msg);
            } else {
                dispatchAdminMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTimError(int i) {
    }

    @Override
    public void onTimException(Throwable throwable) {
    }

    public void loadRoomMessages(Context context,String payload, TimOnloadRoomMessageListener onloadRoomMessageListener) {
        TIMClientManager.getInstance(context.getApplicationContext()).loadRoomMessages(payload,onloadRoomMessageListener);
    }

    public void loadRoomInfo(Context context, String payload, TimOnloadRoomInfoListener timOnloadRoomInfoListener) {
        TIMClientManager.getInstance(context.getApplicationContext()).loadRoomInfo(payload, timOnloadRoomInfoListener);
    }

    /**
     * Negative subjects other than -1 match no branch and are dropped without a log. Any exception
     * from parsing or dispatch is caught here.
     */
    @Override
    public void onMessage(String s) {
        try {
            //解析
            WsMes mes = parseWsMes(s);
            if (mes != null) {
                if (mes.getSubject() == 0) {
                    dispatchWsMessage(mes);
                } else if (mes.getSubject() > 0) {
                    dispatchGameEvent(mes);
                } else if (mes.getSubject() == -1) {//无法理解的消息
                    TLog.record("wSocket ImManager onNewMessage  解析出错");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any status other than CONNECTED, including CONNECTING if it is reported, takes the
     * disconnect branch. That branch stops the keep-alive and, unless closed is set, starts the
     * reconnect loop. On CONNECTED, the reconnect loop is disposed because it is no longer needed.
     */
    @Override
    public void onStatusChanged(WebSockClient.ConnectionStatus connectionStatus) {
        reconnectCount=0;
        if (connectionStatus.equals(WebSockClient.ConnectionStatus.CONNECTED)) {
            TLog.record("wSocket ImManager ws 已连接");
            EventProxy.post(new WsConnectChangeEvent("wsocket_connect"));
            startKeepAlive();
            if (reconnectTask != null) {
                reconnectTask.dispose();
                reconnectTask = null;
            }
        } else {
            TLog.record("wSocket ImManager ws 连接断开");
            EventProxy.post(new WsConnectChangeEvent("wsocket_disconnect"));
            //断开连接 连接保活终止
            if (keepAliveTask != null) {
                keepAliveTask.dispose();
                keepAliveTask = null;
            }
            if (!closed) {
                startReconnectTask();
            }
        }
    }

    /**
     * Locks on the singleton, like startReconnectTask, so disposing cannot interleave with that
     * method replacing the reconnect task.
     */
    private synchronized void cancelTasks() {
        if (keepAliveTask != null) {
            keepAliveTask.dispose();
            keepAliveTask = null;
        }
        if (reconnectTask != null) {
            reconnectTask.dispose();
            reconnectTask = null;
        }
    }


    /**
     * Static synchronized, so it locks ImManager.class rather than the instance. closed is set
     * first so that timer ticks already queued return early. The flag stays true until connect()
     * clears it. TIM and WebSocket are released even if the manager was never created.
     */
    public synchronized static void close(Context context) {
        closed = true;
        if (instance != null) {
            instance.cancelTasks();
        }
        TIMClientManager.getInstance(context.getApplicationContext()).release();
        WebSockClient.getInstance().release();
    }

}
