package com.ql.prizeclaw.bag;

import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

/** Shared steps of the store, bag and address tests. */
public final class Bag {

    private Bag() {
    }


    /** The later line's home (StartActivity -> MainActivity), then its tab (e.g. item_store). */
    static void openTab(Screen screen, String tab) {
        screen.start("com.ql.prizeclaw.activity.StartActivity");
        screen.step("wait:5");
        screen.step("click:" + tab);
    }

    /** On a BaseAddrListActivity with no address: adds 张三's address in AddressEditDialog. */
    static void addAddress(Screen screen) {
        screen.step("click:layout_empty_add");
        fillAddress(screen);
    }

    /** In AddressEditDialog: 张三's address, saved and used (保存并使用). */
    public static void fillAddress(Screen screen) {
        screen.step("type:et_name:张三");
        screen.step("type:et_phone:13800138000");
        screen.step("click:tv_address_region");
        screen.step("click:btnSubmit");
        screen.step("type:et_address_detail:天河路1号");
        screen.step("click:tv_save_use");
    }
}
