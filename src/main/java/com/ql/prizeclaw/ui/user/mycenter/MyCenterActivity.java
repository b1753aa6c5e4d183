/*
 * Shows the user's center screen. It has the avatar, nickname, scode, coin, debris and red-packet
 * totals, a horizontal prize strip, and entry points to related screens. MyCenterPresenter does
 * the loading and calls back through the show, update and replace methods, which write into views
 * cached in initModules. Data is requested from initModules, resetFirstStart, each onResume, each
 * window focus change and two event-bus codes, so the same view setters can run many times.
 * onClick maps each registered view id to a screen launch or the recharge dialog.
 */
package com.ql.prizeclaw.ui.user.mycenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.MyPrizeAdapter;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.event.NormalMessageEvent;
import com.ql.prizeclaw.model.bean.DollInfoBean;
import com.ql.prizeclaw.model.bean.UserInfoBean;
import com.ql.prizeclaw.ui.doll.details.CaptureActivity;
import com.ql.prizeclaw.ui.invite.shareinvite.ShareInviteActivity;
import com.ql.prizeclaw.catchmodule.activity.FeedbackActivity;
import com.ql.prizeclaw.catchmodule.dialog.RechargeDialog;
import com.ql.prizeclaw.ui.redpacket.redpacketpage.RedPaketActivity;
import com.ql.prizeclaw.ui.setting.SettingActivity;
import com.ql.prizeclaw.ui.user.capturerecord.CaptureRecordActivity;
import com.ql.prizeclaw.ui.user.coinrecord.CoinRecordActivity;
import com.ql.prizeclaw.ui.user.debrisrecord.DebrisRecordActivity;
import com.ql.prizeclaw.activity.MessageActivity;
import com.ql.prizeclaw.ui.user.myparcel.MyParcelActivity;
import com.ql.prizeclaw.ui.welfare.WelfareActivity;
import com.ql.prizeclaw.util.AmountFormatter;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc: 个人中心
 */

public class MyCenterActivity extends BaseActivity implements View.OnClickListener, MyCenterContract.MyCenterView {

    /**
     * Set only in createPresenter. initModules, resetFirstStart, the event handler and the refresh
     * hooks all dereference it, so createPresenter must have run before any of them.
     */
    private MyCenterPresenter presenter;
    private TextView redPacketText;
    private TextView coinText;
    private TextView debrisText;
    private TextView scodeText;
    private LinearLayout messageContainer;
    private RecyclerView recyclerView;
    /**
     * Null until the first showPrizes call. replacePrizes uses it without a check, so it must only
     * run after showPrizes.
     */
    private MyPrizeAdapter adapter;
    private ImageView redDot;

