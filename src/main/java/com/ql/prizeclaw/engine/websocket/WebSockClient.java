/*
 * Keeps one process-wide OkHttp WebSocket connection and relays its events to a single
 * ServerListener. connect opens the socket and builds two Handlers on the calling thread's Looper.
 * The inner SocketListener receives the OkHttp callbacks and posts text frames to messageHandler
 * and status changes to statusHandler, so listener code runs on that Looper thread. connect, send,
 * cancel and release all lock on the class object. The status field is written both by connect and
 * by the socket callbacks, and release empties every field so the next getInstance builds a fresh
 * client.
 */
package com.ql.prizeclaw.engine.websocket;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ql.prizeclaw.commen.constant.AppCtrolConst;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSockClient {

    /**
     * Shared instance; null until the first getInstance call, and null again after release.
     */
    private static WebSockClient instance;
    /**
     * Built lazily by getClient and reused for every connect until release clears it.
     */
    private OkHttpClient client;
    private WebSocket socket;
    /**
     * Both handlers read this field when a message is handled, so replacing or clearing it changes
     * where already-posted messages go.
     */
    private ServerListener listener;

    /**
     * Created in connect; each message carries what 0, with the text or the status in obj.
     */
    private Handler messageHandler;
    private Handler statusHandler;

    /**
     * Null until connect runs and again after release; onFailure stores DISCONNECTED here, not
     * ON_FAILURE.
     */
    private ConnectionStatus status;

    private WebSockClient() {
        client = getClient();
    }

    /**
     * Builds the client on first use with retryOnConnectionFailure(true) and returns the same one
     * afterwards; once release has set it to null, the next call builds a new one.
     */
    public OkHttpClient getClient() {
        if (client == null) {
            synchronized (WebSockClient.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .retryOnConnectionFailure(true)
                            .build();
                }
            }
        }

        return client;
    }

    /**
     * Double-checked creation under the class lock, the same lock the other public methods use.
     */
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
     * Set current server connection status
     */
    public void setStatus(ConnectionStatus status) {
        this.status = status;
    }

    /**
     * Get current server connection status
     */
    public ConnectionStatus getStatus() {
        return status;
    }

    /**
     * Must run on a thread with a Looper, because the handlers bind to the calling thread. Without
     * one, the Handler constructor throws and the catch only logs it. The socket requested just
     * before then has no handlers, so its events reach no listener.
     */
    public void connect(ServerListener listener) {

        synchronized (WebSockClient.class) {
            Log.e("wSocket", System.currentTimeMillis() + "  connect  当前线程 ： " + Thread.currentThread().getId());
            try {
                // Set before the request, so getStatus reports CONNECTING while OkHttp completes
                // the handshake asynchronously.
                status = ConnectionStatus.CONNECTING;
                Request request = AppCtrolConst.isTestEnv ? new Request.Builder()
                        .addHeader("Connection", "Upgrade")
                        .addHeader("Origin", "http://websocket.sample-host.example")
                        .url("wss://websocket.sample-host.example/ws/chatsocket")
                        .build() : new Request.Builder()
                        .addHeader("Connection", "Upgrade")
                        .addHeader("Origin", "http://websocket.sample-host.example")
                        .url("wss://websocket.sample-host.example/ws/chatsocket")
                        .build();
                // newWebSocket returns at once; the outcome arrives later through SocketListener.
                socket = getClient().newWebSocket(request, new SocketListener());
                this.listener = listener;

                // The lambda looks up the listener field when the message is handled, not when it
                // is posted.
                messageHandler = new Handler(msg -> {
                    if (WebSockClient.this.listener != null) {
                        WebSockClient.this.listener.onMessage((String) msg.obj);
                    }
                    return true;
                });

                statusHandler = new Handler(msg -> {
                    if (WebSockClient.this.listener != null) {
                        WebSockClient.this.listener.onStatusChanged((ConnectionStatus) msg.obj);
                    }
                    return true;
                });

            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                Log.e("wSocket", System.currentTimeMillis() + "  connect  错误信息 ： " + e.getMessage());
            }
        }
    }

    /**
     * Send a message to server
     *
     * @param message the message you want to sned
     */
    public void send(String message) {
        // Does nothing until connect has set a socket.
        synchronized (WebSockClient.class) {
            if (socket != null) {
                socket.send(message);
            }
        }
    }

    /**
     * Close the web socket connection.
     */
    public void cancel() {
        synchronized (WebSockClient.class) {
            if (socket != null) {
                // Leaves the socket field, the handlers and the listener as they are; release is
                // the call that clears them.
                socket.cancel();
            }
        }
    }

    /**
     * Runs under the class lock, like connect, send and cancel.
     * It also clears the singleton, so references held elsewhere keep the released object.
     */
    public void release() {
        synchronized (WebSockClient.class) {
            if (messageHandler != null) {
                // Drops any status or text messages still queued, so nothing queued before release
                // reaches the listener.
                messageHandler.removeCallbacksAndMessages(null);
                messageHandler = null;
            }

            if (statusHandler != null) {
                statusHandler.removeCallbacksAndMessages(null);
                statusHandler = null;
            }

            if (socket != null) {
                socket.cancel();
                socket = null;
            }

            client = null;
            listener = null;
            status = null;
            instance = null;
        }
    }

    /**
     * OkHttp calls these methods on its own threads. They touch only the handlers and the status
     * field, and leave delivery to the Looper thread.
     */
    private class SocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Log.d("wSocket", Thread.currentThread().getId() + "  onOpen: " + response.message() + " : " + response.code());
            if (statusHandler != null) {
                // The message is posted before the status field changes, so a listener that calls
                // getStatus at once may still see CONNECTING.
                Message m = statusHandler.obtainMessage(0, ConnectionStatus.CONNECTED);
                statusHandler.sendMessage(m);
            }

            status = ConnectionStatus.CONNECTED;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Copied to a local, so release nulling the field between the check and the send
            // cannot cause a null dereference.
            Handler handler = messageHandler;
            if (handler != null) {
                Message m = handler.obtainMessage(0, text);
                handler.sendMessage(m);
            }
        }

        // Connection close callback
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Log.e("wSocket", Thread.currentThread().getId() + "  onClosed: ");
            // On a normal close, the field and the listener both get DISCONNECTED.
            status = ConnectionStatus.DISCONNECTED;

            if (statusHandler != null) {
                Message m = statusHandler.obtainMessage(0, ConnectionStatus.DISCONNECTED);
                statusHandler.sendMessage(m);
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            Log.e("wSocket", Thread.currentThread().getId() + "  onFailure: " + t.getMessage() + "  : " + (response == null ? "-1" : response.code()));
            // The field and the listener differ here: getStatus returns DISCONNECTED, while
            // onStatusChanged receives ON_FAILURE.
            status = ConnectionStatus.DISCONNECTED;

            if (statusHandler != null) {
                Message m = statusHandler.obtainMessage(0, ConnectionStatus.ON_FAILURE);
                statusHandler.sendMessage(m);
            }
            // Cancels the socket that failed, not the current socket field.
            webSocket.cancel();
        }
    }

    /**
     * onFailure posts ON_FAILURE to listeners; this class stores it only if a caller passes it to
     * setStatus.
     */
    public enum ConnectionStatus {
        DISCONNECTED, CONNECTING, CONNECTED, ON_FAILURE
    }

    /**
     * Both methods are called on the Looper thread that ran connect.
     */
    public interface ServerListener {
        void onStatusChanged(ConnectionStatus status);

        void onMessage(String message);

    }

}
