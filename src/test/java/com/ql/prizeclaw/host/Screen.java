package com.ql.prizeclaw.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import gameserver.GameServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Does the host's part for the app under Robolectric: starts screens, follows the screens they start,
 * takes steps (click, type, back) and prints what is shown.
 */
public class Screen {

    /** The game server stand-in, one per test class loader, on a free localhost port. */
    private static GameServer server;

    /** Starts the server stand-in (once) and points the app's settings at it. */
    public static GameServer server() {
        try {
            if (server == null) {
                server = new GameServer().start(0);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("config_vsersion_file", 0).edit()
                .putString("api_base_url", server.baseUrl())
                .putString("websocket_domain", server.websocketUrl()).commit();
        return server;
    }

    /** Background (RxJava) tasks running now: a request to the server runs inside one. */
    private static final java.util.concurrent.atomic.AtomicInteger background = new java.util.concurrent.atomic.AtomicInteger();

    public Screen() {
        server();
        // Each test is a fresh app start: screens left open by earlier tests stay registered on the
        // static default EventBus and in the app's static screen lists, and would answer this
        // test's events too (e.g. use its one-time WeChat code) or be finished with it (their old
        // application is gone), so the bus and the lists start empty.
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field screens = com.ql.prizeclaw.commen.manager.ActivityManagerUtils.class.getDeclaredField("instance");
            screens.setAccessible(true);
            screens.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.ql.prizeclaw.manager.ActivityManagerUtils.getInstance().getActivityStack().clear();
        io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(task -> () -> {
            background.incrementAndGet();
            try {
                task.run();
            } finally {
                background.decrementAndGet();
            }
        });
    }

    /**
     * A user made on the server stand-in, with the session stored where the app's login stores it
     * (the ssid, and the shell's login entry), for jobs that start signed in.
     */
    public GameServer.User signIn() {
        GameServer.User user = server.newUser("玩家" + server.users.size());
        com.ql.prizeclaw.model.entiy.LoginUserInfo login = new com.ql.prizeclaw.model.entiy.LoginUserInfo();
        login.setSsid(user.ssid);
        login.getUser_info().setNickname(user.nickname);
        new com.ql.prizeclaw.catchmodule.model.UserModelImpl().saveLoginUser(login);
        com.ql.prizeclaw.manager.AcountManager.saveSsid(user.ssid);
        return user;
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The component of the last started screen that is not built, if any. */
    public String notBuilt;

    /** Starts a declared screen, as the host does for the launcher, a notification or a link. */
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            stack.add(controller);
            settle();
            return follow();
        } catch (ClassNotFoundException e) {
            notBuilt = intent.getComponent().getClassName();
            return current();
        }
    }

    public Activity start(String className) {
        return start(new Intent().setComponent(new ComponentName("com.ql.prizeclaw", className)));
    }

    /** Follows each screen that the current one started, finished screens dropped. */
    public Activity follow() {
        Activity top = current();
        while (top != null) {
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            drop();
            top = start(next);
            if (notBuilt != null) {
                break;
            }
        }
        drop();
        return current();
    }

    private void drop() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                if (i > 0) {
                    returnResult(stack.get(i - 1).get(), stack.get(i).get());
                }
                stack.remove(i).destroy();
            }
        }
    }

    /** Hands a finished screen's result to the screen below it, when that one started it for a result. */
    private static void returnResult(Activity parent, Activity done) {
        try {
            shadowOf(parent).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started with startActivity: there is no result to hand back
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main thread until the app's requests to the server stand-in are answered. */
    public void settle() {
        long end = System.currentTimeMillis() + 5000;
        int calls = -1;
        int quiet = 0;
        while (quiet < 4 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            boolean same = calls == server.calls.size() && server.idle() && background.get() == 0;
            calls = server.calls.size();
            quiet = same ? quiet + 1 : 0;
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
        Activity top = current();
        if (top != null) {
            View root = top.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

    public View find(String idName) {
        Activity top = current();
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            return dialog.findViewById(id);
        }
        return top.findViewById(id);
    }

    /** Takes one step: click:ID, item:ID:POS, type:ID:TEXT, back, start:CLASS[:key=value,...], wait:SECONDS. */
    public void step(String step) {
        notBuilt = null;
        String[] p = step.split(":", 3);
        switch (p[0]) {
            case "click":
                find(p[1]).performClick();
                break;
            case "item":
                View list = find(p[1]);
                int pos = Integer.parseInt(p[2]);
                if (list instanceof RecyclerView) {
                    ((RecyclerView) list).findViewHolderForAdapterPosition(pos).itemView.performClick();
                } else {
                    AdapterView<?> av = (AdapterView<?>) list;
                    av.performItemClick(av.getChildAt(pos), pos, av.getItemIdAtPosition(pos));
                }
                break;
            case "type":
                ((TextView) find(p[1])).setText(p[2]);
                break;
            case "back":
                current().onBackPressed();
                break;
            case "start":
                Intent intent = new Intent().setComponent(new ComponentName("com.ql.prizeclaw", p[1]));
                if (p.length > 2) {
                    for (String kv : p[2].split(",")) {
                        String[] e = kv.split("=", 2);
                        intent.putExtra(e[0], e[1]);
                    }
                }
                start(intent);
                return;
            case "wait":
                ShadowLooper.idleMainLooper(Long.parseLong(p[1]), java.util.concurrent.TimeUnit.SECONDS);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        settle();
        follow();
        settle();
    }

    /** What the screen shows: the visible views' ids, types and texts, list items included. */
    public String show() {
        StringBuilder out = new StringBuilder();
        Activity top = current();
        out.append("== ").append(top == null ? "(no screen)" : top.getClass().getName()).append('\n');
        if (notBuilt != null) {
            out.append("started ").append(notBuilt).append(" (not built)\n");
        }
        if (top != null) {
            print(top.getWindow().getDecorView(), 0, out);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog\n");
            print(dialog.getWindow().getDecorView(), 0, out);
        }
        if (toastText() != null) {
            out.append("-- toast: ").append(toastText()).append('\n');
        }
        return out.toString();
    }

    private void print(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() > 0) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // framework ids have no entry in the app's resources
            }
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                line.append("  ");
            }
            line.append(view.getClass().getSimpleName());
            if (!id.isEmpty()) {
                line.append(" #").append(id);
            }
            if (!text.isEmpty()) {
                line.append(" \"").append(text.replace('\n', ' ')).append('"');
            }
            out.append(line).append('\n');
            depth++;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth, out);
            }
        }
    }

    /**
     * The text of the last toast as the user sees it. The app's ToastUtils reuses one Toast and
     * swaps in a view with the new text, so the toast's own text stays the first message made.
     */
    public static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        int id = view == null ? 0 : view.getResources().getIdentifier("tv_message", "id", "com.ql.prizeclaw");
        View text = id == 0 ? null : view.findViewById(id);
        return text instanceof TextView ? ((TextView) text).getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
