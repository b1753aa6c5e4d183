package com.ql.prizeclaw.commen.constant;

/**
 * App control switches.
 */
public class AppCtrolConst {

    /**
     * True connects the websocket to the test server; false (release) to the live one.
     */
    public static boolean isTestEnv = false;
}
