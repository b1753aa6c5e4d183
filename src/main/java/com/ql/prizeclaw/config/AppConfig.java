package com.ql.prizeclaw.config;

/**
 * App-wide debug switches, changed at run time by the dev settings screens.
 */
public class AppConfig {
    public static boolean forceUpdate = false;
    /**
     * Test-user flag, stored as dev_is_test_user in dev_config_file.
     */
    public static boolean testUser = false;
    public static boolean debugEnabled = false;
    public static boolean debugLogEnabled = false;
    public static boolean debugMode = false;
}
