// Stand-in for Tencent IM SDK v3 (legacy API)'s TIMSdkConfig: settings passed to TIMManager.init().
package com.tencent.imsdk;

public class TIMSdkConfig {

    private final int sdkAppId;
    private boolean crashReport = true;
    private boolean logPrint = true;
    private TIMLogLevel logLevel = TIMLogLevel.DEBUG;
    private String logPath;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }

    public TIMSdkConfig enableCrashReport(boolean enable) {
        this.crashReport = enable;
        return this;
    }

    public TIMSdkConfig enableLogPrint(boolean enable) {
        this.logPrint = enable;
        return this;
    }

    public TIMSdkConfig setLogLevel(TIMLogLevel level) {
        this.logLevel = level;
        return this;
    }

    /**
     * The log path and the crash-report flag are only stored and never read, so this stub writes
     * no log files and reports no crashes, unlike the SDK.
     */
    public TIMSdkConfig setLogPath(String path) {
        this.logPath = path;
        return this;
    }

    boolean isLogPrint() {
        return logPrint && logLevel != TIMLogLevel.OFF;
    }
}