    /**
     * This list backs the adapter and is read by the item click listener to turn a position into a
     * prize. It keeps its items across showPrizes calls.
     */
    private List<DollInfoBean> prizes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_center;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new MyCenterPresenter(this);
        return presenter;
    }

    @Override
    public void resetFirstStart() {
        super.resetFirstStart();
        // Makes the same two requests as initModules, but asks for user info before prizes.
        presenter.loadUserInfo();
        presenter.loadPrizes();
    }

    @Override
    public void initModules() {
        super.initModules();
        StatusBarUtil.setTranslucent(getWindow(), getActivity());
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.redpacket_container).setOnClickListener(this);

        findViewById(R.id.money_record).setOnClickListener(this);
        findViewById(R.id.debris_container).setOnClickListener(this);
        findViewById(R.id.record_container).setOnClickListener(this);
        findViewById(R.id.feedback_container).setOnClickListener(this);
        findViewById(R.id.setting_container).setOnClickListener(this);
        findViewById(R.id.welfare_container).setOnClickListener(this);
        findViewById(R.id.invite_container).setOnClickListener(this);
        findViewById(R.id.toolbar_message_container).setOnClickListener(this);
        findViewById(R.id.view_all_container).setOnClickListener(this);
        findViewById(R.id.recharge).setOnClickListener(this);
        redPacketText = findViewById(R.id.mycenter_redpacket);
        coinText = findViewById(R.id.mycenter_coin);
        scodeText = findViewById(R.id.mycenter_scode);
        debrisText = findViewById(R.id.mycenter_debris);
        redDot = findViewById(R.id.toolbar_red_dot);
        // INVISIBLE rather than GONE keeps the dot's space in the toolbar, so showRedDot and
        // hideRedDot do not shift the layout.
        redDot.setVisibility(View.INVISIBLE);
        messageContainer = findViewById(R.id.toolbar_message_container);
        recyclerView = findViewById(R.id.recycler_view);
        showMessageEntry();
        // Results come back through showPrizes, then showUserInfo, showCoin and the other setters.
        presenter.loadPrizes();
        presenter.loadUserInfo();
    }

    private void showMessageEntry() {
        messageContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPrizes(List<DollInfoBean> list) {
        // Appends rather than replaces. Items from an earlier call stay, and the new adapter built
        // below wraps the whole accumulated list.
        prizes.addAll(list);
        adapter = new MyPrizeAdapter(R.layout.item_my_prize, prizes);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The adapter is bound to the RecyclerView before setEmptyView is given a layout id, so
        // the empty layout has a parent to inflate against.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.item_not_prize);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes prizes directly, which lines up with the adapter because
                // both use the same list. The prize's coid is passed under the key "coid".
                CaptureActivity.start(getActivity(),"coid", prizes.get(position).getCoid());
            }
        });
        // Tapping the empty-state view closes this screen.
        adapter.getEmptyView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showCoin(int coin) {
        coinText.setText(String.valueOf(coin));
    }

    @Override
    public void replacePrizes(List<DollInfoBean> list) {
        // Swaps the adapter's contents without rebuilding the layout manager or listeners. It
        // depends on the adapter created in showPrizes.
        adapter.replaceData(list);
    }

    @Override
    public void updateCoin(int coin) {
        // Writes the same view in the same way as showCoin.
        coinText.setText(String.valueOf(coin));
    }

    @Override
    public void showRedDot() {
        redDot.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRedDot() {
        redDot.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        ImageView avatar = findViewById(R.id.avatar);
        String avatarUrl = bean.getAvatar();

        ImageLoader.with(getActivity())
                .load(avatarUrl)
                .placeholder(R.drawable.ic_default_avatar)
                .circleCrop()
                .into(avatar);

        TextView nick_name = findViewById(R.id.mycenter_nick_name);
        nick_name.setText(bean.getNickname());

        // TextUtils.isEmpty is true for null or empty, so in either case scodeText keeps whatever
        // text it already had.
        if (!TextUtils.isEmpty(bean.getScode())) {
            scodeText.setText(getString(R.string.my_scode, bean.getScode()));
        }
    }

    @Override
    public void showDebris(int debris) {
        debrisText.setText(String.valueOf(debris));
    }

    @Override
    public void showRedPacketSum(double sum) {
        // The sum goes through AmountFormatter and String.valueOf before it is inserted into the
        // rp_main_sum format string.
        redPacketText.setText(getString(R.string.rp_main_sum, String.valueOf(AmountFormatter.format(sum))));
    }

    @Override
    public void showError(BaseBean res) {
        ErrorHandler.handle(getActivity(), res);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on both gaining and losing focus, because hasFocus is not checked, so a refresh can
        // be requested twice per focus round trip.
        presenter.refreshOnFocus();
    }

    @Override
    public void onClick(View v) {
        // Each id here was registered in initModules. Any other id falls through to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.redpacket_container:
                RedPaketActivity.start(getActivity());
                break;
            case R.id.invite_container:
                ShareInviteActivity.start(getActivity());
                break;
            case R.id.setting_container:
                SettingActivity.start(getActivity());
                break;
            case R.id.money_record:
                CoinRecordActivity.start(getActivity());
                break;
            case R.id.recharge:
                // The built recharge of this line is the catchmodule recharge dialog.
                RechargeDialog.newInstance().show(getSupportFragmentManager());
                break;
            case R.id.debris_container:
                DebrisRecordActivity.start(getActivity());
                break;
            case R.id.feedback_container:
                FeedbackActivity.start(getActivity());
                break;
            case R.id.welfare_container:
                WelfareActivity.start(getActivity());
                break;
            case R.id.record_container:
                CaptureRecordActivity.startCaptureRecord(getActivity());
                break;
            case R.id.view_all_container:
                MyParcelActivity.start(getActivity());
                break;
            case R.id.toolbar_message_container:
                MessageActivity.start(getActivity());
                break;
            default:
                break;
        }
    }


    /**
     * Delivered on the main thread, so the presenter refreshes it starts can update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(NormalMessageEvent event) {
        switch (event.getCode()) {
            // Code 7003 refreshes only the coin total.
            case 7003:
                presenter.refreshCoin();

                break;
            // Code 7004 refreshes the debris, the coin and the full user info.
            case 7004:
                presenter.refreshDebris();
                presenter.refreshCoin();
                presenter.loadUserInfo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground requests refreshData, on top of the initial loads in
        // initModules.
        presenter.refreshData();
    }

    /**
     * Static launcher that puts no extras into the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyCenterActivity.class);
        context.startActivity(intent);
    }
}
