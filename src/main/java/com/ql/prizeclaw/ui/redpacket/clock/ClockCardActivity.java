package com.ql.prizeclaw.ui.redpacket.clock;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.RedPacketApi;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.model.bean.ClockAwardPoolInfo;
import com.ql.prizeclaw.ui.redpacket.clockrecord.ClockRecordActivity;
import com.ql.prizeclaw.util.AmountFormatter;
import com.ql.prizeclaw.util.ErrorHandler;

/**
 * The clock-in card: the red packet balance handed in by the caller, today's and tomorrow's
 * award pools, and the way to the clock records.
 */
public class ClockCardActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_BALANCE = "balance";

    private TextView todayPool;
    private TextView tomorrowPool;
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
        ((TextView) findViewById(R.id.clock_balance)).setText(
                AmountFormatter.format(getIntent().getDoubleExtra(EXTRA_BALANCE, 0)));
        todayPool = (TextView) findViewById(R.id.clock_pool_today);
        tomorrowPool = (TextView) findViewById(R.id.clock_pool_tomorrow);
        presenter.loadPool();
    }

    private class PoolPresenter extends BasePresenter {
        void loadPool() {
            request(ApiClient.create(RedPacketApi.class).getAwardPool(),
                    new NetworkObserver<BaseBean<ClockAwardPoolInfo>>() {
                    @Override
                    public void onSuccess(BaseBean<ClockAwardPoolInfo> bean) {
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
        }
    }

    public static void startWithBalance(Context context, double balance) {
        Intent intent = new Intent(context, ClockCardActivity.class);
        intent.putExtra(EXTRA_BALANCE, balance);
        context.startActivity(intent);
    }
}
