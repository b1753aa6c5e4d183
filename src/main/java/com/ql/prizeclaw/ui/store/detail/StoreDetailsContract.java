package com.ql.prizeclaw.ui.store.detail;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.model.bean.StoreDetailsInfoBean;

import java.util.List;

/**
 * A debris store product's details and their presenter: the product and the user's debris, the
 * exchange offered when the debris cover its cost (else the insufficient state), and the exchange.
 */
public interface StoreDetailsContract {

    interface View {
        void onFailure(BaseBean baseBean);

        void showCover(String imgUrl);

        void showDebrisNumber(int number);

        void showTitle(String title);

        void showImages(List<String> images);

        void showInsufficientState();

        void showDetails(StoreDetailsInfoBean detailsInfo);

        void showContent();

        void navigateToSuccess(int cashOrderId);
    }

    /** A presenter of the old line (the screen hands it to its base as one). */
    abstract class Presenter extends BasePresenter {
        public abstract void loadDetails(int did);

        public abstract void exchange(int did, int debrisNumber);
    }
}
