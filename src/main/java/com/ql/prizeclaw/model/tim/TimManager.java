package com.ql.prizeclaw.model.tim;

import com.google.gson.Gson;
import com.ql.prizeclaw.event.MainMessageEvent;
import com.ql.prizeclaw.event.PlayerMessageEvent;
import com.ql.prizeclaw.model.tim.bean.TIMMessageBean;

import org.greenrobot.eventbus.EventBus;

/**
 * The old line's IM: the room group that the player screen chats in and the public group that
 * machine status changes go to. Messages are JSON TIMMessageBeans; the groups deliver them to
 * this process's screens on the bus, as the IM delivers a group's messages to every member:
 * a room message as a PlayerMessageEvent (chat lines as 600005, catch results with their
 * userAction 1 or 2 as code), a public message as a MainMessageEvent 600018.
 */
public class TimManager {

    public static final int CODE_ROOM_CHAT = 600005;
    public static final int CODE_MACHINE_STATUS = 600018;

    private final Gson gson = new Gson();

    private boolean joined;

    /**
     * Joins the groups again (after the screen comes back).
     */
    public void init() {
        joined = true;
    }

    /**
     * Leaves the room group.
     */
    public void quitGroup() {
        joined = false;
    }

    /**
     * Sends a message to the room group.
     */
    public void sendMessage(String json) {
        TIMMessageBean bean = gson.fromJson(json, TIMMessageBean.class);
        int code = bean.getUserAction() == 0 ? CODE_ROOM_CHAT : bean.getUserAction();
        EventBus.getDefault().post(new PlayerMessageEvent(code, bean));
    }

    /**
     * Sends a message to the public group (machine status).
     */
    public void publishMessage(String json) {
        TIMMessageBean bean = gson.fromJson(json, TIMMessageBean.class);
        EventBus.getDefault().post(new MainMessageEvent(CODE_MACHINE_STATUS, bean));
    }

    public boolean isJoined() {
        return joined;
    }
}
