/*
 * Links the app to a game server over a WebSocket and to IM group chat through TIMClientManager,
 * turning both streams into EventBus events. joinRoom and leaveRoom send entry and exit commands
 * on the socket and join or quit the room's IM group. Socket text is parsed into subject, classify
 * and data, then dispatched to the room or game handler; IM text arrives through onImMessage as a
 * JSON bean. Connection status changes drive two timers, a 30 s keep-alive while connected and a 3
 * s reconnect loop otherwise, and the static paused flag set by pause makes both skip their ticks
 * until connect clears it.
 */
package com.ql.prizeclaw.engine.manager;

import android.content.Context;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.commen.event.PlayerMessageEvent;
import com.ql.prizeclaw.commen.event.WsConnectChangeEvent;
import com.ql.prizeclaw.commen.utils.NetUtil;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.engine.im.TIMClientManager;
import com.ql.prizeclaw.engine.websocket.WebSockClient;
import com.ql.prizeclaw.model.bean.IMCommand;
import com.ql.prizeclaw.model.bean.SMes;
import com.ql.prizeclaw.model.bean.WsMes;
import com.ql.prizeclaw.model.entiy.RoomContent;
import com.ql.prizeclaw.model.entiy.TIMMessageBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ImManager implements TimListener, WebSockClient.ServerListener {
    private static ImManager instance;
    /**
     * Counts reconnect-task ticks that find the socket connected; every status change resets it to
     * 0.
     */
    private int reconnectCount;
    /**
     * 30-second empty-frame timer, started when the socket reports CONNECTED and disposed on any
     * other status.
     */
    private Disposable keepAliveTask;
    /**
     * 3-second reconnect timer, started on any status other than CONNECTED and stopped on
     * CONNECTED or by itself.
     */
    private Disposable reconnectTask;
    /**
     * Static so the static pause can set it; while true, both timers skip their ticks, and only
     * connect clears it.
     */
    private static boolean paused;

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

    /**
     * Tells the server about entry to busId over the socket, then joins the room's IM group, whose
     * enterGroup sends the join notice.
     */
    public void joinRoom(int busId, String groupId) {
        IMCommand command = new IMCommand();
        command.setAction("entry");
        command.setBusid(busId);
        Gson gson = new Gson();
        String action = gson.toJson(command);
        WebSockClient.getInstance().send(action);
        TIMClientManager.getInstance(BaseApplication.getApplicationContext()).joinGroup(groupId);
    }

    /**
     * Mirror of joinRoom: sends the exit command, then quits the group, with a leave notice when
     * it is the current conversation.
     */
    public void leaveRoom(int busId, String groupId) {
        IMCommand command = new IMCommand();
        command.setAction("exit");
        command.setBusid(busId);
        Gson gson = new Gson();
        String action = gson.toJson(command);
        WebSockClient.getInstance().send(action);
        TIMClientManager.getInstance(BaseApplication.getApplicationContext()).quitGroup(groupId);
    }

    /**
     * Routes subject-0 messages by classify: 1 parses data as SMes into a player event, and 2 and
     * 3 into a main event, each tagged with classify as its action; 4 posts the same bare code to
     * both the main and player pages. Any other classify posts nothing.
     */
    private void handleRoomMessage(WsMes wsMes) {
        switch (wsMes.getClassify()) {
            case 1:
            {
                PlayerMessageEvent msg = new PlayerMessageEvent();
                msg.setCode(2516);
                RoomContent content = new RoomContent(new Gson().fromJson(wsMes.getData(), SMes.class));
                content.setAction(wsMes.getClassify());
                msg.setMessage(content);
                EventBus.getDefault().post(msg);
            }
            break;
            case 2:
            case 3:
            {
                MainMessageEvent msg = new MainMessageEvent();
                msg.setCode(2513);
                RoomContent content = new RoomContent(new Gson().fromJson(wsMes.getData(), SMes.class));
                content.setAction(wsMes.getClassify());
                msg.setMessageBean(content);
                EventBus.getDefault().post(msg);
            }
            break;
            case 4: // 通知首页和观看页
            {
                MainMessageEvent mainMsg = new MainMessageEvent();
                mainMsg.setCode(2515);
                EventBus.getDefault().post(mainMsg);

                PlayerMessageEvent playerMsg = new PlayerMessageEvent();
                playerMsg.setCode(2515);
                EventBus.getDefault().post(playerMsg);
            }
        }
    }

    /**
     * Builds one player event for any positive subject: classify 2 and 3 set their codes and
     * parsed content, and any other classify still posts the event with neither code nor content
     * set.
     */
    private void handleGameMessage(WsMes wsMes) {
        PlayerMessageEvent msg = new PlayerMessageEvent();
        switch (wsMes.getClassify()) {
            case 2:
            {
                msg.setCode(2502);
                RoomContent content = new RoomContent(new Gson().fromJson(wsMes.getData(), SMes.class));
                content.setAction(wsMes.getClassify());
                msg.setMessage(content);
            }
            break;
            case 3:
            {
                msg.setCode(2503);
                RoomContent content = new RoomContent(new Gson().fromJson(wsMes.getData(), SMes.class));
                content.setAction(wsMes.getClassify());
                msg.setMessage(content);
            }
            break;
        }
        EventBus.getDefault().post(msg);
    }

    /**
     * Reads subject and classify as strings and parses them to int, and copies data as a string,
     * defaulting to {} when it is absent. A JSON error marks subject and classify -1, which
     * onMessage logs as a parse failure; a non-numeric value throws NumberFormatException, which
     * escapes to onMessage's catch. For example {"subject":"0","classify":"4"} gives subject 0,
     * classify 4 and data {}.
     */
    private WsMes parseWsMes(String text) {
        WsMes wmes = new WsMes();
        try {
            JSONObject todo = new JSONObject(text);
            wmes.setSubject(Integer.parseInt(todo.getString("subject")));
            wmes.setClassify(Integer.parseInt(todo.getString("classify")));
            try {
                wmes.setData(todo.getString("data"));
            } catch (Exception e) {
                wmes.setData("{}");
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            wmes.setSubject(-1);
            wmes.setClassify(-1);
        }
        return wmes;
    }

    /**
     * Parses the text as a TIMMessageBean; room messages go to handleImMessage and global-group
     * messages to handleImCommand.
     */
    @Override
    public void onImMessage(String s, boolean isRoom) {
        TIMMessageBean messageBean = new Gson().fromJson(s, TIMMessageBean.class);
        if (isRoom)
            handleImMessage(messageBean);
        else
            handleImCommand(messageBean);
    }

    /**
     * Maps userAction 0, 3 and 4 (chat, plus the join and leave notices TIMClientManager sends) to
     * player-event codes with the bean as content; any other action still posts the event without
     * a code.
     */
    private void handleImMessage(TIMMessageBean timMessageBean) {
        PlayerMessageEvent msg = new PlayerMessageEvent();
        switch (timMessageBean.getUserAction()) {
            case 0:
                msg.setCode(2501);
                msg.setMessage(new RoomContent(timMessageBean));
                break;
            case 3:
                msg.setCode(2504);
                msg.setMessage(new RoomContent(timMessageBean));
                break;
            case 4:
                msg.setCode(2505);
                msg.setMessage(new RoomContent(timMessageBean));
                break;
        }
        EventBus.getDefault().post(msg);
    }

    /**
     * Logs in to IM with this object as the listener; the application context is passed, though
     * only the first getInstance call's context is used.
     */
    public void registerImListener(Context context) {
        TIMClientManager.getInstance(context.getApplicationContext()).login(this);
    }

    public void logout(){
        TIMClientManager.getInstance(BaseApplication.getApplicationContext()).logout();
    }

    public void sendImMessage(Context content, String message) {
        TIMClientManager.getInstance(content.getApplicationContext()).sendMessage(message);
    }

    @Override
    public void onImReady() {

    }

    @Override
    public void onImError(int errCode) {

    }

    @Override
    public void onImException(Throwable e) {

    }

    private void handleImCommand(TIMMessageBean timMessageBean) {

    }

    /**
     * Replaces any earlier keep-alive so one runs at a time; the first empty frame goes out 30 s
     * after start.
     */
    private void startKeepAlive() {
        Log.v("wSocket", "start ws keep alive task。");
        if (keepAliveTask != null) {
            keepAliveTask.dispose();
            keepAliveTask = null;
        }
        keepAliveTask = Observable
                .interval(30, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (paused) {
                            return;
                        }
                        TLog.info("wSocket", " ws send a empty  to server");
                        WebSockClient.getInstance().send("");
                    }
                });
    }

    /**
     * Replaces any earlier task, then checks every 3 s on the main thread: while paused nothing
     * happens, when the status is neither CONNECTING nor CONNECTED it reconnects if the network is
     * up, and while CONNECTED it counts ticks. From reconnectCount 0, connected ticks raise it to
     * 6, and the seventh finds it above 5 and disposes the task, about 21 s in. CONNECTING ticks
     * do nothing.
     */
    public synchronized void startReconnectTask() {
        try {
            if (reconnectTask != null) {
                reconnectTask.dispose();
                reconnectTask = null;
            }
            reconnectTask = Observable.interval(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if (paused) {
                        return;
                    }
                    if (ImManager.getInstance().getConnectionStatus() != WebSockClient.ConnectionStatus.CONNECTING
                            && ImManager.getInstance().getConnectionStatus() != WebSockClient.ConnectionStatus.CONNECTED) {
                        if (NetUtil.isNetworkAvailable(BaseApplication.getApplicationContext())) {
                            reconnect();
                        } else {
                            Log.e("wSocket", System.currentTimeMillis() + "  reConnetTask  网络不可用 ");
                        }

                    } else if (ImManager.getInstance().getConnectionStatus() == WebSockClient.ConnectionStatus.CONNECTED) {
                        Log.e("wSocket", System.currentTimeMillis() + "  reConnetTask  连接中... ");
                        if (reconnectCount > 5) {
                            if (reconnectTask != null) {
                                reconnectTask.dispose();
                                reconnectTask = null;
                            }
                        }
                        reconnectCount++;
                    }

                }
            });
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Clearing paused before connecting is what lets both timers act again after pause; reconnect
     * leaves the flag alone.
     */
    public void connect() {
        paused = false;
        TLog.info(" wSocket prepare  connet...");
        WebSockClient.getInstance().connect(this);
    }

    public void reconnect() {
        TLog.info(" wSocket prepare  connet...");
        WebSockClient.getInstance().connect(this);
    }

    /**
     * Connects only when the socket is neither connected nor connecting, so repeated calls start
     * at most one connect while the status reflects it.
     */
    public void ensureConnected() {
        if (getInstance().getConnectionStatus() != WebSockClient.ConnectionStatus.CONNECTED
                && getInstance().getConnectionStatus() != WebSockClient.ConnectionStatus.CONNECTING) {
            getInstance().connect();
        }
    }

    public void disconnect() {
        WebSockClient.getInstance().cancel();
    }

    public WebSockClient.ConnectionStatus getConnectionStatus() {
        return WebSockClient.getInstance().getStatus();
    }

    /**
     * Subject 0 goes to the room handler and any positive subject to the game handler, -1 is
     * logged, and other negative values are dropped. Exceptions from parsing or handling, bad
     * numbers included, are printed and swallowed.
     */
    @Override
    public void onMessage(String text) {
        try {
            WsMes wsMes = parseWsMes(text);
            if (wsMes != null) {
                if (wsMes.getSubject() == 0) {
                    handleRoomMessage(wsMes);
                } else if (wsMes.getSubject() > 0) {
                    handleGameMessage(wsMes);
                } else if (wsMes.getSubject() == -1) {
                    TLog.log("wSocket ImManager onNewMessage  解析出错");
                }
            }
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * Each change resets reconnectCount. CONNECTED posts 1004, starts keep-alive and stops the
     * reconnect task; any other status, CONNECTING included, posts 1005, stops keep-alive and
     * restarts the reconnect task.
     */
    @Override
    public void onStatusChanged(WebSockClient.ConnectionStatus connectionStatus) {
        reconnectCount = 0;
        if (connectionStatus.equals(WebSockClient.ConnectionStatus.CONNECTED)) {
            TLog.log("wSocket ImManager ws 已连接");
            EventBus.getDefault().post(new WsConnectChangeEvent(1004));
            startKeepAlive();
            if (reconnectTask != null) {
                reconnectTask.dispose();
                reconnectTask = null;
            }
        } else {
            TLog.log("wSocket ImManager ws 连接断开");
            EventBus.getDefault().post(new WsConnectChangeEvent(1005));
            if (keepAliveTask != null) {
                keepAliveTask.dispose();
                keepAliveTask = null;
            }
            startReconnectTask();
        }
    }

    /**
     * Sets paused so running timers skip their work, resets IM state (login retry timer and
     * conversation) and releases the socket; pause itself disposes neither timer, and connect lets
     * them act again.
     */
    public synchronized static void pause(Context context) {
        paused = true;
        TIMClientManager.getInstance(context.getApplicationContext()).reset();
        WebSockClient.getInstance().release();
    }
}
