/*
 * Shows the about screen with a version label and opens the protocol page in WebActivity. After
 * repeated taps on the logo it toasts the channel string read by WalleChannelReader.
 */
package com.ql.prizeclaw.ui.other;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.ui.web.WebActivity;
import com.ql.prizeclaw.util.StatusBarUtil;
import com.meituan.android.walle.WalleChannelReader;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts at 1 and only grows while the screen lives. The fifth logo tap takes it to 6, the
     * first value above 5, and every tap after that shows the channel toast again.
     */
    private int clickCount = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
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
        findViewById(R.id.about_protocol).setOnClickListener(this);
        findViewById(R.id.about_app_logo).setOnClickListener(this);
        TextView versionText = findViewById(R.id.about_version);
        // The version shown is the literal passed here into the version_number format string.
        versionText.setText(getString(R.string.version_number,"3.2.1"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.about_protocol:
                WebActivity.start(getActivity(), "http://www.clawgame.example/page/protocol",true);
                break;
            case R.id.about_app_logo:
                clickCount++;
                if (clickCount > 5) {
                    Toast.makeText(getActivity(),WalleChannelReader.getChannel(getActivity()), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }
}
