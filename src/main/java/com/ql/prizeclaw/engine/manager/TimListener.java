/*
 * Callbacks the IM layer uses for readiness, text, errors and exceptions.
 */
package com.ql.prizeclaw.engine.manager;

public interface TimListener {
    void onImReady();
    void onImMessage(String message, boolean isRoom);
    void onImError(int errCode);
    void onImException(Throwable e);
}
