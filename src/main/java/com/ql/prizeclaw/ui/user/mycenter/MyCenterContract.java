package com.ql.prizeclaw.ui.user.mycenter;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.DollInfoBean;
import com.ql.prizeclaw.model.bean.UserInfoBean;

import java.util.List;

/**
 * The personal centre and its presenter: the user, coins, debris, red packet sum and the prizes
 * (first shown, later replaced).
 */
public interface MyCenterContract {

    interface MyCenterView {
        void showPrizes(List<DollInfoBean> list);

        void showCoin(int coin);

        void replacePrizes(List<DollInfoBean> list);

        void updateCoin(int coin);

        void showRedDot();

        void hideRedDot();

        void showUserInfo(UserInfoBean bean);

        void showDebris(int debris);

        void showRedPacketSum(double sum);

        void showError(BaseBean res);
    }
}
