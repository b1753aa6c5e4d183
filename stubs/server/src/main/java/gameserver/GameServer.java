package gameserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the game's own server, which can't be had here: a small in-memory HTTP and websocket
 * server on a localhost port. It answers the endpoints the app's jobs call in the app's envelope
 * {"c":0,"d":...,"err":{"msg":...}}, from state that the requests change. The endpoints live in the
 * *Routes classes beside it; a request that needs a session and has no valid ssid gets c = -2005.
 * Start it alone with {@link #main}; tests start it in-process.
 */
public class GameServer extends Dispatcher {

    /** Answers one endpoint; the returned object becomes the envelope's d. */
    public interface Route {
        Object handle(Call call) throws Failure;
    }

    /** A refused request: its code and message go into the envelope. */
    public static class Failure extends Exception {
        final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One account, made by a login. */
    public static class User {
        public int uid;
        public String ssid;
        public String nickname;
        public String avatar = "";
        public String phone = "";
        public String password = "";
        public int gold;
        /** Per-area state that the routes keep for this user. */
        public final Map<String, Object> data = new ConcurrentHashMap<>();
    }

    /** One request, with the query and form fields merged. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final GameServer server;
        public final String body;

        Call(String method, String path, Map<String, String> params, String body, GameServer server) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.server = server;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int otherwise) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? otherwise : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** The field, refused with the given message when it is missing or empty. */
        public String required(String name, String msg) throws Failure {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) {
                throw new Failure(-1, msg);
            }
            return v;
        }

        /** The session's user; no valid ssid gets -2005 (session expired). */
        public User user() throws Failure {
            User user = server.usersBySsid.get(String.valueOf(params.get("ssid")));
            if (user == null) {
                throw new Failure(-2005, "登录已过期，请重新登录");
            }
            return user;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final MockWebServer web = new MockWebServer();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    public final Map<String, User> usersBySsid = new ConcurrentHashMap<>();
    public final List<User> users = new CopyOnWriteArrayList<>();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private final AtomicInteger ids = new AtomicInteger(10000);
    /** Whether the version config puts the app in review mode (is_review == 2). */
    public volatile boolean reviewMode = Boolean.getBoolean("server.review");
    /** The paths asked for, in order: tests read what the app called. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /** The same requests' URLs with their query (e.g. a list's classify). */
    public final List<HttpUrl> urls = new CopyOnWriteArrayList<>();

    public GameServer() {
        AccountRoutes.register(this);
        UserRoutes.register(this);
        ConfigRoutes.register(this);
        AddressRoutes.register(this);
        StoreRoutes.register(this);
        PayRoutes.register(this);
        PusherRoutes.register(this);
        RoomRoutes.register(this);
        HomeRoutes.register(this);
        CatcherRoutes.register(this);
        GameRoutes.register(this);
        BallRoutes.register(this);
        HalloweenRoutes.register(this);
        WithdrawRoutes.register(this);
        BagRoutes.register(this);
        MessageRoutes.register(this);
        ReviewRoutes.register(this);
        EarlierRoutes.register(this);
        OldLineRoutes.register(this);
        SocialRoutes.register(this);
    }

    /** Serves path (no leading slash, e.g. "users/info") with route. */
    public void on(String path, Route route) {
        routes.put(path, route);
    }

    public int nextId() {
        return ids.incrementAndGet();
    }

    /** Makes a user with a fresh ssid and the starting coins. */
    public User newUser(String nickname) {
        User user = new User();
        user.uid = nextId();
        user.ssid = UUID.randomUUID().toString().replace("-", "");
        user.nickname = nickname;
        user.gold = 100;
        users.add(user);
        usersBySsid.put(user.ssid, user);
        SocialRoutes.newUser(this, user);
        return user;
    }

    public GameServer start(int port) throws IOException {
        web.setDispatcher(this);
        web.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
    }

    public int port() {
        return web.getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String websocketUrl() {
        return "ws://127.0.0.1:" + port() + "/ws/chatsocket";
    }

    public void stop() throws IOException {
        for (WebSocket socket : sockets) {
            socket.close(1000, "bye");
        }
        web.shutdown();
    }

    /** True when no request is being answered. */
    public boolean idle() {
        return inFlight.get() == 0;
    }

    /** Sends a websocket message {"subject":..,"classify":..,"data":"<json>"} to every open socket. */
    public void broadcast(int subject, int classify, Object data) {
        Map<String, Object> mes = new LinkedHashMap<>();
        mes.put("subject", String.valueOf(subject));
        mes.put("classify", String.valueOf(classify));
        mes.put("data", data instanceof String ? data : GSON.toJson(data));
        String text = GSON.toJson(mes);
        for (WebSocket socket : sockets) {
            socket.send(text);
        }
    }

    /**
     * The IM service, which the game's server reaches by the IM's server API: sends a text message
     * to an IM group, delivered to the group's members. The server alone has no IM; where the app
     * runs in the same process (the tests and the start runner) its in-process IM is set here.
     */
    public volatile java.util.function.BiConsumer<String, String> imGroupMessage = (group, text) -> { };

    public int openSockets() {
        return sockets.size();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        inFlight.incrementAndGet();
        try {
            HttpUrl url = request.getRequestUrl();
            String path = url.encodedPath().replaceAll("^/+", "");
            calls.add(path);
            urls.add(url);
            if (path.startsWith("ws/")) {
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        sockets.add(webSocket);
                    }

                    @Override
                    public void onClosing(WebSocket webSocket, int code, String reason) {
                        sockets.remove(webSocket);
                        webSocket.close(1000, null);
                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        sockets.remove(webSocket);
                    }
                });
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (String name : url.queryParameterNames()) {
                params.put(name, url.queryParameter(name));
            }
            String body = request.getBody().readUtf8();
            String type = request.getHeader("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(form(body));
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            Map<String, Object> err = new LinkedHashMap<>();
            Route route = routes.get(path);
            try {
                if (route == null) {
                    throw new Failure(-404, "unknown path " + path);
                }
                Object d = route.handle(new Call(request.getMethod(), path, params, body, this));
                if (d instanceof MockResponse) {
                    return (MockResponse) d; // a web page or file, sent as it is, not in the envelope
                }
                envelope.put("c", 0);
                envelope.put("d", d);
                err.put("msg", "");
            } catch (Failure f) {
                envelope.put("c", f.code);
                envelope.put("d", null);
                err.put("msg", f.getMessage());
            }
            envelope.put("err", err);
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(GSON.toJson(envelope));
        } finally {
            inFlight.decrementAndGet();
        }
    }

    static Map<String, String> form(String body) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            try {
                out.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    /** A list payload as the app reads it: {"olist":[...]}. */
    public static Map<String, Object> olist(List<?> items) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("olist", new ArrayList<>(items));
        return d;
    }

    /** Starts the server alone: java gameserver.GameServer [port] (default 8090). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        GameServer server = new GameServer().start(port);
        System.out.println("game server stand-in at " + server.baseUrl() + " (websocket " + server.websocketUrl() + ")");
        Thread.currentThread().join();
    }
}
