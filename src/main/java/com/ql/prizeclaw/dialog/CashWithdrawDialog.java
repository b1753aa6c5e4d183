/*
 * Lets the user pick a preset withdrawal amount from a grid and withdraw it from their cash
 * balance. createView starts three presenters. User info fills the balance through showUserInfo,
 * and the withdraw types fill the grid through showWithdrawTypes. A click on the withdraw button
 * sends the selected type's cash to CashWtihDrawPresenter. On success, showBalance deducts the
 * amount locally, reloads user info, posts an account-change event with code "7018" that
 * CashInfoDialog listens for, shows a toast and dismisses. The fields userInfo and
 * selectedTypeIndex carry state between these callbacks.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.WithDrawTypeAdapter;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.event.AcountInfoChangeEvent;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.NumberUtil;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.model.entiy.WithdrawType;
import com.ql.prizeclaw.mvp.presenter.CashWtihDrawPresenter;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.presenter.WithdrawTypesPresenter;
import com.ql.prizeclaw.mvp.view.ICashWithDrawView;
import com.ql.prizeclaw.mvp.view.IUserInfoView;
import com.ql.prizeclaw.mvp.view.IWithdrawTypesView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现对话框
 */
public class CashWithdrawDialog extends BaseDialog implements View.OnClickListener, ICashWithDrawView, IUserInfoView, IWithdrawTypesView {
    private TextView cashText;
    private UserInfoPresenter userInfoPresenter;
    private CashWtihDrawPresenter cashWithdrawPresenter;
    private WithdrawTypesPresenter withdrawTypesPresenter;
    private RecyclerView withdrawTypeList;
    private WithDrawTypeAdapter withdrawTypeAdapter;
    /**
     * Position of the last clicked type. It starts at 0, so a withdraw without any click uses the
     * first type.
     */
    private int selectedTypeIndex;
    /**
     * Null until showUserInfo runs. showBalance skips the local balance update while it is
     * null.
     */
    private UserInfo_ userInfo;

    public static CashWithdrawDialog newInstance() {
        return new CashWithdrawDialog();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_dialog_cash_wtihdraw, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_withdraw).setOnClickListener(this);
        cashText = view.findViewById(R.id.tv_cash);
        withdrawTypeList = view.findViewById(R.id.rv_cash_list);
        userInfoPresenter = new UserInfoPresenter(this);
        cashWithdrawPresenter = new CashWtihDrawPresenter(this);
        withdrawTypesPresenter = new WithdrawTypesPresenter(this);
        withdrawTypesPresenter.loadWithdrawTypes();
        userInfoPresenter.loadUserInfo();
        setupWithdrawTypeList();

        return view;
    }

    private void setupWithdrawTypeList() {

        // Created empty; showWithdrawTypes later fills it through setNewData.
        withdrawTypeAdapter = new WithDrawTypeAdapter(getContext(), null, null);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 6);
        // 前两项各占半行，其余每行三项
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Each row holds 6 spans. With five types, positions 0 and 1 fill the first row (3
                // + 3 = 6), and positions 2, 3 and 4 fill the second (2 + 2 + 2).
                if (position < 2) {
                    return 3;
                } else {
                    return 2;
                }
            }
        });

        withdrawTypeList.setLayoutManager(manager);
        withdrawTypeList.setAdapter(withdrawTypeAdapter);
        withdrawTypeAdapter.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only records the index. Nothing is sent until the withdraw button is pressed.
                selectedTypeIndex = i;
            }
        });
    }

    @Override
    public void showUserInfo(final UserInfo_ userInfo_) {
        // Kept so that showBalance can subtract the withdrawn amount from it.
        userInfo = userInfo_;
        String text = NumberUtil.formatDecimal(userInfo.getNow_cash());
        SpannableString spannableString = new SpannableString(text);
        int index = text.indexOf(".");
        spannableString.setSpan(new RelativeSizeSpan(0.5f), index, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cashText.setText(spannableString);
    }

    @Override
    public void showWithdrawTypes(List<WithdrawType> types) {
        withdrawTypeAdapter.setNewData(types);
    }

    @Override
    public void showBalance(final double balance) {
        // The parameter is subtracted from the stored cash; with now_cash 10.5 and balance 3 the
        // difference is 7.5. That difference is formatted and parsed back, so the stored value
        // matches what formatDecimal produced. It is then shown with the same half-size decimals
        // as showUserInfo.
        if (userInfo != null) {
            userInfo.setNow_cash(Double.parseDouble(NumberUtil.formatDecimal(userInfo.getNow_cash() - balance)));
            String text = NumberUtil.formatDecimal(userInfo.getNow_cash());
            SpannableString spannableString = new SpannableString(text);
            int index = text.indexOf(".");
            spannableString.setSpan(new RelativeSizeSpan(0.5f), index, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cashText.setText(spannableString);
        }

        // User info is also fetched again; when it returns through showUserInfo, it replaces the
        // locally computed value.
        userInfoPresenter.loadUserInfo();
        // CashInfoDialog reloads its balance when it receives this code.
        EventBus.getDefault().post(new AcountInfoChangeEvent("7018")); // 发送现金账户变化的消息
        ToastUtils.showShortToast(getActivity(), getString(R.string.app_cash_record_withdraw_success_tips));
        dismiss();
    }

    @Override
    public void onRequestFailed(BaseBean baseBean) {
        RequestDisposeUtils.showRequestError(getActivity(), baseBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdraw:
                // The button does nothing while the type list is empty or the adapter returns no
                // item for the selected index.
                if (!ListUtils.isEmpty(withdrawTypeAdapter.getDatas())) {
                    WithdrawType withdrawType = withdrawTypeAdapter.getItem(selectedTypeIndex);
                    if (withdrawType != null) {
                        cashWithdrawPresenter.withdraw(withdrawType.getCash());
                    }
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The user-info and types presenters are detached, while the withdraw presenter is
        // released; each is then set to null.
        if (userInfoPresenter != null) {
            userInfoPresenter.detach();
            userInfoPresenter = null;
        }
        if (cashWithdrawPresenter != null) {
            cashWithdrawPresenter.release();
            cashWithdrawPresenter = null;
        }
        if (withdrawTypesPresenter != null) {
            withdrawTypesPresenter.detach();
            withdrawTypesPresenter = null;
        }
    }
}
