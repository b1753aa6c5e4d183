/*
 * Shows a one-screen version guide that closes only through its close button, which sets RESULT_OK
 * and finishes. Back is ignored.
 */
package com.ql.prizeclaw.ui.other;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.util.StatusBarUtil;

public class VersionGuideActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_version_guide;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initModules() {
        super.initModules();
        StatusBarUtil.setStatusBar(getActivity());
        findViewById(R.id.version_guide_close).setOnClickListener(this);
    }

    /**
     * Empty, so the close button is the only way to leave.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Starts the screen without requesting a result. The RESULT_OK set on close matters only to a
     * caller that started it for one.
     */
    public static void start(Context context) {
        Intent intent=new Intent(context,VersionGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.version_guide_close:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
