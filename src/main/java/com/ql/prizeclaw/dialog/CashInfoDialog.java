/*
 * Shows the user's current cash balance and opens the cash record, award-route,
 * withdrawal-question and withdraw dialogs from its buttons. createView wires the buttons and asks
 * UserInfoPresenter for user info, which comes back through showUserInfo to render the balance.
 * The dialog registers with EventBus in onCreate and unregisters in onDestroy. While registered,
 * an account-change event with code "7018" makes it reload the balance; CashWithdrawDialog posts
 * that code after a successful withdrawal. The presenter is detached and cleared when the dialog
 * is destroyed.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activitymodule.dialog.WayForAwardDialog;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.event.AcountInfoChangeEvent;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.commen.utils.NumberUtil;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IUserInfoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现信息对话框
 */
public class CashInfoDialog extends BaseDialog implements View.OnClickListener, IUserInfoView {

    private TextView cashText;
    /**
     * Created in createView and set to null in onDestroy; both the first load and event-driven
     * reloads go through it.
     */
    private UserInfoPresenter userInfoPresenter;

    public static CashInfoDialog newInstance() {
        return new CashInfoDialog();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_dialog_cash_info, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_cash_record).setOnClickListener(this);
        view.findViewById(R.id.tv_way_to_get_cash).setOnClickListener(this);
        view.findViewById(R.id.tv_withdraw_rule).setOnClickListener(this);
        view.findViewById(R.id.tv_withdraw).setOnClickListener(this);
        cashText = view.findViewById(R.id.tv_cash);

        userInfoPresenter = new UserInfoPresenter(this);
        userInfoPresenter.loadUserInfo();
        return view;
    }

    /**
     * EventBus delivers this on the main thread. Only the code "7018" triggers a reload, and any
     * other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountInfoChange(AcountInfoChangeEvent event) {
        if ("7018".equals(event.getCode())) {
            userInfoPresenter.loadUserInfo();
        }
    }

    @Override
    public void showUserInfo(final UserInfo_ userInfo_) {
        // From the decimal point to the end, the text is drawn at half size. If the formatted text
        // is "12.50", "12" stays full size and ".50" is drawn at 0.5 scale.
        String text = NumberUtil.formatDecimal(userInfo_.getNow_cash());
        SpannableString spannableString = new SpannableString(text);
        int index = text.indexOf(".");
        spannableString.setSpan(new RelativeSizeSpan(0.5f), index, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cashText.setText(spannableString);
    }

    @Override
    public void onRequestFailed(BaseBean baseBean) {
        RequestDisposeUtils.showRequestError(getActivity(), baseBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_cash_record: // 提现记录
                // The record, award-route and withdraw dialogs are shown through the child
                // fragment manager, so they are nested under this dialog.
                CashRecordDialog.newInstance().showDialog(getChildFragmentManager());
                break;
            case R.id.tv_way_to_get_cash: // 获取现金方式
                WayForAwardDialog.newInstance().showDialog(getChildFragmentManager());
                break;
            case R.id.tv_withdraw_rule: // 提现常见问题
                // Classification 2 is not 1, so CommenQuestionDialog gives it the withdrawal
                // title. This dialog goes through getFragmentManager rather than the child
                // manager.
                CommenQuestionDialog.newInstance(2).showDialog(getFragmentManager());
                break;
            case R.id.tv_withdraw: // 提现
                CashWithdrawDialog.newInstance().showDialog(getChildFragmentManager());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
        // Registration here pairs with the unregister in onDestroy. Without it,
        // onAccountInfoChange would never be called.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (userInfoPresenter != null) {
            userInfoPresenter.detach();
            userInfoPresenter = null;
        }
    }
}
