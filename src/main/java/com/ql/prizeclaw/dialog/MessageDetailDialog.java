/*
 * Shows the details of one message: title, creation time and content, plus a tappable trailing
 * link when the message carries a URI. The message arrives as a Parcelable argument read in
 * onPreInit. For a real URI, initViews appends a suffix and makes it a ClickableSpan that posts a
 * jump event for that URI and closes the dialog. The back button and the close icon both dismiss.
 */
package com.ql.prizeclaw.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.JumpEvent;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.entiy.MessageInfoBean;

public class MessageDetailDialog extends BaseDialog implements View.OnClickListener{

    private MessageInfoBean messageInfo;

    public static MessageDetailDialog newInstance(MessageInfoBean messageInfo){
        MessageDetailDialog dialog = new MessageDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extral_dialog_message_info",messageInfo);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        if(getArguments() != null){
            // Stays null when the argument is missing.
            messageInfo = getArguments().getParcelable("extral_dialog_message_info");
        }
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_message_detail;
    }

    @Override
    public void initViews(View parentView, Bundle savedInstanceState) {
        parentView.findViewById(R.id.btn_back).setOnClickListener(this);
        parentView.findViewById(R.id.iv_close).setOnClickListener(this);

        TextView titleView = parentView.findViewById(R.id.tv_title);
        TextView timeView = parentView.findViewById(R.id.tv_time);
        TextView contentView = parentView.findViewById(R.id.tv_content);

        // With no message, all three views keep their layout text, and the slide-in still plays.
        if(messageInfo != null){
            // The create time is turned into a string and formatted with the pattern yyyy-MM-dd
            // HH:mm:ss.
            String timeStr = DateTimeUtils.formatTimestampString(String.valueOf(messageInfo.getCreate_time()), "yyyy-MM-dd HH:mm:ss");
            titleView.setText(String.valueOf(messageInfo.getTitle()));
            timeView.setText(String.valueOf(timeStr));
            if(TextUtils.isEmpty(messageInfo.getUri()) || "wawaji://".equals(messageInfo.getUri())){
                contentView.setText(String.valueOf(messageInfo.getContent()));
            }else{
                // The appended suffix is six characters long, and both span ranges below depend on
                // that. For example, content "abc" gives nine characters, and the spans cover
                // indices 3 to 9. Changing the suffix means changing the offsets too.
                String content = messageInfo.getContent()+"立即前往>>";
                // Copied into a final local so that the anonymous span can use it.
                final String uri = messageInfo.getUri();
                SpannableString spanableInfo = new SpannableString(content);
                spanableInfo.setSpan(new ClickableSpan(){
                    @Override
                    public void onClick(View widget) {
                        // Exceptions from posting or dismissing are printed instead of propagating
                        // out of the click.
                        try {
                            EventProxy.post(new JumpEvent("jump_uri",uri));
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Draws the link in the paint's link colour with no underline.
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                }, content.length()-6, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentView.setText(spanableInfo);
                // A fixed colour span is added over the same six characters. The text is then set
                // again, so the final setText carries both spans.
                spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#FF027AFF")), content.length()-6, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod makes the TextView deliver taps to the ClickableSpan; without
                // it the link would not respond.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                contentView.setText(spanableInfo);
            }


        }
        // Plays for every message, with or without a link.
        startSlideInAnimation(parentView);
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        if (resId == R.id.btn_back) {
            dismiss();
        } else if (resId == R.id.iv_close) {
            dismiss();
        }
    }
}
