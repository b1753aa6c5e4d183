package com.ql.prizeclaw.ui.store.home;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.BannerInfoBean;
import com.ql.prizeclaw.model.bean.StoreGroupInfoBean;
import com.ql.prizeclaw.model.bean.StoreInfoBean;

import java.util.List;

/**
 * The debris store's home and its presenter: the user's debris, the banners, the groups and the
 * products, loaded at once and again by a pull.
 */
public interface StoreContract {

    interface View {
        void finishRefresh();

        void onFailure(BaseBean baseBean);

        void showContent();

        void showDebrisNumber(int number);

        void showBanners(List<BannerInfoBean> banners);

        void showGroups(List<StoreGroupInfoBean> groups);

        void showStores(List<StoreInfoBean> stores);
    }
}
