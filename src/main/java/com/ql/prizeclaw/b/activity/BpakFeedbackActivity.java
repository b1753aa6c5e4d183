/*
 * Collects a free-text suggestion and, on submit, reports it as an analytics event named after the
 * install channel, with the user's scode prefixed, then closes. An empty field only shows a prompt
 * toast and sends nothing. No presenter is used.
 */
package com.ql.prizeclaw.b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ql.prizeclaw.b.R;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.manager.ChannelManager;
import com.ql.prizeclaw.manager.EventUtil;

public class BpakFeedbackActivity extends BaseActivity{

    private EditText etMessage;

    public static void start(Context activity){
        Intent intent = new Intent(activity,BpakFeedbackActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.b_activity_feedback;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        etMessage = findViewById(R.id.et_message);
        findViewById(R.id.btn_sumbit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The thanks toast is shown before the event is sent. The payload is built as "["
                // + scode + "] " + text, so scode A1 and text slow become "[A1] slow".
                if (isInputValid()) {
                    ToastUtils.show(getActivity(), "感谢您的意见!");
                    String suggestion = etMessage.getText().toString();
                    String channelName = ChannelManager.getChannelName(getActivity());
                    EventUtil.onEvent(channelName, "[" + AcountManager.getUserScode() + "] " + suggestion);
                    finish();
                }
            }
        });
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private boolean isInputValid() {
        String input = etMessage.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so input made only of spaces
        // passes and is sent.
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show(getActivity(), "请输入意见内容再提交，谢谢^_^");
            return false;
        }
        return true;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }
}
