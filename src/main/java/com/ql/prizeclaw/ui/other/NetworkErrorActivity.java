/*
 * Shows a static network error page whose only action is the back button, which finishes the
 * screen. The toolbar title is hidden as soon as the views are wired.
 */
package com.ql.prizeclaw.ui.other;

import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.util.StatusBarUtil;

public class NetworkErrorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in initModules, and hideTitle dereferences it, so it must be set before hideTitle
     * runs.
     */
    protected TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_error;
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
        titleView = findViewById(R.id.toolbar_title);
        hideTitle();
    }

    private void hideTitle() {
        titleView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }
}
