/*
 * Drives the personal centre through independent requests, and each reports its own failure to
 * showError. One UserRecordApi instance serves the user, prize, debris and message requests, while
 * the red packet sum uses RedPacketApi. refreshData fires four requests at once, so their answers
 * reach the view in no fixed order. The only state kept between calls is whether prizes have been
 * shown yet.
 */
package com.ql.prizeclaw.ui.user.mycenter;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.RedPacketApi;
import com.ql.prizeclaw.api.UserRecordApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.model.bean.DollBean;
import com.ql.prizeclaw.model.bean.RebPacketCash;
import com.ql.prizeclaw.model.bean.UserInfoBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.MessageInfoBean;

import java.util.List;

/**
 * Loads the personal centre: the user (with the coins), the caught prizes (the first answer is
 * shown, later ones replace it), the debris balance, the red packet sum and the unread-message
 * dot.
 */
public class MyCenterPresenter extends BasePresenter {

    private final MyCenterContract.MyCenterView view;
    /**
     * Created once and reused for every UserRecordApi call of this presenter.
     */
    private final UserRecordApi api = ApiClient.create(UserRecordApi.class);
    /**
     * False until the first successful prize answer; after that each answer goes to replacePrizes.
     */
    private boolean prizesShown;

    public MyCenterPresenter(MyCenterContract.MyCenterView view) {
        this.view = view;
    }

    public void loadUserInfo() {
        request(api.getUserInfo(), new NetworkObserver<BaseBean<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> bean) {
                view.showUserInfo(bean.getD());
                // The same user answer feeds both calls. refreshCoin makes the same request but
                // sends the coins to updateCoin instead of showCoin.
                view.showCoin(bean.getD().getNow_gold());
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }

    public void loadPrizes() {
        request(api.getParcels(0, 1, 1), new NetworkObserver<BaseBean<DollBean>>() {
            @Override
            public void onSuccess(BaseBean<DollBean> bean) {
                // The flag is set only on success, so if the first request fails, the next success
                // still uses showPrizes.
                if (prizesShown) {
                    view.replacePrizes(bean.getD().getOlist());
                } else {
                    prizesShown = true;
                    view.showPrizes(bean.getD().getOlist());
                }
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }

    public void refreshCoin() {
        request(api.getUserInfo(), new NetworkObserver<BaseBean<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> bean) {
                view.updateCoin(bean.getD().getNow_gold());
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }

    public void refreshDebris() {
        request(api.getDebris(), new NetworkObserver<BaseBean<UserRecordApi.DebrisPoint>>() {
            @Override
            public void onSuccess(BaseBean<UserRecordApi.DebrisPoint> bean) {
                view.showDebris(bean.getD().getPoint());
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }

    public void refreshRedPacketSum() {
        request(ApiClient.create(RedPacketApi.class).getCash(), new NetworkObserver<BaseBean<RebPacketCash>>() {
            @Override
            public void onSuccess(BaseBean<RebPacketCash> bean) {
                view.showRedPacketSum(bean.getD().getNow_cash());
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }

    /**
     * The newest message is unread until the message screen has stored its id as the last one
     * seen (other_info_file's app_last_message_id), as the later line's "my" tab reads it.
     */
    public void checkMessages() {
        request(api.getMessages(1, 1), new NetworkObserver<BaseBean<ListEntiy<MessageInfoBean>>>() {
            @Override
            public void onSuccess(BaseBean<ListEntiy<MessageInfoBean>> bean) {
                List<MessageInfoBean> list = bean.getD().getOlist();
                // -1 when the message screen has never stored an id.
                int lastMessageId = PreferencesUtils.getPreferences("other_info_file").getInt("app_last_message_id", -1);
                // Example: a newest mid of 42 with 42 stored hides the dot, while 42 with 40
                // stored, or with nothing stored (-1), shows it. An empty list hides it.
                if (!ListUtils.isEmpty(list) && list.get(0).getMid() != lastMessageId) {
                    view.showRedDot();
                } else {
                    view.hideRedDot();
                }
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }

    /** On focus changes only the coins are asked again. */
    public void refreshOnFocus() {
        // The coins reach the view through updateCoin, not showCoin.
        refreshCoin();
    }

    /** On every resume: coins, debris, the red packet sum and the unread-message dot. */
    public void refreshData() {
        // Each call starts its own request, and none waits for another.
        refreshCoin();
        refreshDebris();
        refreshRedPacketSum();
        checkMessages();
    }
}
