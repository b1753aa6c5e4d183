package com.ql.prizeclaw.ui.address.changeaddress;

import android.text.TextUtils;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.CaptureApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.model.bean.AddressInfoBean;
import com.ql.prizeclaw.model.bean.RegionBean;

/**
 * Loads the regions (config/get_region) and saves an address (address/edit: a new one without
 * daid, a changed one with its daid and is_prior). The form is checked first, as the program's
 * catchmodule.activity.ChangeAddressActivity checks it (detail, phone, a phone under 10 characters,
 * name, region); the first failure's code goes to onError and nothing is sent.
 */
public class ChangeAddressPresenter extends ChangeAddressContract.Presenter {

    private final ChangeAddressContract.View view;

    public ChangeAddressPresenter(ChangeAddressContract.View view) {
        this.view = view;
    }

    private CaptureApi api() {
        return ApiClient.create(CaptureApi.class);
    }

    @Override
    public void loadRegions() {
        request(api().getRegions(), new Observer<RegionBean>() {
            @Override
            public void onSuccess(BaseBean<RegionBean> bean) {
                view.onRegionsLoaded(bean.getD());
            }
        });
    }

    @Override
    public void addAddress(AddressInfoBean a) {
        int code = check(a);
        if (code != 0) {
            view.onError(code);
            return;
        }
        request(api().addAddress(a.getName(), a.getPhone(), a.getProvince(), a.getCity(), a.getDistrict(), a.getAddress()),
                new Observer<Object>() {
                    @Override
                    public void onSuccess(BaseBean<Object> bean) {
                        view.onAddSuccess();
                    }
                });
    }

    @Override
    public void updateAddress(AddressInfoBean a) {
        int code = check(a);
        if (code != 0) {
            view.onError(code);
            return;
        }
        request(api().updateAddress(a.getDaid(), a.getName(), a.getPhone(), a.getProvince(), a.getCity(), a.getDistrict(),
                a.getAddress(), a.getIs_prior()), new Observer<Object>() {
            @Override
            public void onSuccess(BaseBean<Object> bean) {
                view.onUpdateSuccess();
            }
        });
    }

    /** 0 when the form is complete, else the code of its first failure. */
    private static int check(AddressInfoBean a) {
        if (TextUtils.isEmpty(a.getAddress())) {
            return 500003;
        } else if (TextUtils.isEmpty(a.getPhone())) {
            return 500002;
        } else if (a.getPhone().length() < 10) {
            return 500005;
        } else if (TextUtils.isEmpty(a.getName())) {
            return 500001;
        } else if (TextUtils.isEmpty(a.getProvince())) {
            return 500004;
        }
        return 0;
    }

    private abstract class Observer<T> extends NetworkObserver<BaseBean<T>> {
        @Override
        public void onResult(BaseBean result) {
            view.onFailure(result);
        }
    }
}
