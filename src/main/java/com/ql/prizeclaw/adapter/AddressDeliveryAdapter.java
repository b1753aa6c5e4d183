/*
 * Lists addresses for choosing where to ship, with one address held in mAddressInfo as the current
 * selection. setSelect replaces it and redraws every row, and getSelect hands it back. convert
 * compares each row's daid with the selection's daid to pick the checked or unchecked icon.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.model.bean.AddressInfoBean;

import java.util.List;

/**
 * @desc: 地址收货地址
 */

public class AddressDeliveryAdapter extends BaseQuickAdapter<AddressInfoBean, BaseViewHolder> {

    /**
     * Current selection. It may start null, in which case convert fills it on the first bind.
     */
    private AddressInfoBean mAddressInfo;

    public AddressDeliveryAdapter(int layoutResId, @Nullable List<AddressInfoBean> data, AddressInfoBean addressInfo) {
        super(layoutResId, data);
        mAddressInfo = addressInfo;
    }

    public void setSelect(AddressInfoBean addressInfo) {
        mAddressInfo = addressInfo;
        notifyDataSetChanged();
    }

    public AddressInfoBean getSelect() {
        return mAddressInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressInfoBean item) {
        helper.setText(R.id.item_delivery_address_name, item.getName())
                .setText(R.id.item_delivery_address_phone, item.getPhone());
        helper.addOnClickListener(R.id.item_delivery_address_layout);
        helper.setText(R.id.item_delivery_address, item.getProvince() + "\t" + item.getCity() + "\t"
                + item.getDistrict() + "\t" + item.getAddress());
        ImageView selectView = helper.getView(R.id.item_delivery_address_check);
        // With no selection yet, the first list item becomes the selection and the row being bound
        // is drawn checked. Later binds then compare against that item.
        if (mAddressInfo != null) {
            if (mAddressInfo.getDaid() == item.getDaid()) {
                selectView.setBackgroundResource(R.drawable.ic_seleced);
            } else {
                selectView.setBackgroundResource(R.drawable.ic_select_normal);
            }
        } else {
            mAddressInfo = getItem(0);
            selectView.setBackgroundResource(R.drawable.ic_seleced);
        }
    }

}
