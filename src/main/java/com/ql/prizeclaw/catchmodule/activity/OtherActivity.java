package com.ql.prizeclaw.catchmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.manager.VersionManager;
import com.ql.prizeclaw.commen.utils.StatusBarUtils;

/**
 * Shows either the about page (flag 0, the default) or the customer service page (flag 1), picked
 * by the "flag" extra that start() puts on the intent. The version text, app name and icon are the
 * same for both, and the service line is only visible for flag 1.
 */
public class OtherActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public IBasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.catch_activity_other;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarStyle(getWindow(), getActivity());
        TextView appVersion = findViewById(R.id.tv_app_version);
        TextView appService = findViewById(R.id.tv_app_service);
        TextView appName = findViewById(R.id.tv_app_name);
        TextView titleTv = findViewById(R.id.toolbar_title);
        ImageView ivApp = findViewById(R.id.iv_app);
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        appVersion.setText(String.valueOf("v " + VersionManager.getVersionName()));

        // A missing extra reads as 0, the about page. Any flag other than 0 or 1 keeps the
        // layout's own title and service-line visibility.
        int flag = getIntent().getIntExtra("flag", 0);
        switch (flag) {
            case 0:
                titleTv.setText("关于我们");
                appService.setVisibility(View.GONE);
                break;
            case 1:
                titleTv.setText("客服中心");
                appService.setVisibility(View.VISIBLE);
                break;
        }
        appName.setText(getActivity().getString(R.string.catch_app_name_catch));
        // The service text is always set but stays hidden unless flag 1 made it visible.
        appService.setText("来抓娃客服QQ  123456789");
        ivApp.setImageResource(R.drawable.catch_ic_launcher_catch);
    }

    public static void start(Context context, int flag) {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.toolbar_back){
            finish();
        }
    }
}
