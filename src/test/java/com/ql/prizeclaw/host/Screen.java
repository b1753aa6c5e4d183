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
                // the server's IM group messages go through the app's in-process IM (com.tencent.imsdk)
                server.imGroupMessage = (group, text) -> {
                    com.tencent.imsdk.TIMTextElem elem = new com.tencent.imsdk.TIMTextElem();
                    elem.setText(text);
                    com.tencent.imsdk.TIMMessage message = new com.tencent.imsdk.TIMMessage();
                    message.addElement(elem);
                    com.tencent.imsdk.TIMManager.getInstance().receive(com.tencent.imsdk.TIMConversationType.Group, group, message);
                };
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
        // The host binds the app's declared services as Android does: bindService creates the real
        // service and hands its binder to the screen (e.g. the update screen's download service).
        System.setProperty("robolectric.bindRealServices", "true");
        // screen capture runs as on a device for the app's target SDK (host.ScreenCapture)
        ScreenCapture.install();
        // The device's media player opens every sound file (e.g. the game rooms' music) as a 1 s clip.
        // A looping clip starts over at its end, as on a device: Robolectric's restart there posts the
        // next end and its handler then posts it again, so the restart's is dropped (else the pending
        // ends double every second and the main thread never idles).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo clip = new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo();
            clip.scheduleEventAtOffset(clip.duration, (player, shadow) -> shadow.getHandler().removeMessages(org.robolectric.shadows.ShadowMediaPlayer.MEDIA_EVENT));
            return clip;
        });
        // The user has allowed the app's runtime permissions (phone state, storage) that the login
        // and register screens check before they send.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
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
        RxTimers.install();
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

    /** signIn(), with the session also stored as the later app's login stores it. */
    public GameServer.User signInLater() {
        GameServer.User user = signIn();
        com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo login = new com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo();
        login.setSsid(user.ssid);
        login.setUser_info(new com.ql.prizeclaw.mvp.model.entiy.UserInfo_());
        new com.ql.prizeclaw.mvp.model.Impl.UserModelImpl().saveLoginInfo(login);
        return user;
    }

    /** signInLater(), then the later app's start screen (which caches the server's config), skipped to the home. */
    public GameServer.User startLater() {
        GameServer.User user = signInLater();
        start("com.ql.prizeclaw.activity.StartActivity");
        step("click:start_skip_layout");
        return user;
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The component of the last started screen that is not built, if any. */
    public String notBuilt;

    /** Starts a declared screen, as the host does for the launcher, a notification or a link. */
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // as on a device: the screen beneath is paused, the new one comes up, then the screens it covers are stopped
            if (!stack.isEmpty()) {
                move(stack.get(stack.size() - 1), PAUSED);
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            stack.add(controller);
            states.put(controller, RESUMED);
            arrange();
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
            // the system's screen-capture screen answers at once (host.ScreenCapture)
            if (ScreenCapture.answer(top, next)) {
                continue;
            }
            top = start(next);
            if (notBuilt != null) {
                break;
            }
        }
        drop();
        return current();
    }

    private static final int STOPPED = 0;
    private static final int PAUSED = 1;
    private static final int RESUMED = 2;
    /** Each screen's state: resumed, paused (started, seen through a translucent screen above it) or stopped. */
    private final java.util.Map<ActivityController<? extends Activity>, Integer> states = new java.util.IdentityHashMap<>();

    /**
     * Ends the finished screens as a device does (one that started another once follow() has started
     * that): a finished top screen is paused, the one beneath is restarted, gets the result and is
     * resumed, then the finished ones are stopped and destroyed.
     */
    private void drop() {
        List<ActivityController<? extends Activity>> done = new ArrayList<>();
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> finished = stack.get(i);
            // a finished screen that started another is dropped once follow() has started that one
            if (finished.get().isFinishing() && shadowOf(finished.get()).peekNextStartedActivity() == null) {
                move(finished, Math.min(states.get(finished), PAUSED));
                if (i > 0) {
                    ActivityController<? extends Activity> below = stack.get(i - 1);
                    if (i == stack.size() - 1 && !below.get().isFinishing()) {
                        move(below, Math.max(states.get(below), PAUSED));
                    }
                    returnResult(below.get(), finished.get());
                }
                done.add(stack.remove(i));
            }
        }
        if (done.isEmpty()) {
            return;
        }
        arrange();
        for (ActivityController<? extends Activity> finished : done) {
            move(finished, STOPPED);
            finished.destroy();
            states.remove(finished);
        }
    }

    /**
     * Brings each screen that is not finishing to its state on a device: the top one resumed, one
     * seen through the translucent or floating screens above it paused, the others stopped.
     */
    private void arrange() {
        boolean seen = true;
        boolean top = true;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = stack.get(i);
            if (!screen.get().isFinishing()) {
                move(screen, top ? RESUMED : seen ? PAUSED : STOPPED);
                top = false;
                android.content.res.TypedArray style = screen.get().getTheme().obtainStyledAttributes(
                        new int[] {android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
                seen &= style.getBoolean(0, false) || style.getBoolean(1, false);
                style.recycle();
            }
        }
    }

    /** Moves a screen from its state to another through the lifecycle calls a device makes. */
    private void move(ActivityController<? extends Activity> screen, int state) {
        int now = states.get(screen);
        if (now == RESUMED && state < RESUMED) {
            screen.pause();
        }
        if (now >= PAUSED && state == STOPPED) {
            screen.stop();
        }
        if (now == STOPPED && state >= PAUSED) {
            screen.restart();
        }
        if (now < RESUMED && state == RESUMED) {
            screen.resume();
        }
        states.put(screen, state);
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

    /**
     * Runs the main thread's due messages one at a time: a device ends a finished screen (and brings
     * the one beneath back) as part of the finish, before the next message, such as a server's answer.
     */
    private void idle() {
        ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
        drop();
        while (!main.isIdle()) {
            main.runOneTask();
            drop();
        }
    }

    /** Runs the main thread (and the app's Rx timers, RxTimers) until the app's requests to the server stand-in are answered. */
    public void settle() {
        long end = System.currentTimeMillis() + 5000;
        int calls = -1;
        int quiet = 0;
        long ran = System.nanoTime();
        while (quiet < 4 && System.currentTimeMillis() < end) {
            long now = System.nanoTime();
            RxTimers.pass(now - ran);
            ran = now;
            idle();
            startServices();
            boolean same = calls == server.calls.size() && server.idle() && background.get() == 0;
            calls = server.calls.size();
            quiet = same ? quiet + 1 : 0;
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
        Activity top = current();
        if (top != null) {
            View root = top.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

    /** The app's services that run, by class: created once, onStartCommand for each start, destroyed when stopped. */
    private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();
    /** The starts already handed to a service. */
    private final java.util.Set<Intent> handed = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /** Runs the services that the app starts, as Android does (Robolectric only records a start or a stop). */
    private void startServices() {
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent started : new ArrayList<>(app.getAllStartedServices())) {
            if (started.getComponent() == null || !handed.add(started)) {
                continue;
            }
            try {
                String name = started.getComponent().getClassName();
                org.robolectric.android.controller.ServiceController<? extends android.app.Service> service = services.get(name);
                if (service == null) {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), started).create();
                    services.put(name, service);
                }
                service.withIntent(started).startCommand(0, handed.size());
            } catch (ClassNotFoundException notBuilt) {
                // a service that is not built is only recorded
            }
        }
        for (Intent stop = app.getNextStoppedService(); stop != null; stop = app.getNextStoppedService()) {
            org.robolectric.android.controller.ServiceController<? extends android.app.Service> service = services.remove(stop.getComponent() == null ? null : stop.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
        services.values().removeIf(service -> shadowOf(service.get()).isStoppedBySelf() && service.destroy() != null);
    }

    public View find(String idName) {
        Activity top = current();
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        Dialog dialog = shownDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            return dialog.findViewById(id);
        }
        View shown = shownView(top.getWindow().getDecorView(), id);
        return shown != null ? shown : top.findViewById(id);
    }

    /**
     * The view with this id that is on the screen: a pager keeps its other pages' views (with the
     * same ids) beside the page shown.
     */
    private static View shownView(View view, int id) {
        if (view.getVisibility() != View.VISIBLE || !onShownPage(view)) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownView(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * False for a pager's page other than the one it shows. A fragment page is shown when the pager
     * has made it the visible one (its user-visible hint: a smooth scroll to it only moves on
     * drawing); other pages lie side by side, one width each, and the pager scrolls to the one shown
     * (a looping pager's pages are placed around its scroll position, not at item * width).
     */
    private static boolean onShownPage(View view) {
        if (!(view.getParent() instanceof android.support.v4.view.ViewPager)) {
            return true;
        }
        if (view.getContext() instanceof android.support.v4.app.FragmentActivity) {
            for (android.support.v4.app.Fragment page : ((android.support.v4.app.FragmentActivity) view.getContext())
                    .getSupportFragmentManager().getFragments()) {
                if (page.getView() == view) {
                    return page.getUserVisibleHint();
                }
            }
        }
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) view.getParent();
        return Math.abs(view.getLeft() - pager.getPaddingLeft() - pager.getScrollX()) < Math.max(1, view.getWidth() / 2);
    }

    /**
     * Takes one step: click:ID, item:ID:POS, type:ID:TEXT, back, start:CLASS[:key=value,...], wait:SECONDS.
     * A start extra is a string; written key=#N it is an int, key=##N a double.
     */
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
                } else if (list instanceof android.widget.HorizontalScrollView) {
                    // a tab strip: its row of tabs, tab POS
                    ((ViewGroup) ((ViewGroup) list).getChildAt(0)).getChildAt(pos).performClick();
                } else {
                    AdapterView<?> av = (AdapterView<?>) list;
                    av.performItemClick(av.getChildAt(pos), pos, av.getItemIdAtPosition(pos));
                }
                break;
            case "type":
                ((TextView) find(p[1])).setText(p[2]);
                break;
            case "back":
                // Back goes to a dialog that shows: a cancelable one closes, one that is not stays
                Dialog shown = shownDialog();
                if (shown != null && shown.isShowing()) {
                    shown.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                    shown.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
                } else {
                    current().onBackPressed();
                }
                break;
            case "start":
                Intent intent = new Intent().setComponent(new ComponentName("com.ql.prizeclaw", p[1]));
                if (p.length > 2) {
                    for (String kv : p[2].split(",")) {
                        String[] e = kv.split("=", 2);
                        if (e[1].startsWith("##")) {
                            intent.putExtra(e[0], Double.parseDouble(e[1].substring(2)));
                        } else if (e[1].startsWith("#")) {
                            intent.putExtra(e[0], Integer.parseInt(e[1].substring(1)));
                        } else {
                            intent.putExtra(e[0], e[1]);
                        }
                    }
                }
                start(intent);
                return;
            case "wait":
                // the app's Rx timers first, so that what they start runs on in the looper's time
                RxTimers.pass(java.util.concurrent.TimeUnit.SECONDS.toNanos(Long.parseLong(p[1])));
                settle();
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
        Dialog dialog = shownDialog();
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
        if (view.getVisibility() != View.VISIBLE || !onShownPage(view)) {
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

    /**
     * The top screen's last dialog still shown: one dialog may open another (a picker) and stay up
     * when it closes; a dialog left open on a screen beneath is not shown.
     */
    private Dialog shownDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && ownedByTop(shown.get(i))) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Whether the dialog was made on the top screen (or on no screen). */
    private boolean ownedByTop(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || context == current();
    }

    /** Settles until done holds (a websocket message or connection arrives on its own thread), 5 s at most. */
    public void settleUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            settle();
        }
    }
}
