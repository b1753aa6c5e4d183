package com.ql.prizeclaw.commen.constant;

import com.ql.prizeclaw.commen.utils.StorageUtils;

/**
 * App control switches.
 */
public class AppCtrolConst {

    /**
     * True connects the websocket to the test server; false (release) to the live one.
     */
    public static boolean isTestEnv = false;

    /**
     * Directory (ending in "/") of the downloaded share pictures, e.g. share.jpg: PrizeClaw/share_pic
     * on the external storage, created on first use.
     */
    public static final String SHARE_PIC_DIR = shareDirectory();

    private static String shareDirectory() {
        StorageUtils.getAppDirectory();
        return StorageUtils.getAppSubDirectory("share_pic") + "/";
    }
}
