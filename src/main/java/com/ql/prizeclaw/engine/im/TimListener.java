/*
 * Callbacks from the TIM client. ImManager implements them and routes onTimMessage on the room
 * flag.
 */
package com.ql.prizeclaw.engine.im;

public interface TimListener {
    void onTimReady();
    void onTimMessage(String msgJson, boolean isRoomMessage);
    void onTimError(int code);
    void onTimException(Throwable throwable);
}
