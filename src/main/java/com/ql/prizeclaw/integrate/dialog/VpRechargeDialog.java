/*
 * Hosts the recharge screens of a paged dialog. Factory methods pack the game type, recharge
 * origin type and optional fast-recharge or pay-way data into arguments, and onPreInit copies them
 * into fields. createFragment turns each page position into a recharge list, fast recharge or
 * pay-channel fragment, setting the title and hiding the tab bar as it does so. Tabs come from
 * TabRechargeDialogPresenter, which is asked to load them 600 ms after the views are set up and
 * reports back through showTabs. While alive, the dialog listens on the event bus: it closes on
 * certain exchange and close events, reloads tabs on a recharge-page request and forwards
 * pay-channel choices to the listener given through setWaySelectedListener.
 */
package com.ql.prizeclaw.integrate.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.base.BaseFragment;
import com.ql.prizeclaw.commen.base.BaseVpDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.RechargeEvent;
import com.ql.prizeclaw.commen.event.SnabarNotificationEvent;
import com.ql.prizeclaw.commen.listener.OnRechargeWaySelectedListener;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.integrate.fragment.FastRechargeFragment;
import com.ql.prizeclaw.integrate.fragment.RechargeListFragment;
import com.ql.prizeclaw.integrate.fragment.SelectPayChannelFragment;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.bean.RechargeConfig;
import com.ql.prizeclaw.mvp.model.bean.TabBean;
import com.ql.prizeclaw.mvp.model.entiy.RechargeInfo;
import com.ql.prizeclaw.mvp.presenter.TabRechargeDialogPresenter;
import com.ql.prizeclaw.mvp.view.ITabView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VpRechargeDialog extends BaseVpDialog implements ITabView, View.OnClickListener {

    /**
     * Chooses the layout and is passed to every page fragment; it is also saved under "mGameType"
     * on state loss and restored in initViews.
     */
    private int gameType;

    /**
     * Decides which tabs the presenter loads and gates the pay-channel event: only 11, 12 and 13,
     * the same positions createFragment maps to SelectPayChannelFragment, forward a selection.
     */
    private int rechargeOriginalType;

    private int fastRechargeType;

    /**
     * Both fast-recharge values stay 0 when the dialog is built through the other factories, and
     * only the FastRechargeFragment pages read them.
     */
    private int fastRechargeUseTicketFlg;

    private TabRechargeDialogPresenter tabPresenter;

    private TextView titleView;

    /**
     * Receives the chosen RechargeInfo on pay-channel events; if it is still null when such an
     * event arrives, a toast is shown instead.
     */
    private OnRechargeWaySelectedListener waySelectedListener;

    /**
     * Set only by newInstanceWithRechargeInfo; otherwise null, and the pay-channel pages then
     * receive null.
     */
    private RechargeInfo payWayRechargeInfo;


    /**
     * Argument keys must match those read back in onPreInit; keys left unset fall back to 0 or
     * null there.
     */
    public static VpRechargeDialog newInstance(int gameType, int rechargeOriginalType){
        VpRechargeDialog dialog = new VpRechargeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_game_type", gameType);
        bundle.putInt("extra_recharge_original_type", rechargeOriginalType);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static VpRechargeDialog newInstanceWithRechargeInfo(int gameType, int rechargeOriginalType, RechargeInfo rechargeInfo){
        VpRechargeDialog dialog = new VpRechargeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_game_type", gameType);
        bundle.putInt("extra_recharge_original_type", rechargeOriginalType);
        bundle.putParcelable("extra_payway_selet_rechargeinfo", rechargeInfo);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static VpRechargeDialog newInstanceWithFastRecharge(int gameType, int rechargeOriginalType,
                                                               int fastRechargeType, int fastRechargeUseTicketFlg){
        VpRechargeDialog dialog = new VpRechargeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_game_type", gameType);
        bundle.putInt("extra_recharge_original_type", rechargeOriginalType);
        bundle.putInt("extra_fast_recharge_type", fastRechargeType);
        bundle.putInt("extra_fast_recharge_use_ticket_flg", fastRechargeUseTicketFlg);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * createPresenter passes rechargeOriginalType on, so these fields must be filled here before
     * it runs.
     */
    @Override
    public void onPreInit() {
        super.onPreInit();
        if(getArguments() != null){
            gameType = getArguments().getInt("extra_game_type", 0);
            rechargeOriginalType = getArguments().getInt("extra_recharge_original_type", 0);
            fastRechargeType = getArguments().getInt("extra_fast_recharge_type", 0);
            fastRechargeUseTicketFlg = getArguments().getInt("extra_fast_recharge_use_ticket_flg", 0);
            payWayRechargeInfo = getArguments().getParcelable("extra_payway_selet_rechargeinfo");
        }
    }

    /**
     * The presenter is kept in tabPresenter and driven directly by this dialog through loadTabs
     * and reloadTabs instead of being returned to the base class.
     */
    @Override
    public IBasePresenter createPresenter() {
        tabPresenter = new TabRechargeDialogPresenter(rechargeOriginalType, this);
        return null;
    }


    @Override
    public int getLayoutId() {
        // game type 4 uses the horizontal layout
        if(gameType == 4){
            return R.layout.act_dialog_vp_recharge_horizontal;
        }else{
            return R.layout.act_dialog_vp_recharge;
        }
    }

    /**
     * Every branch sets the title and hides tabLayout, so one page shows with no tab strip;
     * titleView is assigned in initViews, so this must not run earlier. Position 3 gives
     * RechargeListFragment with first argument 2, and position 1 or any unlisted position gives it
     * with 1. Position 8 gives FastRechargeFragment with 2, and 7 and 9 give it with 1.
     */
    @Override
    public BaseFragment createFragment(int position) {
        if(position == 3){
            titleView.setText(AppContextIUtil.getContext().getString(R.string.app_tab_recharge_fast));
            tabLayout.setVisibility(View.GONE);
            return RechargeListFragment.newInstance(2, position, gameType);

        }else if(position == 1){
            titleView.setText(AppContextIUtil.getContext().getString(R.string.app_tab_recharge_fast));
            tabLayout.setVisibility(View.GONE);
            return RechargeListFragment.newInstance(1, position, gameType);

        }else if(position == 7){
            titleView.setText(AppContextIUtil.getContext().getString(R.string.app_tab_recharge_fast2));
            tabLayout.setVisibility(View.GONE);
            return FastRechargeFragment.newInstance(1, position,
                    gameType, fastRechargeType, fastRechargeUseTicketFlg);

        }else if(position == 8){
            titleView.setText(AppContextIUtil.getContext().getString(R.string.app_tab_recharge_fast2));
            tabLayout.setVisibility(View.GONE);
            return FastRechargeFragment.newInstance(2, position,
                    gameType, fastRechargeType, fastRechargeUseTicketFlg);
        }else if(position == 9){
            titleView.setText(AppContextIUtil.getContext().getString(R.string.app_tab_recharge_fast2));
            tabLayout.setVisibility(View.GONE);
            return FastRechargeFragment.newInstance(1, position,
                    gameType, fastRechargeType, fastRechargeUseTicketFlg);
        }else if(position == 11){
            titleView.setText(AppContextIUtil.getContext().getString(R.string.app_tab_pay_way));
            tabLayout.setVisibility(View.GONE);
            return SelectPayChannelFragment.newInstance(position, gameType, payWayRechargeInfo);
        } else if (position == 12) {
            titleView.setText(AppContextIUtil.getContext().getString(R.string.app_tab_pay_way));
            tabLayout.setVisibility(View.GONE);
            return SelectPayChannelFragment.newInstance(position, gameType, payWayRechargeInfo);
        }else if(position == 13){
            titleView.setText(AppContextIUtil.getContext().getString(R.string.app_tab_pay_way));
            tabLayout.setVisibility(View.GONE);
            return SelectPayChannelFragment.newInstance(position, gameType, payWayRechargeInfo);
        }
        titleView.setText(AppContextIUtil.getContext().getString(R.string.app_tab_recharge_fast));
        tabLayout.setVisibility(View.GONE);
        return RechargeListFragment.newInstance(1, position, gameType);

    }

    @Override
    public void showTabs(List<TabBean> tabBeans) {
        setTabs(tabBeans);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.iv_close){
            dismiss();
        }
    }

    /**
     * Only gameType is written here; the other fields are read again from the arguments in
     * onPreInit.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(outState != null){
            outState.putInt("mGameType", gameType);
        }
    }

    @Override
    public void initViews(View contentView, Bundle savedInstanceState) {
        super.initViews(contentView, savedInstanceState);
        // When the dialog is being recreated, the saved value replaces the one taken from the
        // arguments.
        if(savedInstanceState != null){
            gameType = savedInstanceState.getInt("mGameType");
        }
        // Registered here and unregistered in onDestroy, so the event handlers only run between
        // these two points.
        EventProxy.register(this);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        titleView = contentView.findViewById(R.id.tv_title);
        // The tab load is posted on the close button's view 600 ms later; the destroyed check
        // skips it if the dialog was torn down in the meantime.
        contentView.findViewById(R.id.iv_close).postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!destroyed){
                    tabPresenter.loadTabs();
                }
            }
        }, 600);
        startSlideInAnimation(contentView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSnabarNotificationEvent(SnabarNotificationEvent event) {
        // Any of the three exchange-success codes closes the dialog, and other codes are ignored;
        // equals is called on getCode(), so the code must not be null.
        if (event.getCode().equals("score_exchange_gold_success_notinfication_tips")) {
            dismiss();
        }else if (event.getCode().equals("cash_exchange_diamond_success_notinfication_tips")) {
            dismiss();
        }else if (event.getCode().equals("cash_exchange_diamond_gold_success_notinfication_tips")) {
            dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(RechargeEvent event) {
        // Events can still arrive during teardown, so nothing is done once destroyed is set.
        if(!destroyed) {
            String code = event.getCode();
            // A switch on a null String throws NullPointerException; codes not listed pass through
            // without effect.
            switch (code) {
                case "close_recharge_dialog_in_game":
                    dismiss();
                    break;
                case "open_recharge_page":
                    if (event.getRechargeInfo() != null) {
                        RechargeInfo rechargeInfo = event.getRechargeInfo();
                        if (tabPresenter != null && rechargeInfo != null) {
                            // Recharge origin type 3 reloads with 2 and any other type with 1; for
                            // example, origin 5 reloads with 1.
                            tabPresenter.reloadTabs(rechargeInfo.getRecharge_orginal_type() == 3 ? 2 : 1);
                        }
                    }
                    break;
                case "open_recharge_pay_channel_sellect":
                    if (rechargeOriginalType == 13 ||
                            rechargeOriginalType == 11 ||
                            rechargeOriginalType == 12) {
                        if (waySelectedListener != null && event.getRechargeInfo() != null) {
                            // RechargeConfig is tagged with the simple class name of the host
                            // activity, so getActivity() must be non-null when the event arrives.
                            waySelectedListener.onRechargeWaySelected(event.getRechargeInfo(), new RechargeConfig(getActivity().getClass().getSimpleName()));
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.app_pay_error_tips2));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventProxy.unregister(this);
    }

    /**
     * Must be set before a pay-channel event arrives, otherwise the user sees the pay-error toast.
     */
    public void setWaySelectedListener(OnRechargeWaySelectedListener waySelectedListener) {
        this.waySelectedListener = waySelectedListener;
    }
}
