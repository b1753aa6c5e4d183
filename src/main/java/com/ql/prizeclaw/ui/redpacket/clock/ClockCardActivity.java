/*
 * Shows the clock-in card and carries out a clock-in. initModules wires the buttons, shows the
 * balance passed in the Intent, sets up a horizontal star list and starts the pool and star
 * requests. The inner PoolPresenter issues the RedPacketApi requests, writes answers straight into
 * this activity's views and sends errors to ErrorHandler. A clock-in runs from the apply button
 * through ConfirmDialog3 to onConfirmClock and applyClock. On success it updates the balance,
 * shows a toast and reloads the stars.
 */
package com.ql.prizeclaw.ui.redpacket.clock;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.ClockTodayStarAdapter;
import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.RedPacketApi;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.commen.listener.OnClickClockLister;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.model.bean.ClockApplyResult;
import com.ql.prizeclaw.model.bean.ClockAwardInfo;
import com.ql.prizeclaw.model.bean.ClockAwardPoolInfo;
import com.ql.prizeclaw.model.bean.ClockStarBean;
import com.ql.prizeclaw.ui.redpacket.clockrecord.ClockRecordActivity;
import com.ql.prizeclaw.util.AmountFormatter;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.widget.dialog.ConfirmDialog3;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The clock-in card: the red packet balance handed in by the caller, today's and tomorrow's
 * award pools, today's stars, the clock-in (confirmed, the fee paid from the balance) and the way
 * to the clock records.
 */
public class ClockCardActivity extends BaseActivity implements View.OnClickListener, OnClickClockLister {

    private static final String EXTRA_BALANCE = "balance";

    private TextView todayPool;
    private TextView tomorrowPool;
    private TextView balanceText;
    private ClockTodayStarAdapter starAdapter;
    /**
     * Created with the activity so that createPresenter returns the same instance that initModules
     * and onConfirmClock call.
     */
    private final PoolPresenter presenter = new PoolPresenter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_clock_card;
    }

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.clock_record_entry).setOnClickListener(this);
        findViewById(R.id.clock_apply).setOnClickListener(this);
        balanceText = findViewById(R.id.clock_balance);
        // A missing extra shows 0. After that, the balance shown comes from each clock-in answer,
        // not from a new request.
        balanceText.setText(AmountFormatter.format(getIntent().getDoubleExtra(EXTRA_BALANCE, 0)));
        todayPool = findViewById(R.id.clock_pool_today);
        tomorrowPool = findViewById(R.id.clock_pool_tomorrow);
        RecyclerView starList = findViewById(R.id.clock_star_list);
        starList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The list starts empty and is filled by showStars.
        starAdapter = new ClockTodayStarAdapter(R.layout.item_clock_today_star, new ArrayList<ClockStarBean>());
        starList.setAdapter(starAdapter);
        presenter.loadPool();
        presenter.loadStars();
    }

    /**
     * Today's stars once someone has clocked in; before that the adapter's three placeholder rows.
     */
    private void showStars(ClockAwardInfo.AwardInfoBean info) {
        // The card counts as opened when the earliest star exists. In that case the rows are
        // earliest, best and hardest, in that order, and a null best or hardest is passed on as it
        // is.
        boolean opened = info != null && info.getEarliest() != null;
        starAdapter.setOpneAward(opened);
        starAdapter.replaceData(opened ? Arrays.asList(info.getEarliest(), info.getBest(), info.getHardest())
                : Arrays.asList(new ClockStarBean(), new ClockStarBean(), new ClockStarBean()));
    }

    @Override
    public void onConfirmClock() {
        // Reached only from the confirm button of the apply dialog, so nothing is paid before the
        // user confirms.
        presenter.applyClock();
    }

    @Override
    public void onCancelClock() {
        // nothing is paid: the card stays as it is
    }

    /**
     * An inner class, so its answers can write the activity's views directly; each call creates
     * its own RedPacketApi.
     */
    private class PoolPresenter extends BasePresenter {
        void loadPool() {
            request(ApiClient.create(RedPacketApi.class).getAwardPool(),
                    new NetworkObserver<BaseBean<ClockAwardPoolInfo>>() {
                    @Override
                    public void onSuccess(BaseBean<ClockAwardPoolInfo> bean) {
                        // A null today or tomorrow leaves that pool's text as the layout had it.
                        // Example: a bonus of 120 is shown as "120".
                        if (bean.getD().getToday() != null) {
                            todayPool.setText(String.valueOf(bean.getD().getToday().getBonus()));
                        }
                        if (bean.getD().getTomorrow() != null) {
                            tomorrowPool.setText(String.valueOf(bean.getD().getTomorrow().getBonus()));
                        }
                    }

                    @Override
                    public void onResult(BaseBean result) {
                        ErrorHandler.handleError(getActivity(), result);
                    }
                });
        }

        void loadStars() {
            request(ApiClient.create(RedPacketApi.class).getAwardInfo(),
                    new NetworkObserver<BaseBean<ClockAwardInfo>>() {
                    @Override
                    public void onSuccess(BaseBean<ClockAwardInfo> bean) {
                        // award_info may be null; showStars then shows the unopened card.
                        showStars(bean.getD().getAward_info());
                    }

                    @Override
                    public void onResult(BaseBean result) {
                        ErrorHandler.handleError(getActivity(), result);
                    }
                });
        }

        void applyClock() {
            // The session id of the signed-in account identifies who pays the fee.
            request(ApiClient.create(RedPacketApi.class).applyClock(AcountManager.getSsid()),
                    new NetworkObserver<BaseBean<ClockApplyResult>>() {
                    @Override
                    public void onSuccess(BaseBean<ClockApplyResult> bean) {
                        // now_cash is parsed into a double before formatting, so the card shows
                        // the balance after the fee.
                        balanceText.setText(AmountFormatter.format(Double.parseDouble(bean.getD().getNow_cash())));
                        Toast.makeText(getActivity(), getString(R.string.clock_apply_success,
                                AmountFormatter.format(bean.getD().getPay_cash())), Toast.LENGTH_SHORT).show();
                        // The stars are loaded again because this clock-in can change today's
                        // stars.
                        loadStars();
                    }

                    @Override
                    public void onResult(BaseBean result) {
                        ErrorHandler.handleError(getActivity(), result);
                    }
                });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.clock_record_entry:
                ClockRecordActivity.start(getActivity());
                break;
            case R.id.clock_apply:
                // The request starts only from the dialog's confirm; closing the dialog leaves
                // everything as it was.
                ConfirmDialog3 dialog = ConfirmDialog3.newInstance(getString(R.string.g13b_clock_card),
                        getString(R.string.clock_apply_confirm));
                dialog.setOnConfirmListener(new ConfirmDialog3.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        onConfirmClock();
                    }
                });
                dialog.showDialog(getSupportFragmentManager());
                break;
        }
    }

    public static void startWithBalance(Context context, double balance) {
        // The balance travels as a double extra, which initModules reads under the same key.
        Intent intent = new Intent(context, ClockCardActivity.class);
        intent.putExtra(EXTRA_BALANCE, balance);
        context.startActivity(intent);
    }
}
