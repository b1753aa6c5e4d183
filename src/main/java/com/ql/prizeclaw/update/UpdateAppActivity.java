package com.ql.prizeclaw.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.mvp.model.entiy.VersionInfo;

/**
 * New version screen opened by the start screen. It shows the update message of the latest
 * version; "update" hands the download url to the system to fetch the package. is_must 2 is a
 * forced update: there is no "later" and back does not leave. Otherwise "later" closes the screen,
 * and the start screen, which opened it for request code 900, carries on loading.
 */
public class UpdateAppActivity extends BaseActivity implements View.OnClickListener {
    public static final int REQUEST_UPDATE_CODE = 900;
    private static final String EXTRA_VERSION_INFO = "extra_version_info";

    private VersionInfo versionInfo;

    public static void start(Context context, VersionInfo versionInfo) {
        Intent intent = new Intent(context, UpdateAppActivity.class);
        intent.putExtra(EXTRA_VERSION_INFO, versionInfo);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_update;
    }

    @Override
    public void initData() {
        super.initData();
        versionInfo = getIntent().getParcelableExtra(EXTRA_VERSION_INFO);
        TextView contentText = findViewById(R.id.tv_content);
        if (versionInfo != null && !TextUtils.isEmpty(versionInfo.getUpdate_message())) {
            contentText.setText(versionInfo.getUpdate_message());
        }
        findViewById(R.id.btn_update).setOnClickListener(this);
        View laterButton = findViewById(R.id.btn_cancel);
        laterButton.setOnClickListener(this);
        laterButton.setVisibility(isForced() ? View.GONE : View.VISIBLE);
    }

    private boolean isForced() {
        return versionInfo != null && versionInfo.getIs_must() == 2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                if (versionInfo == null || TextUtils.isEmpty(versionInfo.getDownload_url())) {
                    ToastUtils.showToast(getContext(), getString(R.string.app_update_download_fail));
                    break;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfo.getDownload_url())));
                } catch (Exception e) {
                    ToastUtils.showToast(getContext(), getString(R.string.app_update_download_fail));
                }
                break;
            case R.id.btn_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!isForced()) {
            super.onBackPressed();
        }
    }
}
