/*
 * Fetches messages from the server and keeps one message id in the "message" preferences file.
 * loadMessages forwards its three numbers to the service and reports back through the listener.
 * markMessageRead and getUnreadCount share the int stored under key "number".
 */
package com.ql.prizeclaw.model.Impl;

import android.content.SharedPreferences;

import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.catchmodule.engine.http.Api;
import com.ql.prizeclaw.model.MessageModel;

import io.reactivex.Observer;

/**
 * 类名称：MessageModelImpl
 * 类描述：消息数据以及配置接口实现
 */
public class MessageModelImpl implements MessageModel {

    @Override
    public void loadMessages(int userid, int msg_time, int msg_id, Observer listener) {
        Api.subscribe(Api.getService().requestMessages(userid,msg_time,msg_id),listener);
    }

    @Override
    public void markMessageRead(int msg_id) {
        SharedPreferences.Editor editor = PreferencesUtils.getEditor("message");
        editor.putInt("number",msg_id);
        editor.commit();
    }

    @Override
    public int getUnreadCount() {
        SharedPreferences pre = PreferencesUtils.getPreferences("message");
        // Returns the last id saved by markMessageRead, or -1 if none was saved; after
        // markMessageRead(42) this returns 42.
        return pre.getInt("number",-1);
    }
}
