/*
 * Receives an integer count for a room, requested through ImManager.loadRoomInfo.
 */
package com.ql.prizeclaw.engine.im;

public interface TimOnloadRoomInfoListener {
    void onRoomInfo(int count);
}
