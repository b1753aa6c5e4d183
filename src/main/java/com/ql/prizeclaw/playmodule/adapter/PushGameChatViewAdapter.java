/*
 * Renders each chat message as one row reading "name:message" and colours only the sender name.
 * The name gets one colour when it equals the nickname passed to the constructor and another
 * colour for everyone else. The list library calls convert for each row it binds.
 */
package com.ql.prizeclaw.playmodule.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.model.entiy.ChatBean;

import java.util.List;

/**
 * Desc: 消息记录列表适配器
 */

public class PushGameChatViewAdapter extends BaseQuickAdapter<ChatBean, BaseViewHolder> {

    /**
     * Compared by exact string equality with each message's sender name, and fixed for the
     * adapter's lifetime.
     */
    private String mMyNickName;

    public PushGameChatViewAdapter(@Nullable List<ChatBean> data, String myNickName) {
        super(R.layout.play_item_pusher_chat_view, data);
        mMyNickName = myNickName;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatBean item) {
        TextView content = holder.getView(R.id.tv_chat_message);
        // For name "Ann" and message "hi" this gives "Ann:hi", and the span below covers indices 0
        // to 3, which is the name only.
        String result = item.getName() + ":" + item.getMes();
        try{
            SpannableString spannableString =  new SpannableString(result);
            // A null sender name throws here, and the catch then shows the uncoloured text.
            if(item.getName().equals(mMyNickName)){
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getApplicationContext(),R.color.push_chat_name2)) , 0, item.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getApplicationContext(),R.color.push_chat_name1)) , 0, item.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            content.setText(spannableString);
        }catch (Exception e){
            e.printStackTrace();
            content.setText(result);
        }
    }


}
