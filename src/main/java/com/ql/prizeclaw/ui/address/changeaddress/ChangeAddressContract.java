package com.ql.prizeclaw.ui.address.changeaddress;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.model.bean.AddressInfoBean;
import com.ql.prizeclaw.model.bean.RegionBean;

/**
 * Adding or changing an address and its presenter: the regions of the picker, the checks of the
 * form (their codes go to onError) and the address saved.
 */
public interface ChangeAddressContract {

    interface View {
        void onRegionsLoaded(RegionBean data);

        void onAddSuccess();

        void onUpdateSuccess();

        void onError(int code);

        void onFailure(BaseBean baseBean);
    }

    /** A presenter of the old line (the screen hands it to its base as one). */
    abstract class Presenter extends BasePresenter {
        public abstract void loadRegions();

        public abstract void addAddress(AddressInfoBean addressInfo);

        public abstract void updateAddress(AddressInfoBean addressInfo);
    }
}
