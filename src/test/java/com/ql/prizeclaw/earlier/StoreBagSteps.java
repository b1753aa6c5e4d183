package com.ql.prizeclaw.earlier;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Shared steps of the earlier store, bag and address tests (activitymodule). */
final class StoreBagSteps {

    private StoreBagSteps() {
    }


    /** Puts an address in the user's address book on the server (as address/edit adds one). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> address(GameServer.User user, String name, int prior) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("daid", Screen.server().nextId());
        a.put("name", name);
        a.put("phone", "13800138000");
        a.put("province", "广东省");
        a.put("city", "广州市");
        a.put("district", "天河区");
        a.put("address", "天河路1号");
        a.put("is_prior", prior);
        ((List<Map<String, Object>>) user.data.computeIfAbsent("addresses", k -> new CopyOnWriteArrayList<>())).add(a);
        return a;
    }

    /** Shows the dialog on the screen on top, as its screens show it. */
    static void show(Screen screen, DialogFragment dialog) {
        dialog.show(((FragmentActivity) screen.current()).getSupportFragmentManager(), dialog.getClass().getName());
        screen.settle();
    }
}
