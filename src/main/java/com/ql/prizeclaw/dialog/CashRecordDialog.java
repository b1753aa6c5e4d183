/*
 * Shows two pageable lists: the user's own cash records and a sortable list of withdrawing users,
 * with a toggle between them. createView builds both RecyclerViews and asks CashRecordPresenter
 * for the first records page. When that page arrives in showCashRecords, the toggle is enabled and
 * CashWithdrawUsersPresenter is asked for the users with the current sort. Each adapter's
 * load-more callback goes to its own presenter, whose results come back through the matching
 * ICashRecordListView or ICashWithdrawUsersListView methods. The fields numberSort, cashSort and
 * isCashSort are shared state, read by every users request and by updateSortIcons. Both presenters
 * are released in onDestroy.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.CashRecordAdapter;
import com.ql.prizeclaw.adapter.WitidrawUsersAdapter;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.CashRecord;
import com.ql.prizeclaw.model.entiy.WithdrawUser;
import com.ql.prizeclaw.mvp.presenter.CashRecordPresenter;
import com.ql.prizeclaw.mvp.presenter.CashWithdrawUsersPresenter;
import com.ql.prizeclaw.mvp.view.ICashRecordListView;
import com.ql.prizeclaw.mvp.view.ICashWithdrawUsersListView;

import java.util.List;

/**
 * 提现记录对话框
 */
public class CashRecordDialog extends BaseDialog implements View.OnClickListener, ICashRecordListView, ICashWithdrawUsersListView {

    private RecyclerView cashRecordList, withdrawUserList;
    private CashRecordAdapter cashRecordAdapter;
    private WitidrawUsersAdapter withdrawUsersAdapter;
    private CashRecordPresenter cashRecordPresenter;
    private CashWithdrawUsersPresenter withdrawUsersPresenter;
    /**
     * When true, the records list is on screen and a toggle click shows the users layout; when
     * false, the reverse. createView starts it at true.
     */
    private boolean isWithdrawUserList;
    private TextView changeText;
    private RelativeLayout complainLayout, withdrawUserLayout;
    private int numberSort = 0; //人数排序 0 - 降序；1 - 升序
    private int cashSort = 0; // 现金排序 0 - 降序；1 - 升序
    private boolean isCashSort = true; // 是否选择现金排序 true - 现金；false - 人数
    private TextView cashText, numberText;
    private ImageView numberUp, numberDown, cashUp, cashDown;

    public static CashRecordDialog newInstance() {
        return new CashRecordDialog();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_dialog_cash_record_record, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.rl_complain).setOnClickListener(this);
        view.findViewById(R.id.tv_number).setOnClickListener(this);
        view.findViewById(R.id.rl_iv_number_arrow).setOnClickListener(this);
        view.findViewById(R.id.rl_iv_cash_arrow).setOnClickListener(this);
        view.findViewById(R.id.tv_cash).setOnClickListener(this);

        numberText = view.findViewById(R.id.tv_number);
        cashText = view.findViewById(R.id.tv_cash);
        numberUp = view.findViewById(R.id.iv_number_up);
        numberDown = view.findViewById(R.id.iv_number_down);
        cashUp = view.findViewById(R.id.iv_cash_up);
        cashDown = view.findViewById(R.id.iv_cash_down);

        changeText = view.findViewById(R.id.tv_change);
        complainLayout = view.findViewById(R.id.rl_complain);
        cashRecordList = view.findViewById(R.id.rv_cash_record_list);
        withdrawUserList = view.findViewById(R.id.rv_withdraw_user_list);
        withdrawUserLayout = view.findViewById(R.id.rl_withdraw_user);
        // Both adapters are set up before the presenters are created. Their load-more listeners
        // read the presenter fields only when fired, and by then the fields are set.
        setupCashRecordList();
        setupWithdrawUserList();
        cashRecordPresenter = new CashRecordPresenter(this);
        withdrawUsersPresenter = new CashWithdrawUsersPresenter(this);
        // Only the records are requested here. The users list is requested from showCashRecords,
        // so it follows the first records page.
        cashRecordPresenter.loadFirstPage();

