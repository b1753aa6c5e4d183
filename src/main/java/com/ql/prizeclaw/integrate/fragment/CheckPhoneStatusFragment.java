/*
 * Runs the first step of the phone login flow: the user enters a phone number, accepts the user
 * protocol when AppControlManager reports check mode, and UserCheckPhonePresenter checks the
 * number. The result stores the number as the container's account, which the code step reads, and
 * picks the next step. Login type 3 always goes to step 2; otherwise status 1 goes to step 2 and
 * any other status to step 4. The next button is disabled while a check is pending and enabled
 * again by either the result or the error callback.
 */
package com.ql.prizeclaw.integrate.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.BaseFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.SoftInputUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.config.ProtocolConfig;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.integrate.lisenter.IGoBackListener;
import com.ql.prizeclaw.integrate.lisenter.InputActionListener;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.AppPackageInfoManager;
import com.ql.prizeclaw.manager.IntentUtil;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.presenter.UserCheckPhonePresenter;
import com.ql.prizeclaw.mvp.view.IUserCheckPhoneView;

public class CheckPhoneStatusFragment extends BaseFragment implements IUserCheckPhoneView, IGoBackListener, InputActionListener, View.OnClickListener {


    private UserCheckPhonePresenter presenter;

    private EditText phoneInput;
    private View nextButton;
    private FragmentContainerView container;

    private String phone;
    /**
     * Defaults to 1 when no argument is given; only the value 3 changes the routing in
     * showPhoneCheckResult.
     */
    private int loginType = 1;
    private CheckBox protocolCheck;

    public static CheckPhoneStatusFragment newInstance(int loginType){
        Bundle bundle = new Bundle();
        bundle.putInt("extra_login_type", loginType);
        CheckPhoneStatusFragment fragment = new CheckPhoneStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData(boolean refresh) {

    }


    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        if(getArguments() != null){
            loginType = getArguments().getInt("extra_login_type");
        }
    }

    @Override
    public IBasePresenter createPresenter() {
        presenter = new UserCheckPhonePresenter(this);
        return null;
    }

    @Override
    public void initViews() {
        findView(R.id.iv_next).setOnClickListener(this);
        phoneInput = findView(R.id.et_phone);
        nextButton = findView(R.id.iv_next);

        protocolCheck = findView(R.id.cb_protocal);
        // The protocol row is made visible and clickable only in check mode; outside it, the
        // checkbox is never consulted.
        if(AppControlManager.isCheckMode()){
            findView(R.id.layout_protocal).setOnClickListener(this);
            findView(R.id.layout_protocal).setVisibility(View.VISIBLE);
            TextView protocolUrl = findView(R.id.tv_protocal);
            protocolUrl.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            protocolUrl.getPaint().setAntiAlias(true);
        }

        // Pre-fills the input with the account the container already holds, for example when
        // coming back from a later step.
        if(container != null){
            String phone = container.getAccount();
            if(!TextUtils.isEmpty(phone)){
                phoneInput.setText(phone);
            }
        }
        TextView titleView = findView(R.id.tv_title);
        // Check mode shows a plain login title; otherwise the title is formatted with the app
        // name.
        if(AppControlManager.isCheckMode()){
            titleView.setText(getString(R.string.app_login));
        }else {
            titleView.setText(getString(R.string.app_login_app_name, AppPackageInfoManager.getAppName()));
        }
        if(rootView != null){
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftInputUtils.showSoftInput(getActivity(), phoneInput);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_login_phone_check;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void goBack() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    /**
     * Resets the bottom margin that onActionTriggered sets; the cast requires the parent of
     * nextButton to be a RelativeLayout.
     */
    @Override
    public void onBackPressed() {
        if (nextButton != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
            params.bottomMargin = 0;
            nextButton.setLayoutParams(params);
        }
    }

    @Override
    public void onActionTriggered(int bottomMargin) {
        if (nextButton != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
            params.bottomMargin = bottomMargin;
            nextButton.setLayoutParams(params);
        }
    }

    /**
     * Empty input and input shorter than 11 characters each show their own toast and fail. Longer
     * input passes, so 12 characters is accepted here, while the code step only requests a code
     * for exactly 11.
     */
    public boolean validatePhone(String phone){
        if(TextUtils.isEmpty(phone)){
            ToastUtils.showShortToast(getActivity(), getString(R.string.catch_login_phone_not_empty));
            return false;
        }
        if(phone.length() < 11){
            ToastUtils.showShortToast(getActivity(), getString(R.string.app_bind_phone_et_phone_tips1));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_next){
            // The agreement check comes before validation, so nothing is sent until the box is
            // ticked.
            if(AppControlManager.isCheckMode() && !protocolCheck.isChecked()){
                ToastUtils.showShortToast(getActivity(),
                        getString(R.string.app_set_center_protocal_agree));
            }else{
                // Kept in the field so that showPhoneCheckResult can hand the same number to the
                // container.
                phone = phoneInput.getText().toString().trim();
                if(validatePhone(phone)) {
                    nextButton.setEnabled(false);
                    presenter.checkPhone(phone);
                }
            }
        }else if(v.getId() == R.id.layout_protocal){
            IntentUtil.startWebViewActivity(getActivity(),
                    ProtocolConfig.getUserProtocolUrl(), true);
        }
    }

    public void setContainer(FragmentContainerView container) {
        this.container = container;
    }

    /**
     * The container must be set through setContainer before the check returns. For example,
     * loginType 1 with status 0 moves to step 4, while loginType 3 with status 0 still moves to
     * step 2.
     */
    @Override
    public void showPhoneCheckResult(int status) {
        nextButton.setEnabled(true);
        container.setAccount(phone);
        if(loginType == 3){
            container.setStep(2);
        }else{
            if(status == 1){
                container.setStep(2);
            }else{
                container.setStep(4);
            }
        }
    }

    @Override
    public void showError(BaseBean baseBean) {
        // Re-enables the button so the user can retry once the error tips are shown.
        nextButton.setEnabled(true);
        RequestErrorTipsManager.showErrorTips(getActivity(), baseBean);
    }
}
