/*
 * Receives a room's loaded ChatBean list, requested through ImManager.loadRoomMessages.
 */
package com.ql.prizeclaw.engine.im;

import com.ql.prizeclaw.mvp.model.bean.ChatBean;

import java.util.List;

public interface TimOnloadRoomMessageListener {
    void onRoomMessages(List<ChatBean> messageList);
}
