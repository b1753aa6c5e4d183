/*
 * Shows the user's own invite code and offers three actions: share it, open an invite web page, or
 * go to BindInviteActivity to enter someone else's code. initModules styles the status bar and
 * asks the presenter for the code and the activity config. Results return through showInviteCode,
 * showShareDialog and showInviteLink. onActivityResult passes results to UMShareAPI so share flows
 * that run in other apps can finish.
 */
package com.ql.prizeclaw.ui.invite.shareinvite;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.util.StatusBarUtil;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.model.bean.ActivityConfigBean;
import com.ql.prizeclaw.model.bean.ShareBean;
import com.ql.prizeclaw.ui.invite.bindinvite.BindInviteActivity;
import com.ql.prizeclaw.ui.web.WebActivity;
import com.ql.prizeclaw.widget.dialog.ShareDialog;
import com.umeng.socialize.UMShareAPI;

public class ShareInviteActivity extends BaseActivity implements View.OnClickListener, ShareInviteContract.IView {

    private ShareInvitePresenter presenter;

    private EditText inviteEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_invite;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new ShareInvitePresenter(this);
        return presenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        StatusBarUtil.setStatusBarStyle(getWindow(), getActivity());
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.share_fill_invite).setOnClickListener(this);
        findViewById(R.id.share_invite_btn).setOnClickListener(this);
        findViewById(R.id.share_know_btn).setOnClickListener(this);
        inviteEdit = findViewById(R.id.share_invite_edit);
        presenter.loadInviteCode();
        presenter.loadActivityConfig();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.share_fill_invite:
                BindInviteActivity.start(getActivity());
                break;
            case R.id.share_invite_btn:
                presenter.share();
                break;
            case R.id.share_know_btn:
                // Last case, so the missing break has no effect; the presenter answers through
                // showInviteLink.
                presenter.requestInviteLink();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs these results forwarded, or callbacks from share flows handled in other
        // apps are not delivered.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigLoaded(ActivityConfigBean activityConfigBean) {

    }

    @Override
    public void showInviteLink(String link) {
        // The presenter's value is appended as the scode query parameter without URL encoding,
        // then opened in WebActivity.
        String url = "http://www.clawgame.example/activity/invite?scode=" + link;
        WebActivity.start(getActivity(), url, false);
    }

    @Override
    public void showInviteCode(String code){
        inviteEdit.setText(code);
    }


    @Override
    public void showError(BaseBean baseBean) {
        ErrorHandler.handleError(getActivity(), baseBean);
    }

    @Override
    public void showShareDialog(ShareBean shareBean) {
        // Each share request builds a new dialog from the presenter's ShareBean.
        ShareDialog.newInstance(4, shareBean).showDialog(getSupportFragmentManager());
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ShareInviteActivity.class);
        context.startActivity(starter);
    }
}
