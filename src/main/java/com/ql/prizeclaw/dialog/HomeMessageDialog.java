/*
 * Shows one home-screen message with its title, cleaned-up content and creation date, read from a
 * Parcelable argument in onPreInit. The close icon and the OK button only dismiss.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.mvp.model.entiy.HomeMessageBean;
import com.ql.prizeclaw.util.TextReplaceUtil;

public class HomeMessageDialog extends BaseDialog implements View.OnClickListener{

    private HomeMessageBean homeMessage;

    public static HomeMessageDialog newInstance(HomeMessageBean homeMessage) {
        HomeMessageDialog dialog = new HomeMessageDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_home_message", homeMessage);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        if (getArguments() != null) {
            // Stays null when the argument is missing.
            homeMessage = getArguments().getParcelable("extra_home_message");
        }
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_home_message;
    }

    @Override
    public void initViews(View parentView, Bundle savedInstanceState) {
        parentView.findViewById(R.id.iv_close).setOnClickListener(this);
        parentView.findViewById(R.id.tv_ok).setOnClickListener(this);

        // With no message, every text view keeps the text from the layout.
        if(homeMessage != null) {
            TextView titleView = parentView.findViewById(R.id.tv_title);
            TextView contentView = parentView.findViewById(R.id.tv_content);
            TextView timeView = parentView.findViewById(R.id.tv_time);

            titleView.setText(String.valueOf(homeMessage.getTitle()));
            if(!TextUtils.isEmpty(homeMessage.getContent())){
                // br tags become newlines first, then tab tags and then space tags are replaced,
                // each step working on the previous step's output. Empty content leaves the layout
                // text in place.
                contentView.setText(TextReplaceUtil.replaceSpaceTag(TextReplaceUtil.replaceTabTag(TextReplaceUtil.replaceBrWithNewline(homeMessage.getContent()))));
            }
            // The create time is turned into a string and formatted with the pattern yyyy.MM.dd.
            timeView.setText( DateTimeUtils.formatTimestampString(homeMessage.getCreate_time()+"","yyyy.MM.dd"));
        }
    }


    @Override
    public void onClick(View v) {
        // Both registered views, the close icon and OK, just dismiss.
        dismiss();
    }
}
