/*
 * Writes messages to the Android log under one tag. Each message is prefixed with the calling
 * thread and the source location, found from the current stack trace. A single shared instance
 * holds the tag, while the enabled switch is static. The debug, verbose, info, warning and
 * exception methods check that switch, but logError logs regardless.
 */
package com.ql.prizeclaw.b.util;

import android.util.Log;

/**
 * 日志打印 工具
 */
public class Logger {

    private static Logger instance = new Logger();
    /**
     * Static, so setEnabled affects every call made through the shared instance.
     */
    private static boolean enabled = true;
    private String tag = "LuckPan";

    private Logger() {
    }

    public static Logger getInstance() {
        return instance;
    }

    private String getCallerInfo() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        if (elements == null) {
            return null;
        }
        for (StackTraceElement element : elements) {
            if (!element.isNativeMethod()
                    && !element.getClassName().equals(Thread.class.getName())
                    && !element.getClassName().equals(Logger.class.getName())) {
                return "[" + Thread.currentThread().getName() + "("
                        + Thread.currentThread().getId() + "): "
                        + element.getFileName() + ":"
                        + element.getLineNumber() + "]";
            }
        }
        return null;
    }

    private String buildMessage(String message) {
        String caller = getCallerInfo();
        // With no caller info, the message is logged unchanged.
        if (caller != null) {
            return caller + " - " + message;
        } else {
            return message;
        }
    }

    public void logError(String message) {
        String msg = buildMessage(message);
        Log.e(tag, msg);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void logVerbose(String message) {
        if (enabled) {
            String msg = buildMessage(message);
            Log.v(tag, msg);
        }
    }

    public void logWarning(String message) {
        if (enabled) {
            String msg = buildMessage(message);
            Log.w(tag, msg);
        }
    }

    public void logDebug(String message) {
        if (enabled) {
            String msg = buildMessage(message);
            Log.d(tag, msg);
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Builds one entry: the caller prefix and the exception's text, then one [ file:line ] line
     * per stack frame, each ended with CRLF. The whole entry is written with a single error-level
     * call.
     */
    public void logException(Exception exception) {
        if (enabled) {
            StringBuffer stringBuffer = new StringBuffer();
            String caller = getCallerInfo();
            StackTraceElement[] stackTraceElements = exception.getStackTrace();
            if (caller != null) {
                stringBuffer.append(caller + " - " + exception + "\r\n");
            } else {
                stringBuffer.append(exception + "\r\n");
            }
            if (stackTraceElements != null && stackTraceElements.length > 0) {
                for (StackTraceElement element : stackTraceElements) {
                    if (element != null) {
                        stringBuffer.append("[ " + element.getFileName() + ":"
                                + element.getLineNumber() + " ]\r\n");
                    }
                }
            }
            Log.e(tag, stringBuffer.toString());
        }
    }

    public void logInfo(String message) {
        if (enabled) {
            String msg = buildMessage(message);
            Log.i(tag, msg);
        }
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }
}
