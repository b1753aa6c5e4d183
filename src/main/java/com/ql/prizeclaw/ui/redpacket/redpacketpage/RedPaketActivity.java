/*
 * Runs the red packet page: the clock-in pool bonus, the user's cash balance and a two-column grid
 * of packet cards. presenter.loadData runs on start and on pull-to-refresh, and its results arrive
 * through showPackets, showCash, showPool and showDebrisPool. Tapping a card that still has
 * quantity opens CardUseDialog, and the chosen option calls openPacket and records pendingRpid and
 * pendingAction. showRedPacket later reads both to credit the cash and lower that card's quantity.
 * The cash field is the running balance, kept in step with the presenter and handed to the
 * withdraw and clock card screens.
 */
package com.ql.prizeclaw.ui.redpacket.redpacketpage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.RedPacketAdapter;
import com.ql.prizeclaw.utils.AmountFormatter;
import com.ql.prizeclaw.utils.ErrorHandler;
import com.ql.prizeclaw.utils.MessageUtils;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.event.AcountInfoChangeEvent;
import com.ql.prizeclaw.model.bean.ClockAwardPoolInfo;
import com.ql.prizeclaw.model.bean.RebPacketBean;
import com.ql.prizeclaw.model.bean.RebPacketCash;
import com.ql.prizeclaw.model.bean.RebPacketFisrt;
import com.ql.prizeclaw.model.bean.RedPacket;
import com.ql.prizeclaw.ui.redpacket.clock.ClockCardActivity;
import com.ql.prizeclaw.ui.redpacket.packetrecord.RedPacketRecordActivity;
import com.ql.prizeclaw.ui.redpacket.withdraw.WithDrawActivity;
import com.ql.prizeclaw.ui.web.WebActivity;
import com.ql.prizeclaw.widget.dialog.CardUseDialog;
import com.ql.prizeclaw.widget.dialog.CashRewardDialog;
import com.ql.prizeclaw.widget.dialog.DebrisPoolDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 红包页面
 */
public class RedPaketActivity extends BaseActivity implements View.OnClickListener, RedPacketContract.RedPacketView, OnRefreshListener {

    /**
     * Disabled while a refresh is in flight and enabled again in finishRefresh, which showCash
     * calls.
     */
    private SmartRefreshLayout refreshLayout;

    protected TextView poolSum;
    protected TextView poolDes;
    protected TextView cashText;
    protected RelativeLayout cashLayout;
    protected RecyclerView recyclerView;


    private RedPacketPresenter presenter;
    private RedPacketAdapter adapter;
    /**
     * Stays false until the first onResume finishes, so the data loaded by initModules is not
     * loaded a second time.
     */
    private boolean resumed;

    private static final int SPAN_COUNT = 2;
    /**
     * Values for pendingAction: OPEN_ALL and OPEN_ONE come from CardUseDialog, and OPEN_FIRST
     * comes from the debris pool dialog.
     */
    private static final int OPEN_ALL = 1;
    private static final int OPEN_ONE = 2;
    private static final int OPEN_FIRST = 3;

    private int pendingAction;
    /**
     * This holds the grid position of the last tapped item.
     */
    private int clickedPosition;
    /**
     * This holds the rpid of the item whose open request is pending. showRedPacket finds the item
     * by it, so the grid order may change before the result arrives.
     */
    private String pendingRpid;

    /**
     * showCash replaces it with the server value and showRedPacket raises it locally; each change
     * is also passed to presenter.updateCash.
     */
    private double cash;

    public static void start(Context context) {
        Intent starter = new Intent(context, RedPaketActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_redpacket;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new RedPacketPresenter(this);
        return presenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        refreshLayout = findViewById(R.id.main_refresh_layout);
        poolSum = findViewById(R.id.rp_pool_sum);
        poolDes = findViewById(R.id.rp_pool_des);
        cashText = findViewById(R.id.reb_can_cash);
        cashLayout = findViewById(R.id.reb_cash_layout);
        recyclerView = findViewById(R.id.redpacket_recycler);
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.reb_cash_record_layout).setOnClickListener(this);
        findViewById(R.id.strategy_look_all_layout).setOnClickListener(this);
        findViewById(R.id.red_apply_withdraw).setOnClickListener(this);
        findViewById(R.id.reb_debris_banner).setOnClickListener(this);
        this.refreshLayout.setOnRefreshListener(this);
        initRecycler();
        presenter.loadData();
    }