        isWithdrawUserList = true;
        // The toggle stays disabled until showCashRecords enables it, so the users layout cannot
        // be opened before the first records page has arrived.
        complainLayout.setEnabled(false);
        cashRecordList.setVisibility(View.VISIBLE);
        withdrawUserLayout.setVisibility(View.GONE);
        // In the starting state (isCashSort true, cashSort 0) this selects only the cash-down
        // arrow.
        updateSortIcons();
        return view;
    }

    private void setupCashRecordList() {
        cashRecordList.setVisibility(View.VISIBLE);

        cashRecordAdapter = new CashRecordAdapter(R.layout.app_item_cash_record_list, null);
        LinearLayoutManager manage = new LinearLayoutManager(getActivity());
        cashRecordList.setLayoutManager(manage);
        cashRecordList.setAdapter(cashRecordAdapter);
        // bindToRecyclerView ties the adapter to this RecyclerView, so the adapter can place its
        // empty view and load-more footer there.
        cashRecordAdapter.bindToRecyclerView(cashRecordList);
        cashRecordAdapter.setEmptyView(R.layout.app_item_not_withdraw_user_list);
        // Fired when the list is scrolled to its load-more footer. The next page comes back
        // through appendCashRecords or showMoreCashRecords.
        cashRecordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                cashRecordPresenter.loadNextPage();
            }
        }, cashRecordList);
    }

    private void setupWithdrawUserList() {
        withdrawUsersAdapter = new WitidrawUsersAdapter(R.layout.app_item_cash_record_user_list, null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        withdrawUserList.setLayoutManager(manager);
        withdrawUserList.setAdapter(withdrawUsersAdapter);
        withdrawUsersAdapter.bindToRecyclerView(withdrawUserList);
        withdrawUsersAdapter.setEmptyView(R.layout.app_item_not_withdraw_user_list);
        withdrawUsersAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                withdrawUsersPresenter.loadNextPage();
            }
        }, withdrawUserList);
    }

    /**
     * Replaces the whole records list and clears the footer's loading state. It then enables the
     * toggle and requests the users with the current sort, so every first records page also
     * reloads the users list.
     */
    @Override
    public void showCashRecords(List<CashRecord> cashRecods) {
        cashRecordAdapter.loadMoreComplete();
        cashRecordAdapter.setNewData(cashRecods);
        complainLayout.setEnabled(true);
        withdrawUsersPresenter.loadWithdrawUsers(numberSort, cashSort, isCashSort);
    }

    @Override
    public void appendCashRecords(List<CashRecord> cashRecods) {
        cashRecordAdapter.loadMoreComplete();
        cashRecordAdapter.addData(cashRecods);
    }

    /**
     * Adds the final page and puts the footer into its end state, so the adapter stops asking this
     * list for more.
     */
    @Override
    public void showMoreCashRecords(List<CashRecord> cashRecods) {
        cashRecordAdapter.loadMoreEnd();
        cashRecordAdapter.addData(cashRecods);
    }

    @Override
    public void onCashRecordsRefreshComplete() {
        // Puts the records footer into its failed state.
        cashRecordAdapter.loadMoreFail();
    }

    @Override
    public void onCashRecordsLoadMoreComplete() {
        cashRecordAdapter.loadMoreComplete();
    }

    @Override
    public void showWithdrawUsers(List<WithdrawUser> withdrawUsers) {
        withdrawUsersAdapter.loadMoreComplete();
        withdrawUsersAdapter.setNewData(withdrawUsers);
    }

    @Override
    public void appendWithdrawUsers(List<WithdrawUser> withdrawUsers) {
        withdrawUsersAdapter.loadMoreComplete();
        withdrawUsersAdapter.addData(withdrawUsers);
    }

    /**
     * Works like appendWithdrawUsers, except that it ends the footer, so the users list stops
     * paging after this page.
     */
    @Override
    public void showSearchResults(List<WithdrawUser> withdrawUsers) {
        withdrawUsersAdapter.loadMoreEnd();
        withdrawUsersAdapter.addData(withdrawUsers);
    }

    @Override
    public void onRefreshComplete() {
        // Puts the users footer into its failed state.
        withdrawUsersAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreComplete() {
        withdrawUsersAdapter.loadMoreComplete();
    }

    @Override
    public void onRequestFailed(BaseBean baseBean) {
        RequestDisposeUtils.showRequestError(getActivity(), baseBean);
    }

    /**
     * Only the active sort column shows an arrow: up for ascending (1), down for descending (0).
     * Both arrows of the inactive column are cleared. For example, isCashSort false with
     * numberSort 1 leaves only numberUp selected.
     */
    private void updateSortIcons() {
        if (isCashSort) {
            numberUp.setSelected(false);
            numberDown.setSelected(false);
            if (cashSort == 1) {
                cashUp.setSelected(true);
                cashDown.setSelected(false);
            } else {
                cashUp.setSelected(false);
                cashDown.setSelected(true);
            }
        } else {
            cashUp.setSelected(false);
            cashDown.setSelected(false);
            if (numberSort == 1) {
                numberUp.setSelected(true);
                numberDown.setSelected(false);
            } else {
                numberUp.setSelected(false);
                numberDown.setSelected(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_number:
            case R.id.rl_iv_number_arrow:
                // Moving from cash sort to number sort always starts at descending (0). A repeated
                // click on number flips numberSort between 0 and 1, and cashSort is reset to 0
                // either way. Trace from cash sort: the first click gives number descending, the
                // second ascending, the third descending again.
                if (isCashSort) {
                    cashSort = 0;
                    numberSort = 0;
                } else {
                    cashSort = 0;
                    if (numberSort == 1) {
                        numberSort = 0;
                    } else {
                        numberSort = 1;
                    }
                }
                isCashSort = false;
                // release runs before loading with the new sort. The fresh list comes back through
                // showWithdrawUsers, which replaces the old data.
                withdrawUsersPresenter.release();
                withdrawUsersPresenter.loadWithdrawUsers(numberSort, cashSort, isCashSort);
                updateSortIcons();
                break;
            case R.id.tv_cash:
            case R.id.rl_iv_cash_arrow:
                // Mirrors the number case. A repeated click on cash flips cashSort between 0 and
                // 1, while coming from number sort resets to cash descending. numberSort ends at 0
                // in both branches.
                if (isCashSort) {
                    if (cashSort == 1) {
                        cashSort = 0;
                    } else {
                        cashSort = 1;
                    }
                    numberSort = 0;
                } else {
                    cashSort = 0;
                    numberSort = 0;
                }
                isCashSort = true;
                withdrawUsersPresenter.release();
                withdrawUsersPresenter.loadWithdrawUsers(numberSort, cashSort, isCashSort);
                updateSortIcons();
                break;
            case R.id.rl_complain:
                // Each click flips isWithdrawUserList and swaps which list is visible, along with
                // the button text and background. From the starting state, the first click shows
                // the users layout with the active background.
                if (!isWithdrawUserList) {
                    changeText.setText(getString(R.string.app_cash_record_btn_text1));
                    complainLayout.setBackgroundResource(R.drawable.act_ic_dialog_cirlce_disactive);
                    withdrawUserLayout.setVisibility(View.GONE);
                    cashRecordList.setVisibility(View.VISIBLE);
                    isWithdrawUserList = !isWithdrawUserList;
                } else {
                    changeText.setText(getString(R.string.app_cash_record_btn_text2));
                    complainLayout.setBackgroundResource(R.drawable.act_ic_dialog_cirlce_active);
                    withdrawUserLayout.setVisibility(View.VISIBLE);
                    cashRecordList.setVisibility(View.GONE);
                    isWithdrawUserList = !isWithdrawUserList;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
        setCancelable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are released and nulled. The null checks cover a destroy that happens
        // before createView has created them.
        if (withdrawUsersPresenter != null) {
            withdrawUsersPresenter.release();
            withdrawUsersPresenter = null;
        }

        if (cashRecordPresenter != null) {
            cashRecordPresenter.release();
            cashRecordPresenter = null;
        }
    }
}
