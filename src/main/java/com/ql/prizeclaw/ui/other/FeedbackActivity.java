/*
 * Offers the help routes: the questions page in WebActivity, copying the official account name to
 * the clipboard, a QQ chat with a fixed support number, and saving the QR code image to the
 * gallery on long press. Each action stands alone, and nothing is kept between taps.
 */
package com.ql.prizeclaw.ui.other;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseApplication;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.ui.web.WebActivity;
import com.ql.prizeclaw.util.StatusBarUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The support number placed into the chat link that the add-custom button opens.
     */
    private static final String QQ_NUMBER = "123456789";

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initModules() {
        super.initModules();
        StatusBarUtil.setWindowStatusBar(getWindow(), getActivity());
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.feedback_questions).setOnClickListener(this);
        findViewById(R.id.feedback_official).setOnClickListener(this);
        findViewById(R.id.feedback_add_custom).setOnClickListener(this);
        // Saving happens only on long press; a short tap on the QR view has no handler here.
        findViewById(R.id.feedback_qr).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Decodes the bundled QR drawable and inserts it into MediaStore with a fixed
                // title and description. insertImage returns null when the insert fails, so the
                // success toast appears only when an image was written.
                Bitmap bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.ic_arcode);
                String url= MediaStore.Images.Media.insertImage(getContentResolver(),bitmap,"prizeclaw","hello");
                if (url!=null) {
                    Toast.makeText(getActivity(), getString(R.string.save_qr_code_success), Toast.LENGTH_SHORT).show();
                }
                // Returning false leaves the long click unconsumed, so other long-click handling
                // on the view can still run.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.feedback_questions:
                WebActivity.start(getActivity(), "http://www.clawgame.example/page/questions",true);
                break;
            case R.id.feedback_official:
                ClipboardManager clipboardManager= (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has a null label; only its plain text is used.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null,"ExampleGame"));
                Toast.makeText(getActivity(), getString(R.string.copy_official_success), Toast.LENGTH_SHORT).show();
                break;
            case R.id.feedback_add_custom:
                // Checks through the app's share API that QQ is installed, so the VIEW intent has
                // an app to resolve to. Otherwise the uninstall reminder toast is shown.
                if (BaseApplication.getInstance().getShareApi().isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                    startActivity(new Intent("android.intent.action.VIEW",Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + QQ_NUMBER)));
                } else {
                    Toast.makeText(getActivity(), getString(R.string.qq_uninstall_remind_text), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }
}