    private void initRecycler() {
        // Starts with no data; showPackets fills the grid.
        adapter = new RedPacketAdapter(R.layout.item_redpacket, null);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Focus is moved off the grid and onto cashLayout.
        recyclerView.setFocusable(false);
        cashLayout.setFocusable(true);
        cashLayout.setFocusableInTouchMode(true);
        cashLayout.requestFocus();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                final RebPacketBean bean = RedPaketActivity.this.adapter.getItem(position);
                // Only cards with a positive quantity can be opened; tapping a card at zero just
                // shows the no-packet toast.
                if (bean.getQuantity() > 0) {
                    CardUseDialog dialog = CardUseDialog.newInstance(bean.getCode());
                    dialog.setListener(new CardUseDialog.CardUseListener() {
                        @Override
                        public void onUseSingle() {
                            // The item is the one captured at tap time.
                            RebPacketBean b = bean;
                            // The mode string sent is "one" here and "all" in onUseAll. The rpid
                            // is stored as a String so that findPendingPosition compares it in the
                            // same form.
                            presenter.openPacket(b.getRpid(), "one");
                            pendingRpid = String.valueOf(b.getRpid());
                            pendingAction = OPEN_ONE;
                        }

                        @Override
                        public void onUseAll() {
                            RebPacketBean b = bean;
                            presenter.openPacket(b.getRpid(), "all");
                            pendingRpid = String.valueOf(b.getRpid());
                            pendingAction = OPEN_ALL;
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                } else {
                    MessageUtils.showToast(getActivity(), getString(R.string.reb_packet_page_no_rp));
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Blocks another pull until finishRefresh runs.
        this.refreshLayout.setEnabled(false);
        presenter.loadData();
    }

    @Override
    public void showDebrisPool(RebPacketFisrt data) {
        // A null result shows no dialog.
        if (data != null) {
            DebrisPoolDialog dialog = DebrisPoolDialog.newInstance(data.getRpoid());
            dialog.setListener(new DebrisPoolDialog.DebrisPoolListener() {
                @Override
                public void onPoolSelected(int code) {
                    // For OPEN_FIRST, showRedPacket changes no card quantity, since it only
                    // matches OPEN_ONE and OPEN_ALL.
                    pendingAction = OPEN_FIRST;
                    presenter.openDebrisPool(code);
                }
            });
            dialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void showPackets(List<RebPacketBean> data) {
        this.adapter.setNewData(data);
    }

    @Override
    public void showCash(RebPacketCash data) {
        finishRefresh();
        // The server balance overwrites any amount that showRedPacket added locally since the last
        // load.
        cash = data.getNow_cash();
        presenter.updateCash(cash);
        this.cashText.setText(AmountFormatter.format(data.getNow_cash()));
    }

    @Override
    public void finishRefresh() {
        this.refreshLayout.setEnabled(true);
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void showPool(ClockAwardPoolInfo info, boolean today) {
        // The flag picks which day's title and bonus are shown.
        if (today) {
            this.poolDes.setText(getResources().getString(R.string.clock_pool_today_title));
            this.poolSum.setText(String.valueOf(info.getToday().getBonus()));
        } else {
            this.poolDes.setText(getResources().getString(R.string.clock_pool_tomorrow_title));
            this.poolSum.setText(String.valueOf(info.getTomorrow().getBonus()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(AcountInfoChangeEvent event) {
    }

    /**
     * Credits the opened amount, then updates the pending card. For example, cash 1.5 and
     * data.getCash() 0.3 give a shown balance of 1.8. With OPEN_ONE a card holding 3 drops to 2,
     * and with OPEN_ALL it drops to 0. If the rpid is no longer in the grid, position is -1 and no
     * card changes.
     */
    @Override
    public void showRedPacket(RedPacket data) {
        CashRewardDialog.newInstance(data.getCash()).show(getSupportFragmentManager());
        cash += data.getCash();
        presenter.updateCash(cash);
        this.cashText.setText(AmountFormatter.format(cash));
        int position = findPendingPosition();
        if (pendingAction == OPEN_ONE && position >= 0) {
            RebPacketBean bean = adapter.getItem(position);
            // Keeps the quantity from going below zero.
            if (bean.getQuantity() > 0) {
                bean.setQuantity(bean.getQuantity() - 1);
                adapter.notifyItemChanged(position);
            }
        } else if (pendingAction == OPEN_ALL && position >= 0) {
            RebPacketBean bean = adapter.getItem(position);
            bean.setQuantity(0);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Scans the grid in order and returns the index of the first card whose rpid, as a String,
     * equals pendingRpid. Returns -1 when none matches, including when pendingRpid is still null.
     */
    private int findPendingPosition() {
        List<RebPacketBean> items = adapter.getData();
        for (int i = 0; i < items.size(); i++) {
            if (String.valueOf(items.get(i).getRpid()).equals(pendingRpid)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void showNoPacket() {
        MessageUtils.showToast(getActivity(), getString(R.string.reb_packet_page_no_rp));
    }

    @Override
    public void showMessage(BaseBean baseBean) {
        ErrorHandler.handleError(getActivity(), baseBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.reb_cash_record_layout:
                RedPacketRecordActivity.start(getActivity());
                break;
            case R.id.strategy_look_all_layout:
                WebActivity.start(getActivity(), "http://www.clawgame.example/page/redpack_questions", true);
                break;
            case R.id.red_apply_withdraw:
                // Both this and the clock card screen receive the locally tracked balance,
                // including amounts credited since the last load.
                WithDrawActivity.start(getActivity(), cash);
                break;
            case R.id.reb_debris_banner:
                ClockCardActivity.startWithBalance(getActivity(), cash);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows initModules, which already called loadData, so only later
        // resumes reload. The cash refresh below runs on every resume.
        if (resumed) {
            presenter.reloadData();
        }
        presenter.refreshCashOnResume();
        resumed = true;
    }
}
