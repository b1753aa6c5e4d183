/*
 * Placeholder screen that shows a title taken from the intent, displays a loading dialog for one
 * second and then reveals an empty-state layout. The static start method launches it with that
 * title, and the back button just finishes it.
 */
package com.ql.prizeclaw.catchmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.commom.constant.IntentConts;
import com.ql.prizeclaw.catchmodule.dialog.LoadingDialog;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.StatusBarUtils;

public class EmptyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created and shown in initView, then dismissed by the delayed runnable.
     */
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.catch_activity_empty;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(getWindow(), getContext());
        String title = getIntent().getStringExtra(IntentConts.EXTRA_TITLE);
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        final TextView textView = findViewById(R.id.toolbar_title);
        textView.setText(title);

        loadingDialog = LoadingDialog.newInstance(getString(R.string.catch_laoding_data));
        loadingDialog.show(getSupportFragmentManager());
        // The runnable is posted on the title view, so it runs on the main thread 1000 ms later,
        // dismissing the dialog before showing the empty layout.
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                findViewById(R.id.view_empty_layout).setVisibility(View.VISIBLE);
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.toolbar_back){
            finish();
        }
    }

    /**
     * Packs the title under EXTRA_TITLE, which initView reads back.
     */
    public static void start(Context context, String title){
        Intent i = new Intent(context, EmptyActivity.class);
        i.putExtra(IntentConts.EXTRA_TITLE, title);
        context.startActivity(i);
    }
}
