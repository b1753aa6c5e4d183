/*
 * Feedback screen with click actions: back closes it, the official-account item copies a fixed
 * text to the clipboard and confirms with a toast, and the customer-service item opens a QQ chat
 * with the fixed number when the share library reports QQ installed, otherwise showing a reminder
 * toast. No presenter is used, and the static start method launches it from any Context.
 */
package com.ql.prizeclaw.catchmodule.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.StatusBarUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Appended as the uin parameter of the chat URI built in onClick.
     */
    private static final String qqNumber = "100000001";
    @Override
    public IBasePresenter createPresenter() {
        return initPresenters();
    }

    @Override
    public int getLayoutId() {
        return R.layout.catch_activity_feedback;
    }

    public BasePresenter initPresenters(){
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(getWindow(), getContext());
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.feedback_questions).setOnClickListener(this);
        findViewById(R.id.feedback_official).setOnClickListener(this);
        findViewById(R.id.feedback_add_custom).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.toolbar_back){
            finish();
        }else if(v.getId() == R.id.feedback_official){
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The clip label is null; only the plain text is placed on the clipboard.
            ClipData clip = ClipData.newPlainText(null, "示例官方号");
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), getString(R.string.catch_copy_official_success), Toast.LENGTH_SHORT).show();
        }else if(v.getId() == R.id.feedback_add_custom){
            // The install check runs before the chat intent is started, since with no app to
            // handle the mqqwpa scheme startActivity would throw ActivityNotFoundException.
            if(BaseApplication.getInstance().getUMShareApi().isInstall(getContext(), SHARE_MEDIA.QQ)){
                startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber)));
            }else {
                Toast.makeText(getContext(), getString(R.string.catch_qq_uninstall_remind_text), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts the screen with no extras, as initView reads none.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }
}
