/*
 * Shows the user's balance and a two-column grid of withdrawal amounts, and lets the user pick one
 * and confirm it through CheckWithdrawDialog. How the payout account is bound depends on bindWay,
 * which initData reads from ConfigModelImpl: in mode 0 the user types an account in
 * WithdrawAccountEditDialog, in mode 1 a WeChat authorization request is sent and onWxMessageEvent
 * passes the returned code to BindWxOpeIdPresenter, and in mode 2 the bind state is only reported.
 * Three side presenters feed the showUserInfo, showWxCodeStatus and showWxAccount callbacks, which
 * fill userInfo, withdrawAccount and dataLoaded. onClick reads those fields, so confirming only
 * proceeds once the needed callbacks have arrived. withdrawInfo holds the selected grid item, and
 * together with withdrawAccount and bindWay it survives recreation through the instance-state
 * bundle.
 */
package com.ql.prizeclaw.kgold;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.WithdrawCashAdapter;
import com.ql.prizeclaw.commen.base.BaseFullScreenListActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.event.AcountInfoChangeEvent;
import com.ql.prizeclaw.commen.event.ListRefreshEvent;
import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.commen.event.WXMessageEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.NumberUtil;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.config.SDKConfig;
import com.ql.prizeclaw.listener.EditWithdrawAccountInfoListener;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.manager.WxSdkUtil;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawAccount;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawInfo;
import com.ql.prizeclaw.mvp.presenter.BindWxCodeStatusPresenter;
import com.ql.prizeclaw.mvp.presenter.BindWxOpeIdPresenter;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.presenter.WithdrawSettingListPresenter;
import com.ql.prizeclaw.mvp.view.IBindWxCodeStatusView;
import com.ql.prizeclaw.mvp.view.IBindWxOpenIdView;
import com.ql.prizeclaw.mvp.view.IUserInfoView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现页面
 */
