/*
 * Renders each chat message as one text line of name and message, and colours the sender name by
 * how it relates to the local user and the current player. The local nickname is fixed at
 * construction. setPlayerInfo updates the player status and name and then rebinds every row, so
 * the colours follow the latest status.
 */
package com.ql.prizeclaw.playmodule.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.bean.ChatBean;
import com.ql.prizeclaw.playmodule.R;

import java.util.List;

public class GameChatViewAdapter extends BaseQuickAdapter<ChatBean, BaseViewHolder> {

    private String mMyNickName;

    private String mGamePlayName;
    /**
     * Starts at -1, which falls into the branch for statuses other than 0 and 1 until
     * setPlayerInfo is called.
     */
    private int mPlayerStatus = -1;

    public GameChatViewAdapter(@Nullable List<ChatBean> data, String nickName) {
        super(R.layout.play_item_pusher_chat_view, data);
        mMyNickName = nickName;
    }

    public int getPlayerStatus() {
        return mPlayerStatus;
    }

    public void setPlayerInfo(int status, String playName) {
        mPlayerStatus = status;
        mGamePlayName = playName;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBean item) {
        TextView messageTextView = helper.getView(R.id.tv_chat_message);
        String nameString = item.getName();
        String message = item.getMes();
        // Example: the name Tom and the message hi give Tom:hi. This string is also the fallback
        // text if binding throws.
        String ns = nameString + ":" + message;
        try {
            SpannableString spString = new SpannableString(ns);
            int colorId = R.color.push_chat_name3;
            if (TextUtils.isEmpty(nameString)) {
                // Rows with no name show only the message in plain white, so a recycled view does
                // not keep its previous text.
                messageTextView.setTextColor(0xffffffff);
                messageTextView.setText(message);
                return;
            } else {
                // Rows with a uid of -1 are shown in red and parsed as HTML, so any tags in the
                // name or message are interpreted rather than printed.
                if (item.getUid() == -1) {
                    messageTextView.setTextColor(0xffff0000);
                    messageTextView.setText(Html.fromHtml(nameString + ":" + message));
                    return;
                } else {
                    // Status 0: own name uses name2, others use name3. Status 1: own name uses
                    // name2, the current player uses name1, others use name3. Any other status:
                    // own name uses name1, others use name3. The own-name check comes first, so
                    // under status 1 a nickname equal to the player name gets name2.
                    if (getPlayerStatus() == 0) {
                        if (item.getName().equals(mMyNickName)) {
                            colorId = R.color.push_chat_name2;
                        } else {
                            colorId = R.color.push_chat_name3;
                        }
                    } else if (getPlayerStatus() == 1) {
                        if (item.getName().equals(mMyNickName)) {
                            colorId = R.color.push_chat_name2;
                        } else if (item.getName().equals(mGamePlayName)) {
                            colorId = R.color.push_chat_name1;
                        } else {
                            colorId = R.color.push_chat_name3;
                        }
                    } else {
                        if (item.getName().equals(mMyNickName)) {
                            colorId = R.color.push_chat_name1;
                        } else {
                            colorId = R.color.push_chat_name3;
                        }
                    }
                    messageTextView.setTextColor(0xffffffff);
                    // The span covers only the name, from 0 to its length (0..3 for Tom), so the
                    // colon and the message stay white.
                    spString.setSpan(new ForegroundColorSpan(UIUtil.getColor(AppContextIUtil.getAppContext(), colorId)), 0, nameString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    messageTextView.setText(spString);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            messageTextView.setText(ns);
        }
    }
}
