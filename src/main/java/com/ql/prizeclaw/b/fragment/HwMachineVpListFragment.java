/*
 * Shows the machine positions for one game type as a rotating banner. The machine list load
 * expands the first machine into four position entries and attaches the banner adapter. A tap
 * connects IM if needed, blocks further taps, posts a stop-music event and asks the status
 * presenter about that machine. One of three callbacks, showRoomStatusDetail, showRoomStatus or
 * showError, then opens the game, shows a maintenance dialog or shows error tips, and each
 * re-enables taps.
 */
package com.ql.prizeclaw.b.fragment;

import android.os.Bundle;

import com.com.jude.rollviewpager.OnItemClickListener;
import com.com.jude.rollviewpager.RollPagerView;
import com.com.jude.rollviewpager.hintview.ColorPointHintView;
import com.ql.prizeclaw.b.R;
import com.ql.prizeclaw.b.adapter.HomeHwPagerAdapter;
import com.ql.prizeclaw.b.weiget.Hw3DGalleryTransformer;
import com.ql.prizeclaw.commen.base.BaseFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.ListRefreshEvent;
import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.commen.listener.OnLoginRefreshView;
import com.ql.prizeclaw.commen.listener.OnTabChangeRefreshView;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.engine.im.ImManager;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;
import com.ql.prizeclaw.mvp.presenter.HwMachineListPresenter;
import com.ql.prizeclaw.mvp.presenter.IRoomStatusPresenter;
import com.ql.prizeclaw.mvp.presenter.MachineStatusPresenter;
import com.ql.prizeclaw.mvp.view.IHwMachineView;
import com.ql.prizeclaw.mvp.view.IRoomStatusView;
import com.ql.prizeclaw.playmodule.activity.HalloweenGameActivity;
import com.ql.prizeclaw.playmodule.dialog.MaintainMachineTipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HwMachineVpListFragment extends BaseFragment implements IHwMachineView, IRoomStatusView, OnLoginRefreshView, OnTabChangeRefreshView {

    private RollPagerView bannerView;
    private HomeHwPagerAdapter bannerAdapter;

    private IRoomStatusPresenter roomStatusPresenter;
    private HwMachineListPresenter machineListPresenter;

    /**
     * Read by createPresenter; readArguments replaces it with the argument value, 0 if the key is
     * absent, and the value 4 is used only if createPresenter runs before that.
     */
    private int gameType = 4;

    /**
     * Blocks repeat taps while a status request is in flight; cleared by each status or error
     * callback.
     */
    private boolean clickEnabled = true;

    private void initBanner() {
        // roomList is declared lower down but initialized at construction, so the adapter receives
        // the same list that showMachineList later fills.
        bannerAdapter = new HomeHwPagerAdapter(bannerView, getActivity(), roomList);

        bannerView.setHintView(new ColorPointHintView(getActivity(), 0, 0));
        bannerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The banner position indexes roomList directly, so it matches the entries made in
                // showMachineList.
                GameRoomInfo info = roomList.get(position);
                if (info != null) {
                    onRoomClicked(info, position);
                }
            }
        });
    }

    private List<GameRoomInfo> roomList = new ArrayList<>();

    public static HwMachineVpListFragment newInstance(int gameType) {
        HwMachineVpListFragment fragment = new HwMachineVpListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_game_type", gameType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public IBasePresenter createPresenter() {
        roomStatusPresenter = new MachineStatusPresenter(this);
        machineListPresenter = new HwMachineListPresenter(gameType, this);
        return machineListPresenter;
    }

    @Override
    public void initViews() {
        setEventBusEnabled(true);
        bannerView = findView(R.id.rpv_banner_img);
        bannerView.setGalleryTransformer(new Hw3DGalleryTransformer());
        initBanner();
        // The load starts after initBanner because showMachineList attaches bannerAdapter, which
        // must already exist.
        machineListPresenter.loadMachines();
    }

    @Override
    protected void loadData(boolean isVisibleToUser) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.app_hw_machice_fragment;
    }

    @Override
    public void showMachineList(List<GameRoomInfo> list) {
        // A null or empty result keeps whatever entries the banner already shows.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        roomList.clear();

        // The first machine is shown as four positions, numbered 1 to 4
        GameRoomInfo gameRoomInfo = list.get(0);
        for (int i = 0; i < 4; i++) {
            GameRoomInfo gameRoomInfoNew = new GameRoomInfo();
            gameRoomInfoNew.setHmid(gameRoomInfo.getHmid());
            gameRoomInfoNew.setLocation(i + 1);
            gameRoomInfoNew.setCost_gold(gameRoomInfo.getCost_gold());
            gameRoomInfoNew.setName(gameRoomInfo.getName());
            gameRoomInfoNew.setStatus(gameRoomInfo.getStatus());
            gameRoomInfoNew.setType(gameRoomInfo.getType());
            roomList.add(gameRoomInfoNew);
        }
        // The adapter is attached only here, once roomList holds the four entries; until the first
        // non-empty load the banner has no adapter.
        bannerView.setAdapter(bannerAdapter);
    }

    @Override
    public void readArguments(Bundle arguments) {
        // Arguments are read without a null check, so the fragment relies on newInstance; a
        // missing key gives game type 0.
        gameType = getArguments().getInt("extra_game_type", 0);
    }

    @Override
    public void onTabChanged() {

    }

    public void onRoomClicked(GameRoomInfo info, int position) {
        // The IM connection is attempted on every tap, even when the tap is then ignored by the
        // guard.
        ImManager.getInstance().connectIfNeeded();
        if (info != null && clickEnabled) {
            clickEnabled = false;
            EventBus.getDefault().post(new MainMessageEvent("notify_mian_stop_bg_music"));
            int pmid = info.getHmid();
            // The banner position is passed along so showRoomStatusDetail can look up the location
            // that was tapped.
            roomStatusPresenter.changeStatus(pmid, info.getType(), position);
        }
    }

    @Override
    public void showRoomStatusDetail(int type, int status, int position) {
        // The location set in showMachineList, 1 to 4, is what the game activity receives.
        GameRoomInfo gameRoomInfo = roomList.get(position);
        if (gameRoomInfo != null) {
            HalloweenGameActivity.start(getActivity(), type, gameRoomInfo.getLocation());
        }
        clickEnabled = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefreshEvent(ListRefreshEvent event) {
        if (destroyed) {
            return;
        }
        String key = event.getCode();
        switch (key) {
            case "notify_refresh_machice_list":
                break;

            default:
                break;
        }
    }

    @Override
    public void showRoomStatus(int status) {
        clickEnabled = true;
        // The maintenance dialog is shown for any status value this callback receives.
        MaintainMachineTipsDialog.newInstance(
                UIUtil.getString(getActivity(), R.string.play_game_fix),
                UIUtil.getString(getActivity(), R.string.play_dialog_game_fix_content1),
                1
        ).showDialog(getFragmentManager());
    }

    @Override
    public void onLoginRefresh(String login) {

    }

    @Override
    public void showError(BaseBean baseBean) {
        clickEnabled = true;
        // Errors re-enable taps and show the tips built from the failed response.
        RequestErrorTipsManager.showErrorTips(getActivity(), baseBean);
    }
}