public class WithDrawCashActivity extends BaseFullScreenListActivity<WithdrawInfo> implements IUserInfoView, IBindWxOpenIdView, IBindWxCodeStatusView, View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * These views are assigned in initData, and showUserInfo and showWxCodeStatus write to them
     * directly, so they must be looked up before either callback runs.
     */
    private TextView bindStatusText;
    private View bindAccountLayout;
    private ImageView bindIconView;
    private TextView accountInfoText;
    private TextView cashText;
    private View toolbarContainer3;
    private AppBarLayout appBarLayout3;

    /**
     * Latest user info from showUserInfo. It is null until the first response, and onClick treats
     * null as still loading.
     */
    private UserInfo_ userInfo;
    /**
     * The selected withdrawal amount. Each refresh sets it to the first item, and a grid click
     * replaces it.
     */
    private WithdrawInfo withdrawInfo;

    private UserInfoPresenter userInfoPresenter;
    private BindWxOpeIdPresenter bindWxOpenIdPresenter;
    private BindWxCodeStatusPresenter bindWxCodeStatusPresenter;

    /**
     * At most one edit dialog is referenced at a time, because showAccountEditDialog dismisses the
     * previous one before creating another.
     */
    private WithdrawAccountEditDialog accountEditDialog;
    /**
     * Time in milliseconds of the last handled auth event. onWxMessageEvent uses it to drop a
     * repeated code that arrives within 1000 ms.
     */
    private long lastWxAuthTime;

    /**
     * 提现账号绑定方式
     * 0:输入账号
     * 1:微信授权
     * 2:仅提示绑定状态
     */
    private int bindWay = -1;

    /**
     * Set true when showWxCodeStatus reports and cleared before each re-query in showWxAccount.
     * The mode 1 and 2 branches of onClick wait on it, and it stays false in mode 0 because no
     * status query is made there.
     */
    private boolean dataLoaded = false;
    /**
     * Account state handed to both dialogs. It starts empty and is filled by showUserInfo (account
     * string, mode 0), by showWxCodeStatus (bind status) or by the edit dialog's callback.
     * onCreate may replace it with the copy from the saved bundle.
     */
    private WithdrawAccount withdrawAccount = new WithdrawAccount();

    /**
     * 请求微信授权
     */
    private void requestWxAuth() {

        // When no API object is available, a toast replaces the request. Otherwise sendReq only
        // hands the request to the SDK, and nothing here waits for a result.
        IWXAPI api = WxSdkUtil.getWxApi();
        if (api != null) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "lzw_wx_info";
            api.sendReq(req);
        } else {
            ToastUtils.showToast(getContext(), "微信授权失败");
        }
    }

    private void dismissAccountEditDialog() {

        // Clearing the reference is how showAccountEditDialog and onDestroy tell that no dialog is
        // open.
        if (accountEditDialog != null) {
            accountEditDialog.dismiss();
            accountEditDialog = null;
        }
    }

    /**
     * 打开提现账号编辑界面
     */
    private void showAccountEditDialog() {

        // The dialog opens only after user info has arrived, since in mode 0 the account string it
        // prefills is copied into withdrawAccount by showUserInfo. Until then a loading toast is
        // shown.
        if (userInfo != null) {
            dismissAccountEditDialog();
            // The dialog receives withdrawAccount through its arguments bundle. The listener set
            // below swaps in the account the dialog bound.
            accountEditDialog = WithdrawAccountEditDialog.newInstance(withdrawAccount);
            accountEditDialog.showDialog(getSupportFragmentManager());
            accountEditDialog.setEditListener(new EditWithdrawAccountInfoListener() {
                @Override
                public void onWithdrawAccountEdited(WithdrawAccount withdrawAccountInfo) {
                    // After this, the next confirm passes the newly bound account to
                    // CheckWithdrawDialog.
                    withdrawAccount = withdrawAccountInfo;
                }
            });
        } else {
            ToastUtils.showToast(getContext(), UIUtil.getString(getContext(), R.string.app_request_data_loading));
        }
    }

    @Override
    public IBasePresenter createPresenter() {

        // Only the returned list presenter goes to the base class. The other three are kept in
        // fields and destroyed by hand in onDestroy.
        userInfoPresenter = new UserInfoPresenter(this);
        bindWxOpenIdPresenter = new BindWxOpeIdPresenter(this);
        bindWxCodeStatusPresenter = new BindWxCodeStatusPresenter(this);

        return new WithdrawSettingListPresenter(getViewHolder());
    }

    @Override
    public void initData() {

        // Configures the grid on the view holder before super.initData(): two columns with 12dp
        // spacing horizontally and vertically.
        if (getViewHolder() != null) {
            getViewHolder().setSpanCount(2);
            getViewHolder().setGridMode(2);
            getViewHolder().setHorizontalSpacing(UIUtil.getDimensionPixelSize(getContext(), R.dimen.dp_12));
            getViewHolder().setVerticalSpacing(UIUtil.getDimensionPixelSize(getContext(), R.dimen.dp_12));
        }

        setFullScreen(true);
        // Enables the event bus so the @Subscribe handlers below can receive account, list and
        // auth events.
        setEventBusEnabled(true);

        super.initData();

        // The back button, the confirm button and the account row all route to onClick, which
        // dispatches on the view id.
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.tv_ack).setOnClickListener(this);
        findViewById(R.id.layout_withdraw_account_info).setOnClickListener(this);

        bindAccountLayout = findViewById(R.id.layout_bind_account);
        bindStatusText = findViewById(R.id.tv_bind_account_status);
        accountInfoText = findViewById(R.id.tv_account_info);
        bindIconView = findViewById(R.id.iv_alipay);
        cashText = findViewById(R.id.tv_cash);

        // Both views are null-checked wherever they are used, and the offset listener added here
        // is removed again in onDestroy.
        toolbarContainer3 = findViewById(R.id.toolbar_container);
        appBarLayout3 = findViewById(R.id.app_barlayout);

        if (appBarLayout3 != null) {
            appBarLayout3.addOnOffsetChangedListener(this);
        }

        // Modes 1 and 2 query the bind status, whose callback sets dataLoaded; user info is
        // requested in every mode. If the config is null, neither request is made and bindWay
        // stays -1 (unless onCreate restores it), so both clicks show the parameter-error toast.
        ConfigModelImpl configModel = new ConfigModelImpl();
        ConfigInfoBean infoBean = configModel.getConfigInfo();
        if (infoBean != null) {
            bindWay = infoBean.getWx_bind_type();
            if (bindWay == 1 || bindWay == 2) {
                bindWxCodeStatusPresenter.queryBindStatus();
            }
            userInfoPresenter.requestUserInfo();
        }
    }

    @Override
    public int getLayoutId() {

        setFullScreen(true);
        return R.layout.app_activity_kgold_withdraw;
    }

    @Override
    public void showWxOpenId(final String wxOpenId) {

        // Skips the toast once the activity is destroyed. runOnUiThread lets this callback arrive
        // from a background thread.
        if (!destroyed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getContext(), "" + wxOpenId);
                }
            });
        }
    }

    @Override
    public void showWxCodeStatus(int status) {

        //0未绑定 1已绑定
        dataLoaded = true;
        // Both branches hide the account row and show the status text, differing only in the
        // stored status (1 or 0), the text colour, the message and the icon. Any status other than
        // 1 counts as not bound, and the status stored on withdrawAccount is what onClick checks.
        if (status == 1) {
            withdrawAccount.setWx_openId_bind_status(1);
            bindAccountLayout.setVisibility(View.INVISIBLE);
            bindStatusText.setVisibility(View.VISIBLE);
            bindStatusText.setTextColor(UIUtil.getColor(getContext(), R.color.dominantFontColor));
            bindStatusText.setText(UIUtil.getString(getContext(), R.string.app_withdraw_is_bound_status));
            bindIconView.setImageResource(R.drawable.app_ic_kgold_bind_wx);
        } else {
            withdrawAccount.setWx_openId_bind_status(0);
            bindAccountLayout.setVisibility(View.INVISIBLE);
            bindStatusText.setVisibility(View.VISIBLE);
            bindStatusText.setTextColor(UIUtil.getColor(getContext(), R.color.secondaryFontColor));
            bindStatusText.setText(UIUtil.getString(getContext(), R.string.app_withdraw_bind_not_status));
            bindIconView.setImageResource(R.drawable.app_ic_kgold_not_bind_wx);
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter starts without data; rows are supplied when the list presenter refreshes.
        return new WithdrawCashAdapter(R.layout.app_item_kgold_withdraw, null);
    }

    @Override
    protected IRefreshView createRefreshView() {
        return getViewHolder();
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.toolbar_back) {
            finish();
        } else if (id == R.id.layout_withdraw_account_info) {
            // For the account row, mode 0 opens the edit dialog, mode 1 starts authorization
            // unless already bound, and mode 2 only toasts the bind state. Modes 1 and 2 ignore
            // the tap until the status query has answered.
            switch (bindWay) {
                case 0://填写绑定提现账号
                    showAccountEditDialog();
                    break;
                case 1:
                    if (dataLoaded && withdrawAccount != null) {
                        if (withdrawAccount.getWx_openId_bind_status() == 1) {
                            ToastUtils.showToast(getContext(), UIUtil.getString(getContext(), R.string.app_withdraw_band_status_tips1));
                        } else {
                            requestWxAuth();
                        }
                    }
                    break;
                case 2:
                    if (dataLoaded && withdrawAccount != null) {
                        if (withdrawAccount.getWx_openId_bind_status() == 1) {
                            ToastUtils.showToast(getContext(), UIUtil.getString(getContext(), R.string.app_withdraw_band_status_tips3));
                        } else {
                            ToastUtils.showToast(getContext(), UIUtil.getString(getContext(), R.string.app_withdraw_bind_status_tips2));
                        }
                    }
                    break;
                // Reached when bindWay is -1 (no config) or any value other than 0, 1 or 2.
                default:
                    ToastUtils.showToast(getContext(), "参数有误");
                    break;
            }
        } else if (id == R.id.tv_ack) {
            // Confirm checks, in order, that the data is present, that an account is bound, and
            // that the balance is at least the selected price. For example, now_cash 5 against
            // price 10 gives the insufficient-funds toast, while now_cash 10 against price 10
            // opens CheckWithdrawDialog because the test is >=.
            switch (bindWay) {
                case 0:
                    // Mode 0 does not wait for dataLoaded, since no status query exists in that
                    // mode. An empty account string on userInfo reopens the edit dialog instead of
                    // confirming.
                    if (userInfo != null && withdrawInfo != null && withdrawAccount != null) {

                        if (TextUtils.isEmpty(userInfo.getWx_account())) {
                            showAccountEditDialog();
                        } else {
                            if (userInfo.getNow_cash() >= withdrawInfo.getPrice()) {
                                CheckWithdrawDialog checkWithdrawDialog = CheckWithdrawDialog.newInstance(withdrawInfo, withdrawAccount);
                                checkWithdrawDialog.showDialog(getSupportFragmentManager());
                            } else {
                                ToastUtils.showToast(getContext(), UIUtil.getString(getContext(), R.string.app_withdraw_not_sufficient_funds));
                            }
                        }
                    } else {
                        ToastUtils.showToast(getContext(), UIUtil.getString(getContext(), R.string.app_request_data_loading));
                    }
                    break;
                case 1:
                case 2:
                    // Modes 1 and 2 also need the status answer, and withdrawAccount's openId
                    // status must be 1 before the balance is compared.
                    if (userInfo != null && withdrawInfo != null && withdrawAccount != null && dataLoaded) {
                        if (withdrawAccount.getWx_openId_bind_status() == 1) {
                            if (userInfo.getNow_cash() >= withdrawInfo.getPrice()) {
                                CheckWithdrawDialog checkWithdrawDialog = CheckWithdrawDialog.newInstance(withdrawInfo, withdrawAccount);
                                checkWithdrawDialog.showDialog(getSupportFragmentManager());
                            } else {
                                ToastUtils.showToast(getContext(), UIUtil.getString(getContext(), R.string.app_withdraw_not_sufficient_funds));
                            }
                        } else {
                            ToastUtils.showToast(getContext(), UIUtil.getString(getContext(), R.string.app_withdraw_bind_not_status_tips));
                        }
                    } else {
                        ToastUtils.showToast(getContext(), UIUtil.getString(getContext(), R.string.app_request_data_loading));
                    }
                    break;
                default:
                    ToastUtils.showToast(getContext(), "参数有误");
                    break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the selected amount, account state and bind mode under the same keys
        // onSaveInstanceState writes. userInfo and dataLoaded are not saved, so confirming still
        // waits for fresh callbacks.
        if (savedInstanceState != null) {
            withdrawInfo = savedInstanceState.getParcelable("mWithdrawInfo");
            withdrawAccount = savedInstanceState.getParcelable("mWithdrawAccount");
            bindWay = savedInstanceState.getInt("mUseWxOpenIdBindWay");
        }

        // Posts a MainMessageEvent on every creation, including recreation after a configuration
        // change.
        EventProxy.post(new MainMessageEvent("notify_mian_enter_page"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Teardown removes the offset listener, dismisses the edit dialog while allowing state
        // loss (a plain dismiss after the state is saved would throw), and destroys and clears
        // each side presenter.
        if (appBarLayout3 != null) {
            appBarLayout3.removeOnOffsetChangedListener(this);
        }

        if (accountEditDialog != null) {
            if (accountEditDialog.isAdded()) {
                accountEditDialog.dismissAllowingStateLoss();
            }
            accountEditDialog = null;
        }

        if (userInfoPresenter != null) {
            userInfoPresenter.destroy();
            userInfoPresenter = null;
        }

        if (bindWxOpenIdPresenter != null) {
            bindWxOpenIdPresenter.destroy();
            bindWxOpenIdPresenter = null;
        }

        if (bindWxCodeStatusPresenter != null) {
            bindWxCodeStatusPresenter.destroy();
            bindWxCodeStatusPresenter = null;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticallOffSet) {

        // The toolbar takes bg_color while the app bar is fully or partly expanded and white once
        // it is fully collapsed. The selected flag marks the expanded state, so the expanded
        // colour is applied only on a change into it. For example, with a total scroll range of
        // 300, an offset of -120 counts as expanded and an offset of -300 as collapsed.
        if (verticallOffSet == 0 || (Math.abs(verticallOffSet) < appBarLayout.getTotalScrollRange())) {
            if (!appBarLayout.isSelected()) {
                if (toolbarContainer3 != null) {
                    toolbarContainer3.setBackgroundColor(UIUtil.getColor(getContext(), R.color.bg_color));

                }
                appBarLayout.setSelected(true);
            }
        } else {
            if (Math.abs(verticallOffSet) >= appBarLayout.getTotalScrollRange()) {
                appBarLayout.setSelected(false);
                if (toolbarContainer3 != null) {
                    toolbarContainer3.setBackgroundColor(UIUtil.getColor(getContext(), R.color.white));
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // These keys must match the ones read in onCreate; the amount and the account are stored
        // as Parcelables.
        if (outState != null) {
            outState.putParcelable("mWithdrawInfo", withdrawInfo);
            outState.putParcelable("mWithdrawAccount", withdrawAccount);
            outState.putInt("mUseWxOpenIdBindWay", bindWay);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public List<WithdrawInfo> transformRefreshData(List<WithdrawInfo> dataList) {

        // An empty list is returned as it is and leaves withdrawInfo unchanged. Otherwise the
        // first item becomes the selected amount on every refresh, replacing any earlier choice.
        if (ListUtils.isEmpty(dataList)) {
            return dataList;
        }
        WithdrawInfo withdrawInfoItem = dataList.get(0);
        withdrawInfoItem.setSelected(true);
        withdrawInfo = withdrawInfoItem;

        super.transformRefreshData(dataList);
        return dataList;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The loop marks only the clicked position, so exactly one row ends up highlighted. If
        // getItem yields null, withdrawInfo becomes null and confirm shows the loading toast.
        withdrawInfo = (WithdrawInfo) getAdapter().getItem(position);
        if (withdrawInfo != null) {
            List<WithdrawInfo> allDataList = getAdapter().getData();
            if (!ListUtils.isEmpty(allDataList)) {
                for (int i = 0; i < allDataList.size(); i++) {
                    allDataList.get(i).setSelected(i == position);
                }
            }
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void showUserInfo(UserInfo_ info) {

        // The balance is shown in every mode, but the account row and withdrawAccount's account
        // string change only in mode 0. Modes 1 and 2 take their display from showWxCodeStatus. In
        // mode 0 a non-empty account shows the row, the account text and the bound icon, and an
        // empty one shows the status text and the not-bound icon.
        userInfo = info;
        cashText.setText(getString(R.string.app_withdraw_now_cash, NumberUtil.format(info.getNow_cash())));
        if (bindWay == 0) {
            if (!TextUtils.isEmpty(info.getWx_account())) {
                bindAccountLayout.setVisibility(View.VISIBLE);
                bindStatusText.setVisibility(View.INVISIBLE);

                bindStatusText.setText(UIUtil.getString(getContext(), R.string.app_withdraw_bind_status_click));
                bindIconView.setImageResource(R.drawable.app_ic_kgold_bind_wx);
                accountInfoText.setText(info.getWx_account());

            } else {
                bindAccountLayout.setVisibility(View.INVISIBLE);
                bindStatusText.setVisibility(View.VISIBLE);

                bindStatusText.setText(UIUtil.getString(getContext(), R.string.app_withdraw_bind_status_click));
                bindIconView.setImageResource(R.drawable.app_ic_kgold_not_bind_wx);
                accountInfoText.setText("");
            }
            withdrawAccount.setWx_account(info.getWx_account());
        }
    }

    @Override
    public void showWxAccount(WithdrawAccount withdrawAccount) {

        // After the openId bind response, dataLoaded is cleared so that clicks wait until the
        // re-queried status updates withdrawAccount.
        EventProxy.post(new AcountInfoChangeEvent("user_profile_change"));
        ToastUtils.showToast(getContext(), UIUtil.getString(getContext(), R.string.app_withdraw_bind_success_tips));

        if (bindWxCodeStatusPresenter != null) {
            dataLoaded = false;
            bindWxCodeStatusPresenter.queryBindStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountInfoChange(AcountInfoChangeEvent event) {

        String code = event.getCode();
        // Only this code is handled. Other codes, including the user_profile_change that this
        // screen and its dialog post, are ignored here.
        if ("user_info_refresh_load_local".equals(code)) {
            if (userInfoPresenter != null) {
                userInfoPresenter.loadLocalUserInfo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefreshEvent(ListRefreshEvent event) {

        String code = event.getCode();
        // Only this code reloads the amount list.
        if ("notify_refresh_without_list".equals(code)) {
            getViewHolder().refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxMessageEvent(WXMessageEvent event) {

        // Any code other than this one shows the generic error toast. A non-empty code arriving
        // within 1000 ms of the last handled event is dropped, while an empty code is never
        // dropped and restarts the timer. Binding needs both a cached app id and an app secret
        // from SDKConfig. After onDestroy the presenter is null, and the bind tip toast is shown
        // instead.
        if ("200005".equals(event.getCode())) {
            String wxCode = event.getWxCode();
            // 短时间内重复回调的授权码不再处理
            if ((System.currentTimeMillis() - lastWxAuthTime) < 1000) {
                if (!TextUtils.isEmpty(wxCode)) {
                    return;
                }
            }
            lastWxAuthTime = System.currentTimeMillis();
            if (bindWxOpenIdPresenter != null) {
                if (!TextUtils.isEmpty(SDKConfig.getCachedWxAppId()) && !TextUtils.isEmpty(SDKConfig.getCachedWxAppSecret())) {
                    bindWxOpenIdPresenter.bindWxOpenId(SDKConfig.getCachedWxAppId(), SDKConfig.getCachedWxAppSecret(), wxCode);
                } else {
                    ToastUtils.showToast(getContext(), "此版本App暂不支持微信提现，请联系客服处理提现");
                }
            } else {
                ToastUtils.showLongToast(this, UIUtil.getString(getContext(), R.string.app_withdraw_bind_tips));
            }
        } else {
            ToastUtils.showLongToast(this, UIUtil.getString(getContext(), R.string.app_undefinition_error));
        }
    }

    public static void start(Activity activity) {

        // No extras are passed; initData loads everything the screen needs.
        Intent intent = new Intent(activity, WithDrawCashActivity.class);
        activity.startActivity(intent);
    }
}
