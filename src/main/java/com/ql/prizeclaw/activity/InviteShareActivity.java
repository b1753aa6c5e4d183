/*
 * Shows the invite screen: the invite code comes from the presenter through showInviteLink, and
 * the banner image comes from the stored config info. Long-pressing the code copies it. The copy
 * button copies the app jump URL and starts the share flow, asking for storage permissions first
 * if needed. createPresenter sets both sharePresenter and configModel, and initData uses both, so
 * createPresenter must run before initData.
 */
package com.ql.prizeclaw.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.DeviceUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.config.ProtocolConfig;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.manager.IntentUtil;
import com.ql.prizeclaw.mvp.model.ConfigModel;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.bean.ShareConfig;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.presenter.ShareInvitePresenter;
import com.ql.prizeclaw.mvp.view.IShareInviteView;

public class InviteShareActivity extends BaseActivity implements IShareInviteView,View.OnClickListener {
    /**
     * Empty until showInviteLink delivers a code; both copy actions check it and do nothing, or
     * show a toast, while it is empty.
     */
    private String inviteCode;
    private ShareInvitePresenter sharePresenter;
    private TextView inviteCodeView;
    private ImageView bannerImageView;
    /**
     * Checked and requested as one group; sharing starts only when every entry is granted.
     */
    private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private ConfigModel configModel;

    @Override
    public IBasePresenter createPresenter() {
        sharePresenter = new ShareInvitePresenter(this);
        configModel = new ConfigModelImpl();
        return sharePresenter;
    }

    /**
     * Left empty because startShare builds its own ShareConfig locally.
     */
    @Override
    public void showShareConfig(ShareConfig config) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_dialog_share_invite;
    }

    @Override
    public void initData() {
        super.initData();
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.btn_copy).setOnClickListener(this);
        inviteCodeView=findViewById(R.id.tv_invite_code);
        bannerImageView=findViewById(R.id.iv_image);
        // The result arrives later through showInviteLink, not as a return value.
        sharePresenter.loadInviteCode();

        ConfigInfoBean bean=configModel.loadConfigInfo();
        // With no config available the banner keeps its layout image; otherwise the local drawable
        // is the placeholder while invite_banner loads.
        if(bean!=null){
            ImageUtil.loadImageWithPlaceholder(this,bean.getInvite_banner(), R.drawable.app_ba_invite_share,bannerImageView);

        }
        findViewById(R.id.tv_invite_code).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(!TextUtils.isEmpty(inviteCode)) {
                    DeviceUtils.copyToClipboard(getActivity(),String.valueOf(inviteCode));
                    ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_tips_copy_success));
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    @Override
    public void showInviteLink(String code) {
        // Stored before the text is set so that later copy actions see the code.
        inviteCode=code;
        inviteCodeView.setText(String.valueOf(code));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_copy:
                if(!TextUtils.isEmpty(inviteCode)) {
                    // The permission request is asynchronous, so the URL below reaches the
                    // clipboard before the user answers any prompt; it is the app jump URL, not
                    // the invite code.
                    checkPermissionsAndShare();
                    DeviceUtils.copyToClipboard(getActivity(), ProtocolConfig.getAppJumpUrl());
                }else {
                    ToastUtils.showToast(getActivity(), "邀请码未加载成功");

                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(sharePresenter!=null){
            sharePresenter.destroy();
            sharePresenter=null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            // 103 matches the request code passed in checkPermissionsAndShare.
            case 103:
                // Counts denied results. For example, [GRANTED, DENIED] gives k = 1 and no share;
                // an empty array also shares nothing because of the length check.
                int k=0;
                for(int p:grantResults){
                    if(p!= PackageManager.PERMISSION_GRANTED){
                        k++;
                    }
                }
                if(k==0&&grantResults.length>0){
                    startShare();
                }
                break;
        }
    }

    /**
     * 分享邀请好友
     */
    private void startShare() {
        // The fixed status, subject and share type values are handed unchanged to the share dialog
        // activity.
        ShareConfig config = new ShareConfig();
        config.setStatus(4);//分享类型
        config.setSubject(1);//zhuti
        config.setShareType("2");//分享方式
        IntentUtil.startShareDialogActivity(getActivity(), config);
    }

    /**
     * Shares at once if both permissions are already held; otherwise requests the whole array, and
     * the answer comes back to onRequestPermissionsResult under 103.
     */
    private void checkPermissionsAndShare() {
        int k = 0;
        for (String permission : storagePermissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                k++;
            }
        }
        if(k==0){
            startShare();
        }else {
            ActivityCompat.requestPermissions(getActivity(), storagePermissions, 103);
        }
    }
    /**
     * Puts no extras on the intent; everything the screen shows is loaded in initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InviteShareActivity.class);
        context.startActivity(intent);
    }
}
