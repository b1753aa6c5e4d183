package com.ql.prizeclaw.config;

/**
 * Build environment switches. All off in a release build; under useStableEnv the dev settings
 * screen may override them from stored preferences.
 */
public class EnvConfig {
    /**
     * Test server instead of the publish server; stored as base_api_mode in setting_file.
     */
    public static boolean useTestEnv = false;
    /**
     * Development build: stored dev settings override the flags here and SDK logging is on.
     */
    public static boolean useStableEnv = false;
    /**
     * Market (huopin) environment; stored as dev_open_market_environment in dev_config_file.
     */
    public static boolean useHuopinEnv = false;
    public static boolean showEnvSwitch = false;
    public static boolean isGrayEnv = false;
}
