package com.ql.prizeclaw.adapter;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.manager.BannerJumpManager;
import com.ql.prizeclaw.mvp.model.entiy.MessageInfoBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageInfoBean,BaseViewHolder>{
    public MessageAdapter(int layoutResId,List<MessageInfoBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfoBean item) {
        String showTime= DateTimeUtils.formatTimestampString(item.getCreate_time()+"","yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_time, String.valueOf(showTime));
        helper.getView(R.id.view_devider).setVisibility(helper.getLayoutPosition() == (getData().size() - 1) && isLoadMoreEnd() ? View.GONE : View.VISIBLE);

        if(!TextUtils.isEmpty(item.getUri()) && !"wawaji://".equals(item.getUri())) {
            // The appended text is 6 characters long, which is why the spans below cover
            // content.length() - 6 to the end. Changing this text means changing that 6.
            String content = item.getContent() + "立即前往>>";
            final String uri=item.getUri();
            TextView tv=helper.getView(R.id.tv_content);
            SpannableString spannableString = new SpannableString(content);
            // On a tap, mContext is cast to AppCompatActivity. If the cast or the jump throws, the
            // error is printed and nothing else happens.
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        BannerJumpManager.jumpByUri((AppCompatActivity) mContext,uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false); //去除下划线
                }
            };

            spannableString.setSpan(clickSpan, content.length() - 6, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
            // The color span is added to the same range after the first setText. The text is then
            // set again, so the view receives both spans.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF027AFF")), content.length()-6, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what makes the ClickableSpan respond to touches in the
            // TextView.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(spannableString);

        }else{
            helper.setText(R.id.tv_content, String.valueOf(item.getContent()));
        }
    }
}
