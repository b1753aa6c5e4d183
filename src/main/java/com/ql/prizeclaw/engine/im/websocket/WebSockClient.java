/*
 * Keeps one process-wide WebSocket connection over OkHttp and hands its traffic to a single
 * ServerListener. connect builds the request from AppControlManager's URL and host, opens the
 * socket and creates two Handlers on the calling thread's Looper. The OkHttp callbacks in
 * SocketListener then post text frames to messageHandler and status changes to statusHandler, so
 * the listener runs on that thread rather than on OkHttp's. The status field, socket and listener
 * are shared between those callbacks and the public methods, most of which lock on the class
 * object.
 */
package com.ql.prizeclaw.engine.im.websocket;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.manager.AppControlManager;

import java.net.Proxy;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSockClient {

    /**
     * Created lazily by getInstance and shared by the whole process.
     */
    private static WebSockClient instance;
    private Handler messageHandler;
    private Handler statusHandler;
    private WebSocket socket;
    /**
     * Last state written by connect or SocketListener; after a failure it reads DISCONNECTED even
     * though the listener is told ON_FAILURE.
     */
    private ConnectionStatus status;

    /**
     * Both handlers check this before each call, so clearing it in release silences any message
     * still being delivered.
     */
    private ServerListener serverListener;

    private final String logTag = "wSocket";
    private OkHttpClient httpClient;


    private WebSockClient() {
        httpClient = getOkHttpClient();
    }

    /**
     * 初始化OkHttpClient
     */
    public OkHttpClient getOkHttpClient() {
        // Double-checked under the class lock so concurrent callers end up sharing one client.
        if (httpClient == null) {
            synchronized (WebSockClient.class) {
                if (httpClient == null) {
                    // retryOnConnectionFailure lets OkHttp retry a failed connection attempt
                    // itself before reporting failure.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .retryOnConnectionFailure(true);

                    // On the normal channel the client ignores any system proxy and connects
                    // directly.
                    if (AppControlManager.isNormalChannel()) {
                        builder.proxy(Proxy.NO_PROXY);
                    }
                    httpClient = builder.build();
                }
            }
        }
        return httpClient;
    }

    public ConnectionStatus getStatus() {
        return status;
    }

    public static WebSockClient getInstance() {
        if (instance == null) {
            synchronized (WebSockClient.class) {
                if (instance == null) {
                    instance = new WebSockClient();
                }
            }
        }

        return instance;
    }

    /**
     * Takes both the instance lock and the class lock, so cancelling cannot interleave with
     * connect replacing the socket or sendMessage using it.
     */
    public synchronized void cancelSocket() {
        synchronized (WebSockClient.class) {
            if (socket != null) {
                socket.cancel();
            }
        }
    }

    public void setStatus(ConnectionStatus status) {
        this.status = status;
    }

    /**
     * 获取websocket连接
     */
    public void connect(final ServerListener serverListener) {
        TLog.debug("connect>> ： " + AppControlManager.getWebsocketUrl());
        synchronized (WebSockClient.class) {
            try {
                // With an empty URL nothing changes: status, socket, listener and handlers keep
                // their previous values.
                if (!TextUtils.isEmpty(AppControlManager.getWebsocketUrl())) {
                    Log.e(logTag, System.currentTimeMillis() + "  connect  当前线程 ： " + Thread.currentThread().getId());
                    status = ConnectionStatus.CONNECTING;
                    Request request = new Request.Builder()
                            .addHeader("Connection", "Upgrade")
                            .addHeader("Origin", AppControlManager.getWebsocketHost())
                            .url(AppControlManager.getWebsocketUrl())
                            .build();
                    OkHttpClient okClient = getOkHttpClient();
                    // newWebSocket returns at once and connects in the background; the outcome
                    // arrives through SocketListener.
                    socket = okClient.newWebSocket(request, new SocketListener());
                    this.serverListener = serverListener;

                    // Handler(Callback) binds to the current thread's Looper, so connect must run
                    // on a Looper thread such as the main thread, otherwise the constructor throws
                    // and the catch below only logs it; each connect replaces both handlers.
                    messageHandler = new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            if (WebSockClient.this.serverListener != null) {
                                WebSockClient.this.serverListener.onMessage((String) msg.obj);
                            }
                            return true;
                        }
                    });

                    statusHandler = new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            if (WebSockClient.this.serverListener != null) {
                                WebSockClient.this.serverListener.onStatusChanged((ConnectionStatus) msg.obj);
                            }
                            return true;
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(logTag, System.currentTimeMillis() + "  connect  错误信息 ： " + e.getMessage());
            }
        }
    }

    /**
     * 发送消息
     */
    public void sendMessage(String message) {
        // Text is dropped silently when no socket exists yet; OkHttp's send only queues the frame.
        synchronized (WebSockClient.class) {
            if (socket != null) {
                socket.send(message);
            }
        }
    }

    /**
     * Requires an earlier connect, since both handlers are used without a null check; emptying
     * their queues and dropping the listener keeps any pending message or status from reaching the
     * caller.
     */
    public void release() {
        if (socket != null) {
            socket.cancel();
        }
        messageHandler.removeCallbacksAndMessages(null);
        statusHandler.removeCallbacksAndMessages(null);
        this.serverListener = null;
    }

    public interface ServerListener {
        void onStatusChanged(ConnectionStatus serverStatus);

        void onMessage(String message);
    }

    private class SocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            TLog.debug(Thread.currentThread().getId() + "  onOpen: " + response.message() + " : " + response.code());
            // Posted through statusHandler so onStatusChanged runs on the Looper thread, not on
            // OkHttp's reader thread.
            Message message = statusHandler.obtainMessage(0, ConnectionStatus.CONNECTED);
            statusHandler.sendMessage(message);
            status = ConnectionStatus.CONNECTED;
        }


        @Override
        public void onMessage(WebSocket webSocket, String text) {
            TLog.e("\n\n\nonMessage： \n" + text + "\n\n\n.");
            Message message = messageHandler.obtainMessage(0, text);
            messageHandler.sendMessage(message);
        }

        // connection closed
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            TLog.debug(Thread.currentThread().getId() + "  onClosed: ");
            status = ConnectionStatus.DISCONNECTED;
            Message message = statusHandler.obtainMessage(0, ConnectionStatus.DISCONNECTED);
            statusHandler.sendMessage(message);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            TLog.debug(Thread.currentThread().getId() + "  onFailure: " + t.getMessage() + "  : " + (response != null ? response.code() : "-1"));
            status = ConnectionStatus.DISCONNECTED;
            // The listener receives ON_FAILURE while the field becomes DISCONNECTED; cancelSocket
            // then discards the failed socket.
            Message message = statusHandler.obtainMessage(0, ConnectionStatus.ON_FAILURE);
            statusHandler.sendMessage(message);
            cancelSocket();
        }
    }

    /**
     * Within this class ON_FAILURE is only sent to the listener and is never stored in status.
     */
    public enum ConnectionStatus {
        DISCONNECTED, CONNECTING, CONNECTED, ON_FAILURE
    }
}
