/*
 * Loads the sign-in activity for the current session and builds the ten-day strip shown with it.
 * loadSignInConfig sends the account's ssid to the activity model. The observer from
 * signInObserver turns the reply into day items 1 to 10, each with its reward from getRewardByDay
 * and a signed flag taken from the run of consecutive days.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.mvp.model.ActivityModel;
import com.ql.prizeclaw.mvp.model.Impl.ActivityModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.NewYearSignInConfig;
import com.ql.prizeclaw.mvp.model.entiy.NewYearSignInItem;
import com.ql.prizeclaw.mvp.view.NewYearSignInView;

import java.util.ArrayList;
import java.util.List;

public class NewYearSignInConfigPresenter extends BasePresenter {
    private NewYearSignInView view;
    private ActivityModel activityModel;

    public NewYearSignInConfigPresenter(NewYearSignInView view) {
        this.view = view;
        activityModel = new ActivityModelImpl();
    }

    public void loadSignInConfig() {
        NetworkObserver networkObserver = signInObserver();

        activityModel.fetchActivityInfo(AcountManager.getSsid(), networkObserver);

        addDisposable(networkObserver);
    }

    /**
     * Shows an answer of the sign-in progress: the config, then the ten day items.
     */
    NetworkObserver signInObserver() {
        NetworkObserver networkObserver = new NetworkObserver<BaseBean<NewYearSignInConfig>>() {
            @Override
            public void onSuccess(BaseBean<NewYearSignInConfig> data) {
                NewYearSignInConfig config = data.getD();
                // The strip always has ten days, one for each of the ten cases in getRewardByDay.
                int len = 10;
                List<NewYearSignInItem> itemList = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    NewYearSignInItem item = new NewYearSignInItem();
                    item.setDays(i + 1);
                    // The award text is the reward with a plus sign in front; day 4, for example,
                    // gives "+100".
                    item.setAward("+" + getRewardByDay(item.getDays()));
                    // Days up to continue_days count as signed. With continue_days 3, days 1 to 3
                    // are signed and days 4 to 10 are not; with 0, no day is signed.
                    if (item.getDays() <= config.getContinue_days()) {
                        item.setIs_signed(true);
                    } else {
                        item.setIs_signed(false);
                    }
                    itemList.add(item);
                }

                // The config is shown before the items built from it.
                view.showSignInConfig(config);
                view.showSignInItems(itemList);
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }

        };
        return networkObserver;
    }

    /**
     * Maps each day from 1 to 10 to a fixed reward that rises from 30 to 800. Any other day gives
     * 0.
     */
    private int getRewardByDay(int day) {
        int reward = 0;
        switch (day) {
            case 1:
                reward = 30;
                break;
            case 2:
                reward = 50;
                break;
            case 3:
                reward = 80;
                break;
            case 4:
                reward = 100;
                break;
            case 5:
                reward = 200;
                break;
            case 6:
                reward = 300;
                break;
            case 7:
                reward = 400;
                break;
            case 8:
                reward = 500;
                break;
            case 9:
                reward = 600;
                break;
            case 10:
                reward = 800;
                break;
        }
        return reward;
    }
}
