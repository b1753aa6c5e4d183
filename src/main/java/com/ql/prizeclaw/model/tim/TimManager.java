package com.ql.prizeclaw.model.tim;

import com.google.gson.Gson;
import com.ql.prizeclaw.base.BaseApplication;
import com.ql.prizeclaw.event.MainMessageEvent;
import com.ql.prizeclaw.event.PlayerMessageEvent;
import com.ql.prizeclaw.model.bean.MyUserInfoDataBean;
import com.ql.prizeclaw.model.impl.UserInfoRepository;
import com.ql.prizeclaw.model.tim.bean.TIMMessageBean;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The old line's IM, on the app's IM (Tencent IM): the room group that the player screen chats in
 * and the public group that machine status changes go to. Room messages are JSON TIMMessageBeans
 * in a text element, sent to the room group joined last; the IM delivers a group's messages to
 * its members, and those of that room group come to the screens on the bus as a
 * PlayerMessageEvent (chat lines as 600005, the others with their userAction as code: 1 or 2 a
 * catch result, 600018 to 600021 the server's events of the room's game). A public message goes
 * to the screens as a MainMessageEvent 600018.
 */
public class TimManager implements TIMMessageListener {

    public static final int CODE_ROOM_CHAT = 600005;
    public static final int CODE_MACHINE_STATUS = 600018;

    private final Gson gson = new Gson();

    /**
     * The room group joined last; null once it is left.
     */
    private String roomGroup;

    /**
     * Logs in to the IM as the old line's user (uid and im_sign of users/my_info) and joins the
     * room group again (after the screen comes back).
     */
    public void init() {
        MyUserInfoDataBean user = new UserInfoRepository().getMyUserInfo();
        if (user.getUser_info() == null) {
            // users/my_info not answered yet: PlayerPresenter.loadUserCoin calls init once it is
            return;
        }
        TIMManager.getInstance().init(BaseApplication.getInstance(), new TIMSdkConfig(0));
        TIMManager.getInstance().addMessageListener(this);
        TIMManager.getInstance().login(String.valueOf(user.getUser_info().getUid()), user.getIm_sign(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                if (roomGroup != null) {
                    TIMGroupManager.getInstance().applyJoinGroup(roomGroup, "", null);
                }
            }
        });
    }

    /**
     * Joins the room's group.
     */
    public void joinGroup(String groupId) {
        roomGroup = groupId;
        init();
    }

    /**
     * Leaves the room's group.
     */
    public void quitGroup(String groupId) {
        roomGroup = null;
        TIMGroupManager.getInstance().quitGroup(groupId, null);
    }

    /**
     * Sends a message to the room group.
     */
    public void sendMessage(String json) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(json);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, roomGroup).sendMessage(message, null);
    }

    /**
     * Sends a message to the public group (machine status).
     */
    public void publishMessage(String json) {
        TIMMessageBean bean = gson.fromJson(json, TIMMessageBean.class);
        EventBus.getDefault().post(new MainMessageEvent(CODE_MACHINE_STATUS, bean));
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> messages) {
        for (TIMMessage message : messages) {
            if (message.getConversation().getPeer().equals(roomGroup) && message.getElement(0) instanceof TIMTextElem) {
                TIMMessageBean bean = gson.fromJson(((TIMTextElem) message.getElement(0)).getText(), TIMMessageBean.class);
                int code = bean.getUserAction() == 0 ? CODE_ROOM_CHAT : bean.getUserAction();
                EventBus.getDefault().post(new PlayerMessageEvent(code, bean));
            }
        }
        return false;
    }
}
